/*
 * Shows a purchase summary passed from the previous page and pays for it with a password. Clicking
 * btn_next opens a password dialog; when entry finishes, inputFinished stores the password, calls
 * payment with mAutoNo and dismisses the dialog, and closing the soft keyboard also dismisses it.
 * On success a toast shows, the transaction page opens, user info is refreshed and the screen
 * finishes with InquiryActivity.FINISH_CODE. Failure codes 13 to 18 each open a setup page, and a
 * network error closes the screen.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.ActivityManage;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.PayPsdInputView;

/**
 * 申购页，输入交易密码后支付
 */

public class AskToPurchaseActivity extends BaseActivity implements View.OnClickListener, PayPsdInputView.onPasswordListener, DialogInterface.OnDismissListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.rv_content)
    RelativeLayout mRvContent;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_mybj)
    TextView tvMybj;
    @BindView(R.id.tv_xqzq)
    TextView tvXqzq;
    @BindView(R.id.tv_quanlijin)
    TextView tvQuanlijin;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    private DialogPlus mPaydialog;
    /**
     * Set from the "id" extra, then replaced by the entry's auto_no when a "data" extra is
     * present; payment sends it together with the password.
     */
    private String mAutoNo;
    /**
     * Holds the last finished password entry; it is written just before payment reads it.
     */
    private String inputPsd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_to_purchase;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.purchase));
        // Keeps the keyboard hidden when the screen opens, and resizes the window when the
        // keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // When the keyboard closes while the pay dialog is showing, the dialog is
                // dismissed, so hiding the keyboard cancels password entry.
                if (!isOpen) {
                    if (mPaydialog != null && mPaydialog.isShowing()) {
                        mPaydialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        Intent intent = getIntent();
        if (intent != null) {
            mAutoNo = intent.getStringExtra("id");
            Serializable serializable = intent.getSerializableExtra("data");
            if (serializable != null) {
                // The summary block is made visible only when "data" is present; without it, only
                // mAutoNo from "id" is set.
                mRvContent.setVisibility(View.VISIBLE);
                // The extra is cast without a type check, so callers must pass an
                // InquirySuccessInfo.ResultEntity.
                InquirySuccessInfo.ResultEntity data = (InquirySuccessInfo.ResultEntity) serializable;
                if (data != null) {
                    mAutoNo = data.getAuto_no();
                    // For example, a stock name "X" with id "123" shows as "X(123)", and a
                    // principal of 1000 shows as "1000元".
                    tvCode.setText(data.getStock_name() + "(" + data.getStock_idnum() + ")");
                    tvMybj.setText(data.getMingyi_benjin() + "元");
                    tvXqzq.setText(data.getXingquan_zhouqi());
                    tvQuanlijin.setText(data.getTotal_quanlijin() + "");
                }
            }
        }
    }

    @OnClick(R.id.btn_next)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                mPaydialog = DialogUtil.showPaypwdConfirmdialog(this, this, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Any dismissal of the pay dialog hides the keyboard, using the top bar to
                        // reach the window.
                        QMUIKeyboardHelper.hideKeyboard(mTopbar);

                    }
                });
                break;
            // forget_pwd is not in the @OnClick list, so this case runs only when some other click
            // source passes that view to onClick.
            case R.id.forget_pwd: //忘记交易密码
                UIHelper.showForgetPayPwdPage(this);
                break;
        }
    }

    private void payment() {
        DialogUtil.showLoading(this, AskToPurchaseActivity.this);
        API.Retrofit().payment(SweepcatApi.getPaymentParams(mAutoNo, inputPsd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        // API.check decides success, and getResult() is read for the toast only
                        // after it passes.
                        if (API.check(AskToPurchaseActivity.this, msgInfo)) {
                            CommonUtil.showToast(AskToPurchaseActivity.this,msgInfo.getResult().getMsg());
                            UIHelper.showTransactionPage(AskToPurchaseActivity.this,0);
                            UserData.updateInfo(AskToPurchaseActivity.this);

                            ActivityManage.getScreenManager().popRengouAct(AskToPurchaseActivity.this);
                            // Returns InquiryActivity.FINISH_CODE to the page that started this
                            // one.
                            setResult(InquiryActivity.FINISH_CODE);
                            finish();
                        }else{
                            // Codes outside 13 to 18 get no navigation here and leave the user on
                            // this page.
                            if (msgInfo.getCode() == 13) { //未实名 (实名认证)
                                UIHelper.showRealNameBindCardPage(AskToPurchaseActivity.this);
                            } else if (msgInfo.getCode() == 14) { //未绑卡 (绑卡页)
                                UIHelper.showMyBankListPage(AskToPurchaseActivity.this);
                            } else if (msgInfo.getCode() == 15) {//未设置交易密码(设置交易密码)
                                UIHelper.showSetPayPwdPage(AskToPurchaseActivity.this);
                            } else if (msgInfo.getCode() == 16) { //未签约(去签约)
                                UIHelper.showOfflineRealPage(AskToPurchaseActivity.this);
                            } else if(msgInfo.getCode() == 17){ //未开户
                                UIHelper.showRechargePage(AskToPurchaseActivity.this);
                            } else if (msgInfo.getCode() == 18) { //去充值url
                                UIHelper.showWebViewRechargePage(AskToPurchaseActivity.this);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike a failure code, a network error closes the screen.
                        DialogUtil.closeLoading();
                        AskToPurchaseActivity.this.finish();
                    }
                });

    }

    /**
     * The two password-comparison callbacks do nothing here; only inputFinished drives payment.
     */
    @Override
    public void onDifference(String oldPsd, String newPsd) {

    }

    @Override
    public void onEqual(String psd) {
    }

    /**
     * 输入交易密码完成
     *
     * @param inputPsd
     */
    @Override
    public void inputFinished(String inputPsd) {
        // The password is stored before payment() because the request reads the field. The dialog
        // is dismissed right after the request is subscribed, without waiting for its result.
        this.inputPsd = inputPsd;
        payment();
        if (mPaydialog != null) {
            mPaydialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
