/*
 * Lets the user top up their balance from a bound bank card through a two-step verification-code
 * flow. Startup loads the user's cards and preselects the first one, or prompts them to bind a
 * card. Tapping the code button sends the amount and the card's agreement id, keeps the returned
 * order in mChargeResponse and starts a 60-second countdown. Submitting sends the entered code
 * with that order's fields. A result code of 4 switches the code button to resend mode. Codes 1 or
 * -4 refresh user data and close the screen after a short delay.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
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
import xg.com.xnoption.ui.bean.RechargeReponse;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.TimeCountDown;

/**
 * Implementing View.OnClickListener lets one onClick serve both the ButterKnife-bound views and
 * the OK button of the card-picker dialog. The OnDismissListener is handed to the loading dialogs.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    @BindView(R.id.et_recharge_money)
    EditText etRechanrgeMoney;
    @BindView(R.id.tv_goto_add)
    TextView tvGotoAdd;
    @BindView(R.id.ico_bank)
    ImageView icoBank;
    @BindView(R.id.tv_bank_name)
    TextView tvName;
    @BindView(R.id.tv_bank_descript)
    TextView tvBankDescript;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerify;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    /**
     * Built lazily on the first card-selection tap, then reused.
     */
    private DialogPlus selBankDialog;
    /**
     * Cards from the last successful list load. A picker value is used directly as an index into
     * this list.
     */
    private List<BankListInfo.BankInfo> datas = new ArrayList();
    /**
     * Agreement id of the selected card, sent with each code request. It stays null until
     * fillSelBankData has run.
     */
    private String bankThirdAdreeid;
    private NumberPicker numberPicker;
    /**
     * Kept in a field so that the dialog's own action handler can dismiss it.
     */
    private QMUIDialog noBindCardDialog;
    @BindView(R.id.btn_churujin)
    TextView btnChuruJin;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    /**
     * Order returned by the last successful code request. It stays null until then, and
     * rechargeConfirm refuses to send while it is null.
     */
    private RechargeReponse.ResultEntity mChargeResponse;
    /**
     * Only a confirm result of code 4 sets this true. From then on the code button calls resend
     * for the stored order instead of creating a new one.
     */
    private boolean mIsReSend;
    /**
     * The latest code countdown; each successful send or resend replaces it, and onDestroy
     * releases it.
     */
    private TimeCountDown mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_recharge));
        mTopbar.setBackgroundDividerEnabled(false);

        // The same configured string that decides visibility here is opened as the web page
        // address when the button is tapped.
        btnChuruJin.setVisibility(TextUtils.isEmpty(ConfigData.getChurujin()) ? View.GONE : View.VISIBLE);
        mTvMobile.setText(CommonUtil.replaceMobileMiddle(UserData.getMobile()));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        loadData();
    }

    private void loadData() {
        // The status view shows loading until the request ends. Success shows the content, and any
        // error shows the no-network state.
        mMultipleStatusView.showLoading();
        API.Retrofit().myBankList(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyBankListInfo>() {
                    @Override
                    public void accept(MyBankListInfo myBankListInfo) throws Exception {
                        mMultipleStatusView.showContent();
                        // A null response, a null result or an empty list all fall through to the
                        // bind-card prompt.
                        if (myBankListInfo != null && myBankListInfo.getResult() != null &&
                                myBankListInfo.getResult().size() >= 1) {
                            // The whole list replaces datas, and the first card becomes the
                            // selection.
                            datas = myBankListInfo.getResult();
                            BankListInfo.BankInfo bankInfo = datas.get(0);
                            fillSelBankData(bankInfo);
                        } else {
                            noBindCardDialog = DialogUtil.showConfirmDialogV2(
                                    RechargeActivity.this, "您还没有绑定银行卡，提现和充值功能将无法正常使用",
                                    "去绑定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // Opens the add-card page. onActivityResult reloads
                                            // the list when that page returns the default result.
                                            UIHelper.showAddBankPage(RechargeActivity.this);
                                            if (noBindCardDialog != null) {
                                                noBindCardDialog.dismiss();
                                            }
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mMultipleStatusView.showNoNetwork();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UIHelper.DEFAULT_RESULT triggers a reload. Any other result leaves the current list
        // and selection in place.
        if (resultCode == UIHelper.DEFAULT_RESULT) {
            loadData();
        }
    }

    private void fillSelBankData(BankListInfo.BankInfo bankInfo) {
        // Hiding the add prompt marks that a card is now selected, and its agreement id is stored
        // for the next code request.
        tvGotoAdd.setVisibility(View.GONE);
        tvName.setText(bankInfo.getBank_name());
        tvBankDescript.setText(bankInfo.getNote());
        bankThirdAdreeid = bankInfo.getBand_third_agreeid();
        GlideHelper.load(this, bankInfo.getBank_logo(), icoBank);
    }

    // Restyles the picker's private divider fields via reflection
    private void setNumberPickerDividerColor(NumberPicker number) {

        // Finds NumberPicker's private fields by name, and setAccessible lets set write them. If
        // neither name exists, the loop changes nothing.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {

            if (pf.getName().equals("mSelectionDivider")) {

                pf.setAccessible(true);

                try {

                    // Replaces the selection divider with a plain drawable in the gray colour
                    // resource.
                    pf.set(number, new ColorDrawable(ContextCompat.getColor(this, R.color.graydddddd)));

                } catch (Exception e) {
                    // A failed write is only logged, and the picker keeps its default divider.
                    e.printStackTrace();
                }

            } else if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // Sets the divider height field to 1.
                    pf.set(number, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.rv_sel_bank, R.id.btn_submit, R.id.tv_get_verify_code, R.id.btn_churujin})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_churujin:
                UIHelper.showWebViewPage(this, getString(R.string.title_churujin), ConfigData.getChurujin());
                break;
            // This id is not in the @OnClick list. It reaches this method because
            // showSelBankDialog registers this activity as the OK button's listener. With the
            // picker range 0 to size-1, a value of 2 selects the third card.
            case R.id.btn_ok:
                int value = numberPicker.getValue();
                BankListInfo.BankInfo bankInfo = datas.get(value);
                fillSelBankData(bankInfo);
                if (selBankDialog != null) {
                    selBankDialog.dismiss();
                }
                break;
            case R.id.btn_submit:
                // A user flagged by UserData gets a toast and nothing is sent.
                if (UserData.isDisableChurujin()) {
                    CommonUtil.showToast(this, getString(R.string.disable_churujin));
                    break;
                }
                if (datas != null && datas.size() >= 1)
                    rechargeConfirm();
                else {
                    CommonUtil.showToast(this, "请先去绑定银行卡哦!");
                }
                break;
            case R.id.rv_sel_bank:
                // With no cards, the row opens the add-card page instead of the picker.
                if (datas.size() < 1) {
                    UIHelper.showAddBankPage(this);
                } else {
                    showSelBankDialog();
                }

                break;
            case R.id.tv_get_verify_code:
                // Before any code-4 result, the tap creates a new order. Afterwards it resends the
                // code for the stored order.
                if (!mIsReSend) {
                    sendRechargeReq();
                } else {
                    resend();
                }
                break;
            default:
                break;
        }
    }

    private void resend() {
        final String money = etRechanrgeMoney.getText().toString();
        // Only the amount field is checked here. The amount itself is not part of the resend
        // request.
        if (TextUtils.isEmpty(money)) {
            CommonUtil.showToast(this, "请输入充值金额");
        } else {
            // With no stored order, an empty ResultEntity is created so the getters below can
            // still be called.
            if (mChargeResponse == null) {
                mChargeResponse = new RechargeReponse.ResultEntity();
            }
            DialogUtil.showLoading(this, this);
            API.Retrofit().reSendRechargeVerify(SweepcatApi.getReSendRechargeVerifyParams(mChargeResponse.getBand_third_agreeid(),
                    mChargeResponse.getOrder_num(), mChargeResponse.getThpinfo()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RechargeReponse>() {
                        @Override
                        public void accept(RechargeReponse rechargeReponse) throws Exception {
                            DialogUtil.closeLoading();
                            if (API.check(RechargeActivity.this, rechargeReponse)) {
                                // 1000 * 60 = 60000 ms total with 1000 ms ticks drives the
                                // countdown on tvGetVerify. Each success replaces mCountDown with
                                // a new instance.
                                mCountDown = new TimeCountDown(RechargeActivity.this, 1000 * 60, 1000, tvGetVerify);
                                mCountDown.onStart();
                                if (rechargeReponse != null && rechargeReponse.getResult() != null) {
                                    CommonUtil.showLongToast(RechargeActivity.this, rechargeReponse.getResult().getMsg());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures only close the loader and show no message.
                            DialogUtil.closeLoading();
                        }
                    });
        }
    }

    private void rechargeConfirm() {
        String verify = etVerify.getText().toString();
        // The code is checked before the order, so an empty code field wins even when no order
        // exists.
        if (TextUtils.isEmpty(verify)) {
            CommonUtil.showToast(this, "请输入验证码");
        } else {
            // With no order yet, this tap only asks for a code first and sends nothing.
            if (mChargeResponse == null) {
                CommonUtil.showToast(this, "请先获取验证码");
            } else {
                DialogUtil.showLoading(this, this);
                API.Retrofit().rechargeConfirm(SweepcatApi.getRechargeConfirmParams(verify,
                        mChargeResponse.getBand_third_agreeid(), mChargeResponse.getOrder_num(),
                        mChargeResponse.getThpinfo()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RechargeReponse>() {
                            @Override
                            public void accept(RechargeReponse rechargeReponse) throws Exception {
                                DialogUtil.closeLoading();
                                // The outcome logic runs only when API.check accepts the response.
                                // The server message is shown first, whatever the result code is.
                                if (API.check(RechargeActivity.this, rechargeReponse)) {
                                    RechargeReponse.ResultEntity result = rechargeReponse.getResult();
                                    if (rechargeReponse != null && rechargeReponse.getResult() != null) {
                                        CommonUtil.showToast(RechargeActivity.this, rechargeReponse.getResult().getMsg());
                                    }
                                    // Code 4 keeps the screen open and switches the code button to
                                    // resend mode.
                                    if (result != null && result.getCode() == 4) {

                                        mIsReSend = true;
                                    } else if (result != null && (result.getCode() == 1 || result.getCode() == -4)) {
                                        UserData.updateInfo(RechargeActivity.this);
                                        DialogUtil.showLoading(RechargeActivity.this, "正在校对余额", RechargeActivity.this);

                                        // Posting through the top bar runs the runnable on the
                                        // main thread after 2500 ms. It refreshes user data once
                                        // more, closes the loader and finishes the activity.
                                        mTopbar.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                UserData.updateInfo(RechargeActivity.this);
                                                DialogUtil.closeLoading();
                                                finish();
                                            }
                                        }, 2500);
                                    }

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                DialogUtil.closeLoading();
                                // Unlike the code requests, a failed confirm tells the user with a
                                // system-error toast.
                                CommonUtil.showToast(RechargeActivity.this, getString(R.string.system_error));
                            }
                        });
            }
        }
    }

    private void sendRechargeReq() {
        final String money = etRechanrgeMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            CommonUtil.showToast(this, "请输入充值金额");
        } else {
            DialogUtil.showLoading(this, this);
            // The amount text goes out as typed, with no numeric check, together with the selected
            // card's agreement id, which may still be null if no card was selected.
            API.Retrofit().sendRechargeRequest(SweepcatApi.getRechanrgeReqParams(money, bankThirdAdreeid))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RechargeReponse>() {
                        @Override
                        public void accept(RechargeReponse rechargeReponse) throws Exception {
                            DialogUtil.closeLoading();
                            if (API.check(RechargeActivity.this, rechargeReponse)) {
                                mCountDown = new TimeCountDown(RechargeActivity.this, 1000 * 60, 1000, tvGetVerify);
                                mCountDown.onStart();
                                // The returned result becomes the order used by later confirm and
                                // resend calls. Its message is shown if present.
                                mChargeResponse = rechargeReponse.getResult();
                                if (mChargeResponse != null) {
                                    CommonUtil.showToast(RechargeActivity.this, mChargeResponse.getMsg());
                                }

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DialogUtil.closeLoading();
                        }
                    });
        }
    }

    private void showSelBankDialog() {
        if (datas == null) {
            return;
        }
        // Labels are built only when the dialog is first created, as bank name plus card number in
        // parentheses.
        if (selBankDialog == null) {
            selBankDialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_button_shell)).create();
            selBankDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selBankDialog != null)
                        selBankDialog.dismiss();
                }
            });
            selBankDialog.findViewById(R.id.btn_ok).setOnClickListener(this);
            numberPicker = (NumberPicker) selBankDialog.findViewById(R.id.number_picker2);
            numberPicker.setFocusable(false);
            numberPicker.setFocusableInTouchMode(false);
            numberPicker.setWrapSelectorWheel(false);
            // Blocking descendant focus, together with the focus flags above, stops the picker's
            // inner text field from taking focus, so values are chosen by scrolling only.
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            String[] arrays = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                BankListInfo.BankInfo itemData = datas.get(i);
                arrays[i] = itemData.getBank_name() + "(" + itemData.getBank_card() + ")";
            }
            // Displayed values are set before the range, because NumberPicker requires the
            // displayed array to cover min to max when the maximum is set.
            numberPicker.setDisplayedValues(arrays);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(datas.size() - 1);
            // The divider is restyled after the range is set, before the first show.
            setNumberPickerDividerColor(numberPicker);
        }
        selBankDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only the latest countdown. Earlier ones were replaced in the field by later
        // send or resend successes.
        if (mCountDown != null) {
            mCountDown.onDestroy();
        }
    }
}
