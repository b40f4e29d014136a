/*
 * Shows the order details passed in by intent, then collects the trade password in a dialog and
 * submits the payment. Tapping next opens the password dialog; when the password is complete,
 * inputFinished stores it and calls payment. payment sends the password with the order's auto_no
 * and, on success, opens the goods transaction page, refreshes user data and closes. The dialog is
 * tied to the soft keyboard: closing the keyboard dismisses the dialog, and dismissing the dialog
 * hides the keyboard. Some failure codes send the user to the page that resolves them, and a
 * request error closes the page.
 */
package xg.com.xnoption.ui.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.PayPsdInputView;

/**
 * 商品申购页，输入交易密码后支付（支付校验已在GoodsInquiryActivity完成）
 */
public class AskToPurchaseGoodsActivity extends BaseActivity implements View.OnClickListener, PayPsdInputView.onPasswordListener {
    private QMUITopBar mTopbar;
    /**
     * Set on each tap of next and null until the first tap, hence the null checks before
     * dismissing.
     */
    private DialogPlus mPaydialog;
    /**
     * Order number from the intent data; it stays null if the intent carried no data, and payment
     * sends it as is.
     */
    private String mAutoNo;
    /**
     * Password from the last completed input; it must be set before payment runs, since payment
     * reads this field.
     */
    private String inputPsd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_to_purchase;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopbar = (QMUITopBar) findViewById(R.id.topbar);
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.purchase));
        findViewById(R.id.btn_next).setOnClickListener(this);
        // The keyboard starts hidden, and when it opens the window resizes instead of being
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // 键盘收起即取消输入密码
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
        // The content block is made visible and filled only when the intent carries a
        // ResultEntity.
        InquirySuccessInfo.ResultEntity data = (InquirySuccessInfo.ResultEntity) getIntent().getSerializableExtra(UIHelper.DATA);
        if (data != null) {
            findViewById(R.id.rv_content).setVisibility(View.VISIBLE);
            mAutoNo = data.getAuto_no();
            ((TextView) findViewById(R.id.tv_code)).setText(data.getCo_name() + "(" + data.getCo_idnum() + ")");
            ((TextView) findViewById(R.id.tv_mybj_title)).setText(R.string.duiyingguimo);
            ((TextView) findViewById(R.id.tv_mybj)).setText(data.getTotal_count());
            ((TextView) findViewById(R.id.tv_xqzq)).setText(data.getXinquan_zhouqi());
            ((TextView) findViewById(R.id.tv_quanlijin)).setText(CommonUtil.subZeroAndDot(data.getTotal_qiquan_fei()) + "元");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Each tap builds a new dialog and replaces the reference. This activity is passed as
            // the password listener, and the keyboard is hidden on dismiss.
            mPaydialog = DialogUtil.showPaypwdConfirmdialog(this, this, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                    QMUIKeyboardHelper.hideKeyboard(mTopbar);
                }
            });
        }
    }

    private void payment() {
        DialogUtil.showLoading(this, null);
        // The request runs on an IO thread and its result is handled on the main thread, where
        // views and navigation can be touched; the loading dialog is closed in both callbacks.
        API.Retrofit().goodsPayment(SweepcatApi.getPaymentParams(mAutoNo, inputPsd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        DialogUtil.closeLoading();
                        // On success the server message is shown as a toast, the transaction page
                        // opens with argument 0, user info refreshes and this page finishes.
                        if (API.check(AskToPurchaseGoodsActivity.this, msgInfo)) {
                            CommonUtil.showToast(AskToPurchaseGoodsActivity.this, msgInfo.getResult().getMsg());
                            UIHelper.showGoodsTransactionPage(AskToPurchaseGoodsActivity.this, 0);
                            UserData.updateInfo(AskToPurchaseGoodsActivity.this);
                            finish();
                        } else {
                            // Each of codes 13 to 18 opens one page; any other failure code leaves
                            // the user on this page.
                            if (msgInfo.getCode() == 13) { //未实名 (实名认证)
                                UIHelper.showRealNameBindCardPage(AskToPurchaseGoodsActivity.this);
                            } else if (msgInfo.getCode() == 14) { //未绑卡 (绑卡页)
                                UIHelper.showMyBankListPage(AskToPurchaseGoodsActivity.this);
                            } else if (msgInfo.getCode() == 15) {//未设置交易密码(设置交易密码)
                                UIHelper.showSetPayPwdPage(AskToPurchaseGoodsActivity.this);
                            } else if (msgInfo.getCode() == 16) { //未签约(去签约)
                                UIHelper.showOfflineRealPage(AskToPurchaseGoodsActivity.this);
                            } else if (msgInfo.getCode() == 17) { //未开户
                                UIHelper.showRechargePage(AskToPurchaseGoodsActivity.this);
                            } else if (msgInfo.getCode() == 18) { //去充值url
                                UIHelper.showWebViewRechargePage(AskToPurchaseGoodsActivity.this);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtil.closeLoading();
                        // Any request error closes the purchase page rather than letting the user
                        // retry.
                        AskToPurchaseGoodsActivity.this.finish();
                    }
                });
    }

    @Override
    public void onDifference(String oldPsd, String newPsd) {
    }

    @Override
    public void onEqual(String psd) {
    }

    /**
     * 输入交易密码完成
     */
    @Override
    public void inputFinished(String inputPsd) {
        // The field is set before payment is called because payment reads it. The dialog is
        // dismissed afterwards, which also hides the keyboard through its dismiss listener.
        this.inputPsd = inputPsd;
        payment();
        if (mPaydialog != null) {
            mPaydialog.dismiss();
        }
    }
}
