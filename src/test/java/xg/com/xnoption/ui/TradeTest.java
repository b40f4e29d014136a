/*
 * Robolectric tests of the option and commodity ("goods") trading screens, run against the stub
 * backend held in the shared server. Helpers create a user on the server, log in, and place
 * inquiries and purchases straight through the app's Retrofit API. Other helpers drive the
 * screens: they click views, read texts, find the last dialog view, and catch and build the
 * activity that a click starts. The tests check the screen texts and also the server-side user's
 * orders and balance after payments, cancels, exercises and closes. The paging tests lay each list
 * out at a fixed size and fake a finger drag so that load more fires.
 */
package xg.com.xnoption.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import stubserver.BackendStub;
import xg.com.xnoption.AppTest;
import xg.com.xnoption.R;
import xg.com.xnoption.ui.activity.*;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.SearchDetailed;
import xg.com.xnoption.ui.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests use these from AppTest as given: server, API, login, launch, click, type, toast,
 * waitFor and shown.
 */
public class TradeTest extends AppTest {

    /** A user logged in through the app; ready: real name, a card, pay password 135790 and 100000 yuan. */
    private static BackendStub.User trader(String mobile, boolean ready) {
        // login at the end of trader signs in with the same password, "abc123".
        BackendStub.User u = server.addUser(mobile, "abc123");
        if (ready) {
            // The pay-check test shows that realStatus 3 is the value that clears the real-name
            // step.
            u.realStatus = 3;
            u.payPwd = "135790";
            u.balance = 100000;
            // One card is enough to get past the bank-list step of the pay check.
            addCard(u);
        }
        login(mobile, "abc123");
        return u;
    }

    private static void addCard(BackendStub.User u) {
        BackendStub.Card c = new BackendStub.Card();
        // Each id is built from the mobile number, so every user's card and agreement ids differ:
        // mobile X gives card "cX" and agreement "AGX".
        c.id = "c" + u.mobile; c.bankId = "1"; c.number = "6222020200112233445"; c.mobile = u.mobile; c.agreeId = "AG" + u.mobile;
        u.cards.add(c);
    }

    /** An inquiry (10万, 2 weeks) made through the app's API. */
    private static InquirySuccessInfo.ResultEntity inquire(String code) {
        // blockingFirst holds the test until the first response arrives. The amount "100000" and
        // the term "14" are the 10万 and 2 weeks named above.
        return API.Retrofit().xunjia(SweepcatApi.getXunjiaParams(code, "100000", "14")).blockingFirst().getResult();
    }

    private static void buy(String code) {
        // Pays for a new inquiry by its auto_no, using the pay password that trader sets.
        API.Retrofit().payment(SweepcatApi.getPaymentParams(inquire(code).getAuto_no(), "135790")).blockingFirst();
    }

    /** A goods order (1 lot, 14 days, call at the money) bought through the app's API. */
    private static void buyGoods(String code) {
        // The goods inquiry's auto_no is the id that goodsPayment takes. The payment reuses the
        // same pay-password params builder as options.
        String id = API.Retrofit().goodsInquiry(SweepcatApi.getGoodsinquiryPrams(code, "1", 14, "天", 1, 1, 0)).blockingFirst().getResult().getAuto_no();
        API.Retrofit().goodsPayment(SweepcatApi.getPaymentParams(id, "135790")).blockingFirst();
    }

