/*
 * Runs the cash-withdrawal screen: it loads the user's bound bank cards, shows the first one as
 * the selected card, lets the user pick another from a wheel dialog, and shows an estimated fee
 * while an amount is typed. On submit it checks the amount against configured limits and the
 * stored balance, asks for the payment password, and sends the withdrawal. Success refreshes the
 * user info after a delay and closes the screen. The fields datas and bankInfo are shared by the
 * load, picker, fee and submit paths, and loadData runs again when a child page returns
 * UIHelper.DEFAULT_RESULT.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.MoneyTextWatcher;
import xg.com.xnoption.ui.widget.PayPsdInputView;

/**
 * 提现
 */

public class WithdrawCashActivity extends BaseActivity implements TextWatcher,DialogInterface.OnDismissListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultiplStatusView;

    @BindView(R.id.ico_bank)
    ImageView icoBank;
    @BindView(R.id.tv_bank_name)
    TextView tvName;
    @BindView(R.id.btn_churujin)
    TextView btnChuruJin;
    @BindView(R.id.tv_bank_descript)
    TextView tvBankDescript;
    @BindView(R.id.tv_ygdz_tips)
    TextView tvTips;
    @BindView(R.id.et_withdraw_case_money)
    EditText etWithDrawCaseMoney;

    @BindView(R.id.tv_goto_add)
    TextView tvGotoAdd;

    /**
     * Created together with the bank dialog and read by the btn_ok branch of onClick, so it stays
     * null until showSelBankDialog has run once.
     */
    private NumberPicker numberPicker;
    /**
     * Built on first use and reused afterwards; its wheel labels come from datas as it was at that
     * moment.
     */
    private DialogPlus selBankDialog;
    /**
     * Kept so the withdrawal callbacks can dismiss it on success or clear its input on error.
     */
    private DialogPlus payPwdDialog;

    /**
     * Cards from the last successful load; picker value i selects datas.get(i).
     */
    private List<BankListInfo.BankInfo> datas= new ArrayList<>();
    /**
     * The selected card. It is null until a load returns at least one card, and while it is null
     * withdrawCase sends nothing and the fee estimate is not updated.
     */
    private BankListInfo.BankInfo bankInfo;
    /**
     * Kept so the dialog's own button handler can dismiss it after opening the add-bank page.
     */
    private QMUIDialog noBindCardDialog;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.withdraw_cash));
        mTopbar.setBackgroundDividerEnabled(false);
        // The rules button is hidden when no link is configured, because its click opens that
        // link.
        btnChuruJin.setVisibility(TextUtils.isEmpty(ConfigData.getChurujin()) ? View.GONE : View.VISIBLE);

        // The money watcher is registered before this activity, so it is called first on each
        // change; onTextChanged below then computes the fee from the text.
        etWithDrawCaseMoney.addTextChangedListener(new MoneyTextWatcher(etWithDrawCaseMoney));
        etWithDrawCaseMoney.addTextChangedListener(this);

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        loadData();
    }



    /**
     * Makes the given card the selected one: hides the add-card prompt, stores the card for the
     * fee estimate and the withdrawal, and shows its name, note and logo.
     */
    private void fillSelBankData(BankListInfo.BankInfo bankInfo){
        tvGotoAdd.setVisibility(View.GONE);
        this.bankInfo = bankInfo;
        tvName.setText(bankInfo.getBank_name());
        tvBankDescript.setText(bankInfo.getNote());

        GlideHelper.load(this, bankInfo.getBank_logo(), icoBank);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of UIHelper.DEFAULT_RESULT triggers a fresh card-list load; any other result
        // leaves the screen as it is.
        if (resultCode == UIHelper.DEFAULT_RESULT) {
            loadData();
        }
    }


    /**
     * Fetches the card list on an IO thread and handles the reply on the main thread; the status
     * view shows loading until then, content on any reply, and the no-network state on error.
     */
    private void loadData(){
        mMultiplStatusView.showLoading();
        API.Retrofit().myBankList(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyBankListInfo>() {
                    @Override
                    public void accept(MyBankListInfo bankListInfo) throws Exception {
                        mMultiplStatusView.showContent();
                        // A null reply, a null list and an empty list all count as no bound card;
                        // a dialog then offers to open the add-bank page.
                        if(bankListInfo == null || bankListInfo.getResult() == null || bankListInfo.getResult().size() < 1){
                            noBindCardDialog = DialogUtil.showConfirmDialogV2(WithdrawCashActivity.this,"您还没有绑定银行卡，提现和充值功能将无法正常使用", "去绑定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    UIHelper.showAddBankPage(WithdrawCashActivity.this);
                                    if(noBindCardDialog != null){
                                        noBindCardDialog.dismiss();
                                    }
                                }
                            });
                        }else {
                            // The first card is preselected; the picker later chooses by index
                            // into this same list.
                            datas = bankListInfo.getResult();
                            BankListInfo.BankInfo selBankInfo = datas.get(0);
                            fillSelBankData(selBankInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mMultiplStatusView.showNoNetwork();
                    }
                });
    }


    @OnClick({R.id.btn_churujin,R.id.rv_sel_bank,R.id.btn_submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_churujin:
                UIHelper.showWebViewPage(this, getString(R.string.title_churujin), ConfigData.getChurujin());
                break;
            // Sent by the picker dialog's confirm button, which showSelBankDialog wires to this
            // listener directly rather than through the binding.
            case R.id.btn_ok:
                // The wheel runs from 0 to datas.size()-1, so its value indexes datas directly;
                // value 1 selects the second card.
                int value = numberPicker.getValue();
                BankListInfo.BankInfo selBankInfo = datas.get(value);
                fillSelBankData(selBankInfo);
                if(selBankDialog != null){
                    selBankDialog.dismiss();
                }
                break;
            case R.id.btn_submit:
                // Checks run in this order and each failure shows a toast and stops: withdrawals
                // disabled, no card, empty amount, amount out of range, balance too low, no
                // payment password.
                if(UserData.isDisableChurujin()){
                    CommonUtil.showToast(this, getString(R.string.disable_churujin));
                    return;
                }
                if(datas == null || datas.size() < 1){
                    CommonUtil.showToast(this, "请先去绑定银行卡哦!");
                    return;
                }
                String withdrawMoney = etWithDrawCaseMoney.getText().toString();
                if(TextUtils.isEmpty(withdrawMoney)){
                    CommonUtil.showToast(this, "请输入提现金额!");
                    return;
                }
                double mWithDrawMoney = Float.parseFloat(withdrawMoney);
                String minWithdrawMoney = ConfigData.getMinWithdrawMoney();
                String maxWithdrawMoney = ConfigData.getMaxWithdrawMoney();

                // The range is checked only when a minimum is configured, and a missing maximum
                // becomes Float.MAX_VALUE. With minimum 100 and maximum 5000, amounts 50 and 6000
                // are refused and 100 passes.
                if(!TextUtils.isEmpty(minWithdrawMoney)){
                    float minMoney =  Float.parseFloat(minWithdrawMoney);
                    float maxMoney = TextUtils.isEmpty(maxWithdrawMoney) ? Float.MAX_VALUE : Float.parseFloat(maxWithdrawMoney);
                    if(mWithDrawMoney < minMoney || mWithDrawMoney > maxMoney){
                        CommonUtil.showToast(this, "单比提现金额应在"+minWithdrawMoney+"-"+maxWithdrawMoney+"之间");
                        return;
                    }
                }

                // An empty stored balance counts as insufficient; with balance 300, an amount of
                // 500 is refused.
                String blance = UserData.getBlance();
                if(TextUtils.isEmpty(blance)){
                    CommonUtil.showToast(this, getString(R.string.yuebuzu));
                    return;
                }
                double money = Double.parseDouble(blance);
                if(money < mWithDrawMoney) {
                    CommonUtil.showToast(this, getString(R.string.yuebuzu));
                    return;
                }

                // Without a payment password the set-password page opens instead of the password
                // dialog.
                if(!UserData.isSetPayPwd()){
                    UIHelper.showSetPayPwdPage(this);
                    CommonUtil.showToast(this, getString(R.string.hint_set_pay_pwd));
                    return;
                }

                // The withdrawal is sent only when the password view reports a finished entry; the
                // other two callbacks do nothing, and dismissing the dialog hides the keyboard.
                payPwdDialog = DialogUtil.showPaypwdConfirmdialog(this, new PayPsdInputView.onPasswordListener() {
                    @Override
                    public void onDifference(String oldPsd, String newPsd) {

                    }

                    @Override
                    public void onEqual(String psd) {

                    }

                    @Override
                    public void inputFinished(String inputPsd) {
                        withdrawCase(inputPsd);
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        QMUIKeyboardHelper.hideKeyboard(mTopbar);
                    }
                });
                break;
            case R.id.rv_sel_bank:
                // With cards the picker dialog opens; with none, tapping the card row opens the
                // add-bank page.
                if(datas != null && datas.size() >= 1){
                    showSelBankDialog();
                }else {
                    UIHelper.showAddBankPage(this);
                }
                break;
        }
    }

    /**
     * 提现
     */
    private void withdrawCase(String inputPsd) {
        // Nothing is sent without a selected card. The amount is read again from the field,
        // trimmed, and sent with the card's auto_no and the entered password.
        if(bankInfo != null){
            String money = etWithDrawCaseMoney.getText().toString().trim();
            if(TextUtils.isEmpty(money)){
                CommonUtil.showToast(this,"请输入提现金额");
            }else {
                // This activity is passed as the loading dialog's dismiss listener, and its
                // onDismiss does nothing.
                DialogUtil.showLoading(this,this);
                API.Retrofit().withdrawCash(SweepcatApi.getWithdrawCaseParams(bankInfo.getAuto_no(), money, inputPsd))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MsgInfo>() {
                            @Override
                            public void accept(MsgInfo msgInfo) throws Exception {
                                // On any reply the loading and password dialogs close first, then
                                // API.check decides whether the reply counts as success.
                                DialogUtil.closeLoading();
                                if(payPwdDialog != null){
                                    payPwdDialog.dismiss();
                                }
                                if(API.check(WithdrawCashActivity.this,msgInfo)){
                                    if(msgInfo.getResult() != null){
                                        CommonUtil.showToast(WithdrawCashActivity.this, msgInfo.getResult().getMsg());
                                    }
									// After success a second loading dialog is shown; 2500 ms
									// later the user info is refreshed, that dialog is closed and
									// the screen finishes.
									DialogUtil.showLoading(WithdrawCashActivity.this,"正在校对余额",WithdrawCashActivity.this);
                                    mTopbar.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            UserData.updateInfo(WithdrawCashActivity.this);
                                            DialogUtil.closeLoading();
                                            finish();
                                        }
                                    },2500);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a request error the password dialog stays open and its entry
                                // is cleared so the password can be typed again.
                                DialogUtil.closeLoading();
                                CommonUtil.showToast(WithdrawCashActivity.this, getString(R.string.system_error));
                                if(payPwdDialog != null){
                                    PayPsdInputView payInput = (PayPsdInputView) payPwdDialog.findViewById(R.id.pay_input_view);
                                    if(payInput != null){
                                        payInput.cleanPsd();
                                    }
                                }
                            }
                        });
            }
        }
    }



    /**
     * Opens the card picker, building it only on the first call: cancel dismisses it, confirm goes
     * to the btn_ok branch of onClick, and each card is shown as name(card number) at indices 0 to
     * size-1.
     */
    private void showSelBankDialog(){
        if(datas != null){
            if(selBankDialog == null){
                selBankDialog = DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_button_shell))
                        .create();
                selBankDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selBankDialog != null){
                            selBankDialog.dismiss();
                        }
                    }
                });
                selBankDialog.findViewById(R.id.btn_ok).setOnClickListener(this);
                numberPicker = (NumberPicker) selBankDialog.findViewById(R.id.number_picker2);

                // Focus is blocked so the wheel's text cannot be edited and only scrolling changes
                // the value; wrapping is off so the wheel stops at both ends.
                numberPicker.setFocusable(false);//不可编辑
                numberPicker.setFocusableInTouchMode(false);//不可编辑
                numberPicker.setWrapSelectorWheel(false);//不可循滚动
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//不可编辑


                String[] arrays = new String[datas.size()];
                for(int i=0;i<datas.size();i++){
                    BankListInfo.BankInfo itemData = datas.get(i);
                    arrays[i] = itemData.getBank_name()+"("+itemData.getBank_card()+")";
                }
                numberPicker.setDisplayedValues(arrays);
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(datas.size()-1);
                setNumberPickerDividerColor(numberPicker);
            }

            selBankDialog.show();

        }

    }


    /**
     * Restyles the wheel's divider by writing the private NumberPicker fields named
     * mSelectionDivider and mSelectionDividerHeight through reflection; a field that is not
     * present is simply never matched, and a failed write is printed and skipped.
     */
    private void setNumberPickerDividerColor(NumberPicker number) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(number, new ColorDrawable(ContextCompat.getColor(this, R.color.graydddddd)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // The value 1 is stored as is into the height field, with no density
                    // conversion.
                    pf.set(number, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that is empty or starts with "." clears the estimate. Otherwise the fee is feilv *
        // amount / 100, formatted by CommonUtil.save2Decimal; feilv 0.6 with amount 500 gives 3.0.
        if(s != null && s.length() >= 1 && !s.toString().startsWith(".")){
            String money = s.toString();
            float fMoney = Float.parseFloat(money);
            if(bankInfo != null){
                float yuguPrice = bankInfo.getFeilv()*fMoney/100;
                tvTips.setText(CommonUtil.save2Decimal(yuguPrice));
            }
        }else {
            tvTips.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Passed as the loading dialog's dismiss listener in withdrawCase; there is nothing to do on
     * dismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
