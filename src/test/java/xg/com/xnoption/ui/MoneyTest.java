/*
 * Robolectric tests of the money screens: bank cards, real-name checks, recharge, withdrawal,
 * balance details and messages. Each test seeds a BackendStub user with cards, entries, messages,
 * balance or pay password, logs in through AppTest and drives an activity with type and click. It
 * then checks both the UI and the server's user record, which the app changes through its API
 * calls. Lists are read through the BaseQuickAdapter behind each recycler_view, rows are reached
 * by forcing a layout in row, and pickBank runs the bank picker by hand. Failures are injected by
 * adding paths to server.failing and are removed in finally blocks.
 */
package xg.com.xnoption.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.BackendStub;
import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.AddBankCardActivity;
import xg.com.xnoption.ui.activity.DetailedActivity;
import xg.com.xnoption.ui.activity.MainActivity;
import xg.com.xnoption.ui.activity.MyMessageActivity;
import xg.com.xnoption.ui.activity.OfflineRealNameActivity;
import xg.com.xnoption.ui.activity.RealNameBindCardActivity;
import xg.com.xnoption.ui.activity.RechargeActivity;
import xg.com.xnoption.ui.activity.WithdrawCashActivity;
import xg.com.xnoption.ui.activity.MyBankListActivity;
import xg.com.xnoption.ui.activity.SelectedbankActivity;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.PrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTest {

    /** Logs in as LoginActivity does and stores the profile as UserData.updateUserInfo does. */
    private static RecyclerView recycler(View root) {
        // All list screens here share the recycler_view id, so the same lookup works from an
        // activity's decor view or a fragment's view.
        return root.findViewById(R.id.recycler_view);
    }

    private static View root(Activity a) {
        // The decor view serves as the search root for whole-window lookups.
        return a.getWindow().getDecorView();
    }

    /** The view of an adapter position once the list is laid out. */
    private static View row(RecyclerView rv, int position) {
        // The list is forced through measure and layout at 1080x4000 so view holders get bound;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // the itemView access would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        // Cast to BaseQuickAdapter to reach getData, the list of items the screen loaded.
        return (BaseQuickAdapter<?, ?>) recycler(root(activity)).getAdapter();
    }

    /** Picks the first bank on SelectedbankActivity, opened by a click on item_select_bank, and hands it back. */
    private static void pickBank(Activity activity) {
        click(activity, R.id.item_select_bank);
        // The bank picker is started for result; its intent is captured so that the picker can be
        // built from it.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The started activity is only recorded, so SelectedbankActivity is built from the
        // captured intent and set up here.
        Activity banks = Robolectric.buildActivity(SelectedbankActivity.class, open).setup().get();
        // Waits until every bank the server holds is listed before clicking the first row.
        waitFor("banks", () -> adapter(banks).getData().size() == server.banks.size());
        row(recycler(root(banks)), 0).performClick();
        // Passes the picker's result code and intent back to the caller as its activity result,
        // completing the round trip.
        shadowOf(activity).receiveResult(open, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    /** A card bound on the stand-in beforehand. */
    private static void card(BackendStub.User u, String number) {
        BackendStub.Card c = new BackendStub.Card();
        // id is 9, then the mobile from index 7, then the card count; for 13900170001 with no
        // cards that gives 900010, and agreeId is AG900010. Every card uses bank id 2, the bank
        // whose name the recharge and withdraw tests wait for.
        c.id = "9" + u.mobile.substring(7) + u.cards.size(); c.bankId = "2"; c.number = number; c.mobile = u.mobile; c.agreeId = "AG" + c.id;
        u.cards.add(c);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bankCardsListAddRemove() {
        // A pay password is needed later, when removing the card.
        server.addUser("13900150001", "abc123").payPwd = "246810";
        // This login overload returns the server's user record, so the bound cards can be read on
        // it directly.
        BackendStub.User u = login("13900150001", "abc123");

        AddBankCardActivity add = launch(AddBankCardActivity.class);
        pickBank(add);
        type(add, R.id.et_bank_num, "6222020200112233445");
        type(add, R.id.et_mobile, "13900150001");
        type(add, R.id.et_open_account_bank, "北京分行");
        click(add, R.id.tv_get_verify_code);
        // Both checks are needed: the server must have issued a code and the app must have shown
        // the sent toast.
        waitFor("sms", () -> server.smsCode("13900150001") != null && "验证码已发送至银行预留手机".equals(toast()));
        // The code the server issued for this mobile is read back and typed in.
        type(add, R.id.et_verify, server.smsCode("13900150001"));
        click(add, R.id.btn_next);
        // Binding counts as done when the activity finishes.
        waitFor("card bound", add::isFinishing);
        assertEquals("6222020200112233445", u.cards.get(0).number);

        MyBankListActivity list = launch(MyBankListActivity.class);
        // The adapter holds one more item than the user has cards: 2 with the one card, and 1 once
        // it is removed.
        waitFor("list", () -> adapter(list).getData().size() == 2);
        View row = row(recycler(root(list)), 0);
        assertEquals("6222020200112233445", text(row, R.id.last_idcard));
        row.findViewById(R.id.btn_jiebang).performClick();
        list.findViewById(R.id.btn_ok).performClick();
        // The unbind button opens a confirm dialog; after btn_ok, 600 ms of main-looper time is
        // run so that work posted with a delay has run before the password is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        type(list, R.id.pay_input_view, "246810");
        // Removal is checked on both sides, the server's card list and the adapter.
        waitFor("removed", () -> u.cards.isEmpty() && adapter(list).getData().size() == 1);
    }

    @Test
    public void realNameWithBindCardAndOffline() {
        BackendStub.User u = login("13900160001", "abc123");
        RealNameBindCardActivity bind = launch(RealNameBindCardActivity.class);
        // Next with empty fields must stay on step one and toast the empty-name message.
        click(bind, R.id.btn_next);
        assertFalse(shown(bind.findViewById(R.id.rv_step_two)));
        assertEquals(bind.getString(R.string.real_name_no_empty), toast());
        type(bind, R.id.et_input_real_name, "张三");
        type(bind, R.id.et_id_number, "110105199003071239");
        click(bind, R.id.btn_next);
        // Step two appears only once the name and the 18-digit ID number are accepted.
        assertTrue(shown(bind.findViewById(R.id.rv_step_two)));
        pickBank(bind);
        type(bind, R.id.et_bank_num, "6217000010001234567");
        type(bind, R.id.et_mobile, "13900160001");
        type(bind, R.id.et_open_account_bank, "上海分行");
        click(bind, R.id.tv_get_verify_code);
        waitFor("sms", () -> server.smsCode("13900160001") != null && "验证码已发送至银行预留手机".equals(toast()));
        type(bind, R.id.et_verify, server.smsCode("13900160001"));
        click(bind, R.id.btn_next);
        waitFor("step three", () -> shown(bind.findViewById(R.id.rv_step_three)));
        // Name, realStatus 3 and card number are joined into one string so a mismatch shows all
        // three.
        assertEquals("张三 3 6217000010001234567", u.realName + " " + u.realStatus + " " + u.cards.get(0).number);
        click(bind, R.id.btn_next);
        assertTrue(bind.isFinishing());

        // A second user on the same app covers the offline real-name flow.
        BackendStub.User o = login("13900160002", "abc123");
        OfflineRealNameActivity off = launch(OfflineRealNameActivity.class);
        type(off, R.id.et_input_real_name, "李四");
        type(off, R.id.et_id_number, "110101198506124567");
        click(off, R.id.btn_next);
        // The two ID numbers differ only in the last digit; the first is refused with
        // ID_number_error, the second is accepted.
        assertEquals(off.getString(R.string.ID_number_error), toast());
        type(off, R.id.et_id_number, "110101198506124566");
        click(off, R.id.btn_next);
        // The next step sets the pay password, typed twice.
        type(off, R.id.et_pay_pwd, "112233");
        type(off, R.id.et_confirm_pwd, "112233");
        click(off, R.id.btn_next);
        waitFor("done", () -> shown(off.findViewById(R.id.rv_step_three)));
        // The server record carries realStatus 3, the accepted ID number and the pay password.
        assertEquals("3 110101198506124566 112233", o.realStatus + " " + o.idcard + " " + o.payPwd);
    }

    @Test
    public void rechargeStaysUnpaid() {
        BackendStub.User u = server.addUser("13900170001", "abc123");
        // The card is added before login so the app finds it on its first load.
        card(u, "6222000011112222333");
        login(u.mobile, "abc123");
        RechargeActivity r = launch(RechargeActivity.class);
        // Waits until the card's bank name is shown before typing.
        waitFor("card", () -> "建设银行".equals(text(root(r), R.id.tv_bank_name)));
        type(r, R.id.et_recharge_money, "500");
        click(r, R.id.tv_get_verify_code);
        waitFor("sms", () -> server.smsCode(u.mobile) != null && "验证码已发送至银行预留手机".equals(toast()));
        // A wrong code, 0, must be refused with a toast.
        type(r, R.id.et_verify, "0");
        click(r, R.id.btn_submit);
        waitFor("refusal", () -> "验证码错误，请重新获取".equals(toast()));
        click(r, R.id.tv_get_verify_code);
        // Asking again gives the resend toast, and the new code is read from the server.
        waitFor("resent", () -> "验证码已重新发送".equals(toast()));
        type(r, R.id.et_verify, server.smsCode(u.mobile));
        click(r, R.id.btn_submit);
        waitFor("answer", () -> "支付未完成，款项未到账".equals(toast()));
        // Even with the correct code the payment is reported as unfinished: the balance stays 0
        // and the screen stays open.
        assertTrue(u.balance == 0 && !r.isFinishing());
    }

    @Test
    public void withdrawWithinConfigBounds() {
        BackendStub.User u = server.addUser("13900180001", "abc123");
        card(u, "6222000011114444555");
        u.payPwd = "135790";
        u.balance = 1000;
        login(u.mobile, "abc123");
        // Config is fetched and stored before launch, so the range 100 to 50000 named in the toast
        // applies.
        ConfigData.saveInfo(API.Retrofit().getConfig(SweepcatApi.getSignParams()).blockingFirst());
        WithdrawCashActivity w = launch(WithdrawCashActivity.class);
        waitFor("card", () -> "建设银行".equals(text(root(w), R.id.tv_bank_name)));
        // Amounts just outside each bound, 99.99 below 100 and 50000.01 above 50000, both give the
        // range toast at once.
        for (String out : new String[]{"99.99", "50000.01"}) {
            type(w, R.id.et_withdraw_case_money, out);
            click(w, R.id.btn_submit);
            assertEquals("单比提现金额应在100-50000之间", toast());
        }
        // With config_max_tixian removed, 60000 is refused for the balance of 1000 instead of for
        // the range.
        PrefUtils.remove(w, "config_max_tixian");
        type(w, R.id.et_withdraw_case_money, "60000");
        click(w, R.id.btn_submit);
        assertEquals(w.getString(R.string.yuebuzu), toast());
        // The max is put back before the later steps.
        PrefUtils.putString(w, "config_max_tixian", "50000");
        type(w, R.id.et_withdraw_case_money, "300.456");
        // The field cuts input to two decimals: 300.456 reads back as 300.45, truncated rather
        // than rounded.
        assertEquals("300.45", text(root(w), R.id.et_withdraw_case_money));
        click(w, R.id.btn_submit);
        // The withdraw path fails once: the first password entry must give the system_error toast
        // and close the dialog.
        server.failing.add("user/tixian");
        try {
            type(w, R.id.pay_input_view, "135790");
            waitFor("error", () -> w.getString(R.string.system_error).equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Removed even if waitFor throws, so later tests reach the endpoint.
            server.failing.remove("user/tixian");
        }
        type(w, R.id.pay_input_view, "135790");
        // The second entry succeeds: 1000 - 300.45 = 699.55, so the failed attempt charged
        // nothing; doubles are compared within 1e-6.
        waitFor("withdrawn", () -> Math.abs(u.balance - 699.55) < 1e-6);
        // The withdrawal is recorded at index 0 of the entries, as -300.45.
        assertEquals(-300.45, u.entries.get(0).amount, 1e-6);
    }

    @Test
    public void balanceDetailsListIncomeAndExpense() {
        BackendStub.User u = server.addUser("13900190001", "abc123");
        for (double amount : new double[]{800, -120.5}) {
            BackendStub.Entry e = new BackendStub.Entry();
            // A positive amount is an entry with op 1 and a negative one has op 2; both get the
            // same timestamp.
            e.op = amount > 0 ? "1" : "2"; e.tag = amount > 0 ? "充值" : "提现"; e.amount = amount; e.dt = 1700000000L;
            u.entries.add(e);
        }
        login(u.mobile, "abc123");
        DetailedActivity d = launch(DetailedActivity.class);
        // The first fragment is expected to list income and the second expense, with one row each.
        List<Fragment> tabs = d.getSupportFragmentManager().getFragments();
        waitFor("lists", () -> tabs.size() == 2 && recycler(tabs.get(0).getView()).getAdapter().getItemCount() == 1
                && recycler(tabs.get(1).getView()).getAdapter().getItemCount() == 1);
        View income = row(recycler(tabs.get(0).getView()), 0), expense = row(recycler(tabs.get(1).getView()), 0);
        // Amounts show a sign and two decimals: 800 becomes +800.00 and -120.5 becomes -120.50.
        assertEquals("+800.00", text(income, R.id.tv_money));
        assertEquals("充值成功", text(income, R.id.tv_descript));
        assertEquals("-120.50", text(expense, R.id.tv_money));
        assertEquals("提现", text(expense, R.id.tv_type_name));
    }

    @Test
    public void messagesListAndNewMessageDot() {
        BackendStub.User u = server.addUser("13900200001", "abc123");
        for (int i = 1; i <= 2; i++) {
            BackendStub.Msg m = new BackendStub.Msg();
            m.id = 900 + i; m.title = "消息" + i; m.content = "内容" + i; m.redirect = "0"; m.dt = 1700000000L + i;
            // Inserted at index 0, so message 2 ends up first.
            u.messages.add(0, m);
        }
        login(u.mobile, "abc123");
        MainActivity main = launch(MainActivity.class);
        View me = main.findViewById(R.id.nav_item_me);
        MarketTest.tab(main, "HomeFragment");
        me.performClick();
        // The unread badge is the second child of the Me nav item; with two unread messages it
        // reads 2.
        TextView dot = (TextView) ((ViewGroup) me).getChildAt(1);
        waitFor("dot", () -> shown(dot));
        assertEquals("2", dot.getText().toString());

        MyMessageActivity msgs = launch(MyMessageActivity.class);
        // The two messages are one second apart and form a single row of the outer list, whose
        // inner recycler holds both, message 2 first.
        waitFor("messages", () -> adapter(msgs).getData().size() == 1);
        View group = row(recycler(root(msgs)), 0);
        RecyclerView inner = group.findViewById(R.id.recycler);
        assertEquals(2, inner.getAdapter().getItemCount());
        assertEquals("消息2", text(row(inner, 0), R.id.tv_notice_title));
        // Opening the message list clears the badge on MainActivity.
        waitFor("dot cleared", () -> !shown(dot));
    }

    @Test
    public void messagesLoadPageByPage() {
        BackendStub.User u = server.addUser("13900200002", "abc123");
        for (int i = 1; i <= 25; i++) {
            BackendStub.Msg m = new BackendStub.Msg();
            // dt steps by 86400 seconds, one day per message.
            m.id = 900 + i; m.title = "消息" + i; m.content = "内容" + i; m.redirect = "0"; m.dt = 1700000000L + i * 86400L;
            u.messages.add(0, m);
        }
        login(u.mobile, "abc123");
        MyMessageActivity msgs = launch(MyMessageActivity.class);
        RecyclerView rv = recycler(root(msgs));
        // a message a day: 20 days, then the other 5 (that page fails once)
        waitFor("page 1", () -> adapter(msgs).getData().size() == 20);
        // MarketTest.failThenRetry gets the list, the msg_list path and the full count 25.
        MarketTest.failThenRetry(rv, "user/msg_list", 25);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        MarketTest.idle();
        // After scrolling to the end and idling, the on-screen text must not contain the checked
        // footer string.
        assertFalse(MarketTest.screen(rv).contains("正在加载"));
    }
}