    private static View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // A fixed 1080 x 4000 px layout binds every row that fits, so
        // findViewHolderForAdapterPosition can return it. A position below that height gives null,
        // so the caller must ask only for rows near the top.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View root) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter();
        // Returns -1 while no adapter is set, so a wait for 0 rows does not pass before the list
        // exists.
        return adapter == null ? -1 : adapter.getData().size();
    }

    /** The list of one status tab ("1" pending, "2" held, "3" settled) among the fragments. */
    private static View tab(FragmentManager fm, String type) {
        // Takes the first fragment whose "type" argument matches. The AssertionError fails the
        // test when no tab has that type.
        for (Fragment f : fm.getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The view a DialogPlus added last over the activity's content. */
    private static View dialog(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the dialog view being added as the last child of the content frame.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so views outside the content frame are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits for the page a click starts and checks which it is. */
    private static Intent started(Activity from, Class<?> type) {
        // Waits until a start is recorded. getNextStartedActivity then removes it, so each later
        // call sees only the next start, as in the pay-check test.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup runs the activity through create, start and resume with the intent the click
        // produced.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Hands a pick back to the page as the picking page (search, goods list) does. */
    private static void pick(Activity activity, int id, Serializable data) {
        click(activity, id);
        // The click must open a page for result; that intent is used to route the reply back.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick travels under the "data" extra, the same key the purchase test uses to pass an
        // inquiry.
        shadowOf(activity).receiveResult(open, 999, new Intent().putExtra("data", data));
        // Clears the picker's start so that a later started() does not catch it.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Types the pay password digit by digit into the pay dialog's PayPsdInputView. */
    private static void payPassword(Activity activity, String digits) {
        EditText input = dialog(activity).findViewById(R.id.pay_input_view);
        for (char d : digits.toCharArray()) {
            // Appends one character at a time, so the input reacts to each digit as it is typed.
            input.append(String.valueOf(d));
        }
        // Runs the queued main-thread work, so whatever the last digit triggers happens before
        // this method returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** InquiryActivity: picks sh600000, 20万 and the second term (1个月), asks; the success dialog shows. */
    private static InquiryActivity inquireOnScreen() {
        InquiryActivity inquiry = launch(InquiryActivity.class);
        // The root is shown only after the inquiry config has loaded; clicks made earlier would
        // land on an empty form.
        waitFor("config", () -> shown(inquiry.findViewById(R.id.rootv)));
        SearchDetailed stock = new SearchDetailed();
        stock.setStock_idnum("sh600000");
        stock.setStock_name("浦发银行");
        pick(inquiry, R.id.et_input_code, stock);
        // The amount is typed in 万, so "20" means 20万; the tip asserted later asks for multiples
        // of 10万.
        type(inquiry, R.id.et_mybj, "20");
        ((ViewGroup) inquiry.findViewById(R.id.container_xqzq)).getChildAt(1).performClick();
        click(inquiry, R.id.btn_next);
        // A tv_quanlijin in the top dialog view marks the inquiry-success dialog.
        waitFor("inquiry", () -> dialog(inquiry).findViewById(R.id.tv_quanlijin) != null);
        return inquiry;
    }

    @Test
    public void optionInquiryAndPurchase() {
        // A ready trader passes every pay check, so the OK button leads straight to the purchase
        // page.
        BackendStub.User u = trader("13900100001", true);
        InquiryActivity inquiry = inquireOnScreen();
        // The 20万, 1-month inquiry is quoted with a premium of 11200.00.
        assertEquals("11200.00", text(dialog(inquiry), R.id.tv_quanlijin));
        assertEquals("名义本金最低10万，按10万递增", text(inquiry, R.id.tv_mybj_tips));
        assertEquals("1个月", text(dialog(inquiry), R.id.tv_xqzq));
        dialog(inquiry).findViewById(R.id.btn_ok).performClick();
        AskToPurchaseActivity purchase = next(inquiry, AskToPurchaseActivity.class);
        assertEquals("浦发银行(sh600000)", text(purchase, R.id.tv_code));
        click(purchase, R.id.btn_next);
        payPassword(purchase, "135790");
        // The purchase page finishes once payment succeeds.
        waitFor("payment", purchase::isFinishing);
        assertEquals("sh600000", u.orders.get(0).inquiry.code);
        // One purchase leaves 100000 - 11200 = 88800.
        assertEquals(100000 - 11200, u.balance, 0.001);
    }

    @Test
    public void inquiryAmountStaysAValidOne() {
        // The user is not ready, because amount checks need no funds or card.
        trader("13900100008", false);
        InquiryActivity inquiry = launch(InquiryActivity.class);
        waitFor("config", () -> shown(inquiry.findViewById(R.id.rootv)));
        // not a multiple of 10万: on keyboard close the amount goes back to the last valid one
        type(inquiry, R.id.et_mybj, "15");
        // Calls the keyboard-hide callback directly, which is when the amount is checked.
        inquiry.onVisibilityChanged(false);
        assertEquals("10", text(inquiry, R.id.et_mybj));
        // An empty amount is refused on Next with a toast rather than replaced.
        type(inquiry, R.id.et_mybj, "");
        click(inquiry, R.id.btn_next);
        assertEquals("请输入名义本金", toast());
    }

    @Test
    public void payCheckFailuresOpenTheMissingStep() {
        // This user lacks everything, so each click below stops at the first missing step.
        BackendStub.User u = trader("13900100006", false);
        InquiryActivity inquiry = inquireOnScreen();
        // The same OK button is clicked four times. Each fix made to u on the server moves the
        // check one step: real name, then card, then pay password, then recharge, since no balance
        // was added.
        View ok = dialog(inquiry).findViewById(R.id.btn_ok);
        ok.performClick();
        started(inquiry, RealNameBindCardActivity.class);
        u.realStatus = 3;
        ok.performClick();
        started(inquiry, MyBankListActivity.class);
        addCard(u);
        ok.performClick();
        started(inquiry, SetPayPwdActivity.class);
        u.payPwd = "135790";
        ok.performClick();
        started(inquiry, RechargeActivity.class);
        // None of the refused checks may create an order.
        assertTrue(u.orders.isEmpty());
    }

    @Test
    public void aSecondLoadingDialogLeavesNoneOpenOnceClosed() {
        // No user is logged in, since only the dialog helper is under test.
        InquiryActivity inquiry = launch(InquiryActivity.class);
        DialogUtil.showLoading(inquiry, inquiry);
        // The second loading dialog is opened while the first is still up. The single closeLoading
        // must leave no tip dialog showing.
        DialogUtil.showLoading(inquiry, "正在校对余额", inquiry);
        DialogUtil.closeLoading();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof QMUITipDialog && d.isShowing()));
    }

    @Test
    public void payPasswordNeedsSixRightDigits() {
        BackendStub.User u = trader("13900100007", true);
        // The inquiry made through the API is passed as the "data" extra, which skips the inquiry
        // screen.
        Intent intent = new Intent().putExtra("data", inquire("sz300750"));
        AskToPurchaseActivity purchase = Robolectric.buildActivity(AskToPurchaseActivity.class, intent).setup().get();
        click(purchase, R.id.btn_next);
        // Five digits are not a complete password, so the input stays on screen.
        payPassword(purchase, "13579");
        assertTrue(shown(dialog(purchase).findViewById(R.id.pay_input_view)));
        // The sixth digit makes 135791, not the 135790 stored on the server.
        payPassword(purchase, "1");
        waitFor("refused", () -> "交易密码错误".equals(toast()));
        // A refused password keeps the page open, creates no order and charges nothing.
        assertFalse(purchase.isFinishing());
        assertTrue(u.orders.isEmpty());
        assertEquals(100000, u.balance, 0.001);
    }

    @Test
    public void inquiryListAndPurchaseEntry() {
        trader("13900100002", true);
        // more than a page: 20 rows, then the other 2 (that page fails once)
        for (int i = 0; i < 21; i++) {
            inquire("sh600000");
        }
        // sz000001 is asked for last, and the asserts below expect it in row 0.
        String id = inquire("sz000001").getAuto_no();
        InquiryListActivity list = launch(InquiryListActivity.class);
        View root = list.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // The first page holds 20 of the 22 inquiries.
        waitFor("page 1", () -> rows(root) == 20);
        MarketTest.failThenRetry(rv, "xunjia/xunjia_list", 22);
        // Binding the last item is what starts load more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        MarketTest.idle();
        // No loading text may remain once the retried page has arrived.
        assertFalse(MarketTest.screen(rv).contains("正在加载"));
        rv.scrollToPosition(0);
        assertEquals("平安银行(sz000001)", text(row(root, 0), R.id.tv_stock_name));
        // The 10万, 2-week inquiry is quoted at 3800.00.
        assertEquals("3800.00元", text(row(root, 0), R.id.tv_quanlijin_price));
        assertEquals("认购", text(row(root, 0), R.id.tv_status));
        row(root, 0).findViewById(R.id.tv_status).performClick();
        AskToPurchaseActivity purchase = next(list, AskToPurchaseActivity.class);
        assertEquals("3800.00", text(purchase, R.id.tv_quanlijin));
        click(purchase, R.id.btn_next);
        payPassword(purchase, "135790");
        waitFor("payment", purchase::isFinishing);
        // The order paid from the list row belongs to the sz000001 inquiry whose auto_no was kept.
        assertEquals(id, server.user("13900100002").orders.get(0).inquiry.id);
    }

    @Test
    public void myTransactionsCancelAndExercise() {
        BackendStub.User u = trader("13900100003", true);
        buy("sz000858");
        buy("sh600036");
        // Page 0 opens on the pending tab.
        MyTransactionActivity activity = Robolectric.buildActivity(MyTransactionActivity.class, new Intent().putExtra("page", 0)).setup().get();
        // Here the status tabs are child fragments of the fragment in fl_container.
        FragmentManager tabs = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getChildFragmentManager();
        waitFor("pending", () -> rows(tab(tabs, "1")) == 2);
        assertEquals("撤单", text(row(tab(tabs, "1"), 1), R.id.btn_process));
        row(tab(tabs, "1"), 1).findViewById(R.id.btn_process).performClick();
        // Confirms the cancel in the dialog that the row button opens.
        dialog(activity).findViewById(R.id.btn_ok).performClick();
        waitFor("cancelled", () -> rows(tab(tabs, "1")) == 1);
        // The test expects the cancelled order at index 1 of u.orders and, further down, the
        // exercised one at index 0.
        assertEquals("-1", u.orders.get(1).status);
        // Of the two purchases only one 3800 charge remains after the cancel: 100000 - 3800 =
        // 96200.
        assertEquals(100000 - 3800, u.balance, 0.001);

        // After fillOrders the held tab is expected to list the one remaining order.
        server.fillOrders();
        // Raises the quote by 10% over 35.12 before exercising.
        server.stock("sh600036").price = 35.12 * 1.1;
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Showing tab 1 makes the held list load.
        waitFor("held", () -> rows(tab(tabs, "2")) == 1);
        assertEquals("提前行权", text(row(tab(tabs, "2"), 0), R.id.btn_process));
        row(tab(tabs, "2"), 0).findViewById(R.id.btn_process).performClick();
        dialog(activity).findViewById(R.id.btn_ok).performClick();
        waitFor("exercised", () -> rows(tab(tabs, "2")) == 0);
        // Puts the quote back to 35.12 on the shared server.
        server.stock("sh600036").price = 35.12;
        assertEquals("3", u.orders.get(0).status);
        // 10% of the 10万 notional is a gain of 10000, so the balance is 96200 + 10000 = 106200.
        assertEquals(100000 - 3800 + 10000, u.balance, 0.01);
    }

    @Test
    public void goodsInquiryAndPurchase() {
        BackendStub.User u = trader("13900100004", true);
        GoodsInquiryActivity inquiry = launch(GoodsInquiryActivity.class);
        InquirySuccessInfo.ResultEntity gold = new InquirySuccessInfo.ResultEntity();
        gold.setCo_idnum("AU0");
        gold.setCo_name("黄金连续");
        // The picked goods drive the config request whose price the wait below checks.
        pick(inquiry, R.id.tv_goods_name, gold);
        waitFor("config", () -> text(inquiry, R.id.tv_cur_price).equals("当前价：452.36"));
        click(inquiry, R.id.rbqq_one);
        click(inquiry, R.id.rbxq_one);
        ((ViewGroup) inquiry.findViewById(R.id.container_xqzq)).getChildAt(0).performClick();
        click(inquiry, R.id.btn_inquiry);
        waitFor("inquiry", () -> dialog(inquiry).findViewById(R.id.tv_option_fee) != null);
        // startsWith is used because the fee text goes on after "11309元".
        assertTrue(text(dialog(inquiry), R.id.tv_option_fee).startsWith("11309元"));
        dialog(inquiry).findViewById(R.id.btn_ok).performClick();
        AskToPurchaseGoodsActivity purchase = next(inquiry, AskToPurchaseGoodsActivity.class);
        assertEquals("黄金连续(AU0)", text(purchase, R.id.tv_code));
        // The goods purchase page titles its amount row "对应规模".
        assertEquals("对应规模", text(purchase, R.id.tv_mybj_title));
        click(purchase, R.id.btn_next);
        payPassword(purchase, "135790");
        waitFor("payment", purchase::isFinishing);
        assertTrue(u.orders.get(0).inquiry.goods);
        // 100000 - 11309 = 88691 after the goods purchase.
        assertEquals(100000 - 11309, u.balance, 0.01);
        // goods whose config is refused leave nothing of the gold inquiry to send
        InquirySuccessInfo.ResultEntity unknown = new InquirySuccessInfo.ResultEntity();
        unknown.setCo_idnum("XX0");
        unknown.setCo_name("未上市");
        // The purchase page has finished, but the inquiry page is still live and is reused for a
        // second pick.
        pick(inquiry, R.id.tv_goods_name, unknown);
        waitFor("config refused", () -> "商品不存在".equals(toast()));
        ((ViewGroup) inquiry.findViewById(R.id.container_xqzq)).getChildAt(0).performClick();
        click(inquiry, R.id.rbxq_two);
        click(inquiry, R.id.btn_inquiry);
        assertEquals("请输入询价商品信息再尝试询价", toast());
    }

    @Test
    public void goodsTransactionsAndOrderDetail() {
        BackendStub.User u = trader("13900100005", true);
        buyGoods("RB0");
        // M0 is bought last, and the asserts expect it in row 0 of the pending tab.
        buyGoods("M0");
        MyGoodsTransactionActivity list = Robolectric.buildActivity(MyGoodsTransactionActivity.class, new Intent().putExtra("page", 0)).setup().get();
        // Unlike MyTransactionActivity, these tabs sit directly in the activity's fragment
        // manager.
        FragmentManager tabs = list.getSupportFragmentManager();
        waitFor("pending", () -> rows(tab(tabs, "1")) == 2);
        assertEquals("豆粕连续(M0)", text(row(tab(tabs, "1"), 0), R.id.tv_goods_info));
        // A click on the row itself, not on its button, opens the order detail.
        row(tab(tabs, "1"), 0).performClick();
        GoodsOrderDetailActivity detail = next(list, GoodsOrderDetailActivity.class);
        // The detail shows rv_content only after it has loaded.
        waitFor("detail", () -> shown(detail.findViewById(R.id.rv_content)));
        assertEquals("委托中", text(detail, R.id.tv_status));
        assertEquals("撤   单", text(detail, R.id.btn_process));
        click(detail, R.id.btn_process);
        dialog(detail).findViewById(R.id.btn_ok).performClick();
        waitFor("cancelled", () -> "已撤单".equals(text(detail, R.id.tv_status)));
        assertEquals("参考收益：0.00元", text(detail, R.id.top_view));
        // A cancelled order no longer offers the process button.
        assertFalse(shown(detail.findViewById(R.id.btn_process)));
        // 3712 × 10 × 0.025 = 928, so the balance expected after the cancel is 99072.
        assertEquals(100000 - 3712 * 10 * 0.025, u.balance, 0.01);

        server.fillOrders();
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(1);
        // After fillOrders, the remaining RB0 order is expected on the held tab.
        waitFor("held", () -> rows(tab(tabs, "2")) == 1);
        assertEquals("平   仓", text(row(tab(tabs, "2"), 0), R.id.btn_process));
        row(tab(tabs, "2"), 0).findViewById(R.id.btn_process).performClick();
        dialog(list).findViewById(R.id.btn_ok).performClick();
        waitFor("closed", () -> rows(tab(tabs, "2")) == 0);
        // The closed order is expected at index 1 of u.orders.
        assertEquals("3", u.orders.get(1).status);
        ((ViewPager) list.findViewById(R.id.pager)).setCurrentItem(2);
        // The settled tab lists both orders: the cancelled one and the closed one.
        waitFor("settled", () -> rows(tab(tabs, "3")) == 2);
        ImageView cancelled = row(tab(tabs, "3"), 0).findViewById(R.id.iv_status_img);
        // Row 0 must show the cancelled-status image, checked by its resource id.
        assertEquals(R.mipmap.order_status_chedan, shadowOf(cancelled.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void transactionPagesComeBackFromTheFirst() {
        // The balance is raised before the 22 purchases.
        trader("13900100016", true).balance = 1000000;
        for (int i = 0; i < 22; i++) {
            buy("sh600036");
        }
        MyTransactionActivity activity = Robolectric.buildActivity(MyTransactionActivity.class, new Intent().putExtra("page", 0)).setup().get();
        // Orders use the order/order_list path, the one made to fail in the shared check.
        pagesComeBackFromTheFirst(activity, activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getChildFragmentManager(), "order/order_list");
    }

    @Test
    public void goodsTransactionPagesComeBackFromTheFirst() {
        trader("13900100015", true);
        for (int i = 0; i < 22; i++) {
            buyGoods("M0");
        }
        MyGoodsTransactionActivity list = Robolectric.buildActivity(MyGoodsTransactionActivity.class, new Intent().putExtra("page", 0)).setup().get();
        list.isActive = false; // keeps the screen's 30 s refresh out of a slow run
        // Goods orders page through goods_order/order_list.
        pagesComeBackFromTheFirst(list, list.getSupportFragmentManager(), "goods_order/order_list");
    }

    /** With 22 pending orders: a return to the tab and a cancel list page 1 again, and a failed next page comes on the next pull. */
    private static void pagesComeBackFromTheFirst(Activity activity, FragmentManager tabs, String listPath) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The first page holds 20 of the 22 orders; the next pull brings the other 2.
        waitFor("page 1", () -> rows(tab(tabs, "1")) == 20);
        pullUp(tab(tabs, "1"));
        waitFor("page 2", () -> rows(tab(tabs, "1")) == 22);
        // Leaving the tab and coming back must reload from page 1, dropping the second page.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        waitFor("page 1 on return", () -> rows(tab(tabs, "1")) == 20);
        pullUp(tab(tabs, "1"));
        waitFor("page 2 again", () -> rows(tab(tabs, "1")) == 22);
        // Cancels row 0; the list reloads from page 1, 20 of the 21 orders left.
        row(tab(tabs, "1"), 0).findViewById(R.id.btn_process).performClick();
        dialog(activity).findViewById(R.id.btn_ok).performClick();
        waitFor("page 1 after a cancel", () -> rows(tab(tabs, "1")) == 20);
        // The finally block takes the path off the failing set even when the wait times out, so
        // later pulls and tests are not left failing.
        server.failing.add(listPath);
        try {
            pullUp(tab(tabs, "1"));
            // The failed page leaves the pull-up hint, not the rows, on screen.
            waitFor("failed page", () -> MarketTest.screen(tab(tabs, "1")).contains("上拉加载更多"));
        } finally {
            server.failing.remove(listPath);
        }
        pullUp(tab(tabs, "1"));
        // The retried page brings the last order: 20 + 1 = 21, the 22 minus the cancelled one.
        waitFor("page 2 after a failed one", () -> rows(tab(tabs, "1")) == 21);
    }

    /** Lays all rows of a tab's list out at once and drags it up from its end, as a finger asks for the next page. */
    private static void pullUp(View root) {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // A 100000 px tall layout binds every row at once, so the drag starts from the list's end.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        // Down at y 600, a move to 550, a move to 100, then up: a 500 px upward drag at x 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 550}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // The events go to refreshLayout, not to the list, since that view handles the pull.
            root.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }
}
