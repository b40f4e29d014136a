/*
 * Runs the registration screen: it collects a mobile number, a password typed twice, an SMS code
 * and the et_jgbm_code field, and posts them to the register API. Sending the SMS code goes
 * through an image-code dialog built in getVerify; a reply that passes API.check starts a
 * 60-second countdown on the get-code text. When ConfigData holds a protocol or risk URL,
 * refreshConfigView builds a tappable agreement line, and isAgreed gates registration only while
 * that line is shown. onSuccessConfig rebuilds the line from current ConfigData, and the
 * UpdateListener callbacks leave for the login page.
 */
package xg.com.xnoption.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.TimeCountDown;

public class RegistActivity extends BaseActivity implements View.OnClickListener, UpdateListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;

    @BindView(R.id.et_verify)
    EditText mEtVerify;

    @BindView(R.id.et_jgbm_code)
    EditText mEtjgbmCode;

    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerify;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.iv_protocoll_checked_img)
    ImageView ivCheckedImg;

    /**
     * Created only when a code request passes API.check, so it stays null until then; the error
     * path of that request finishes it only when it exists.
     */
    private TimeCountDown mCountDown;
    /**
     * Holds the dialog from the latest getVerify call. The dialog's confirm listener reads this
     * field when tapped, because the dialog is assigned only after that listener has been built.
     */
    private DialogPlus dialog;

    /**
     * Opens the registration protocol in a web view, using the URL from ConfigData. The empty
     * updateDrawState replaces ClickableSpan's default underline and link colour, so the colour
     * set through RxTextTool is kept.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(RegistActivity.this, "注册协议", ConfigData.getRegistProtocol());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };

    /**
     * Same as clickableSpan, but for the risk notice page from ConfigData.getFengxian(), with the
     * same empty updateDrawState override.
     */
    ClickableSpan fengxianSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(RegistActivity.this, "风险提醒", ConfigData.getFengxian());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };

    /**
     * Starts true, so registering needs no tap. Each tap on ll or tv_protocol flips it and swaps
     * the check icon.
     */
    private boolean isAgreed = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopBar);
        mTopBar.setBackgroundDividerEnabled(false);
        mTopBar.setTitle(getString(R.string.regist));

        refreshConfigView();

    }

    /**
     * Rebuilds the agreement line from the current ConfigData values. It can run more than once,
     * from initViews and again from onSuccessConfig.
     */
    private void refreshConfigView() {
        // With neither URL set, the line and its check image are hidden. GONE also turns off the
        // agreement check in onClick, so registration then goes ahead whatever isAgreed holds.
        if (TextUtils.isEmpty(ConfigData.getRegistProtocol()) && TextUtils.isEmpty(ConfigData.getFengxian())) {
            tvProtocol.setVisibility(View.GONE);
            ivCheckedImg.setVisibility(View.GONE);
        } else {
            // LinkMovementMethod is needed for the ClickableSpans to receive taps on the TextView.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            // The lead text is grey and each configured document follows in the toolbar colour.
            // With both URLs set, the line reads the lead text, then 《注册协议》 and 《风险提示》, each of
            // them a separate link.
            RxTextTool.Builder builder = RxTextTool.getBuilder("注册即代表同意").setForegroundColor(ContextCompat.getColor(this, R.color.gray_8a8a8a));

            if (!TextUtils.isEmpty(ConfigData.getRegistProtocol())) {
                builder.append("《注册协议》").setClickSpan(clickableSpan).setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color));
            }

            if (!TextUtils.isEmpty(ConfigData.getFengxian())) {
                builder.append("《风险提示》").setClickSpan(fengxianSpan).setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color));
            }

            tvProtocol.setVisibility(View.VISIBLE);
            ivCheckedImg.setVisibility(View.VISIBLE);
            builder.into(tvProtocol);
        }
    }

    @Override
    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.tv_get_verify_code, R.id.tv_protocol, R.id.ll})
    public void onClick(View v) {

        // The mobile number is read once before the switch; only the btn_regist branch uses this
        // copy.
        String mobile = mEtMobile.getText().toString();
        switch (v.getId()) {
            case R.id.btn_login:
                UIHelper.showLoginPage(this);
                finish();
                break;
            case R.id.btn_regist:

                // Blocks only when the box is unchecked and the agreement line is visible. The
                // break leaves the switch without sending anything.
                if (!isAgreed && tvProtocol.getVisibility() != View.GONE) {
                    CommonUtil.showToast(RegistActivity.this, "请先同意相关协议");
                    break;
                }

                String pwd = mEtPwd.getText().toString();
                String pwdConfirm = mEtConfirmPwd.getText().toString();
                String verify = mEtVerify.getText().toString();

                String jigouNum = mEtjgbmCode.getText().toString();

                // All five fields are sent exactly as typed. A reply that passes API.check saves
                // the login, then the activity is passed to UserData.updateUserInfo. Otherwise,
                // and on a network error, the reply is only logged.
                API.Retrofit()
                        .regist(SweepcatApi.getRegistParams(jigouNum, mobile, pwd, pwdConfirm, verify))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                if (API.check(RegistActivity.this, userInfo)) {
                                    UserData.saveLogin(userInfo);
                                    UserData.updateUserInfo(RegistActivity.this);
                                }
                                Logger.w("accept -- success");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.w("accept -- error");
                            }
                        });
                break;
            case R.id.ll:
            case R.id.tv_protocol:
                isAgreed = !isAgreed;
                ivCheckedImg.setImageResource(isAgreed ? R.mipmap.ico_protocol_checked : R.mipmap.ico_protocol_uncheck);
                break;
            case R.id.tv_get_verify_code:
                // getVerify opens only when CommonUtil.checkMobile returns false for the current
                // mobile text.
                if (!CommonUtil.checkMobile(this, mEtMobile.getText().toString())) {
                    getVerify();
                }
                break;
        }
    }

    /**
     * 弹出获取图片验证码对话框
     */
    private void getVerify() {

        // Hides the soft keyboard before the dialog appears.
        QMUIKeyboardHelper.hideKeyboard(mTopBar);

        /**
         * 点击获取验证码
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against the field being null; it is set at the showCommonCustomDialog
                // call before any tap can reach here.
                if (RegistActivity.this.dialog != null) {

                    // Looked up in the dialog, not the activity, because the dialog layout has its
                    // own et_verify, separate from mEtVerify.
                    final EditText metVerify = (EditText) RegistActivity.this.dialog.findViewById(R.id.et_verify);
                    String mobile = mEtMobile.getText().toString();
                    String imgVerifyVode = metVerify.getText().toString();

                    /**
                     * 发送验证码 注册验证码
                     */
                    API.Retrofit()
                            .getVerify(SweepcatApi.getVerifyParams(mobile, imgVerifyVode))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<MsgInfo>() {
                                @Override
                                public void accept(MsgInfo msgInfo) throws Exception {

                                    if (API.check(RegistActivity.this, msgInfo)) {
                                        CommonUtil.showToast(RegistActivity.this, "注册成功!");

                                        CommonUtil.showToast(RegistActivity.this, msgInfo.getResult().getMsg());

                                        // Counts 60000 ms in 1000 ms steps on tvGetVerify, which
                                        // gives 60 ticks before it finishes.
                                        mCountDown = new TimeCountDown(RegistActivity.this, 60000, 1000, tvGetVerify);
                                        mCountDown.onStart();

                                    }

                                    Logger.w("accept -- success");

                                    // The dialog closes on any reply, whether or not API.check
                                    // passed, as long as it is still showing.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                        QMUIKeyboardHelper.hideKeyboard(metVerify);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Logger.w("accept -- error");
                                    // A failed request finishes a countdown left over from an
                                    // earlier successful request.
                                    if (mCountDown != null) {
                                        mCountDown.onFinish();
                                    }
                                }
                            });
                }
            }
        };

        // The returned dialog is stored in the field before show(), and the confirm listener uses
        // that field.
        dialog = DialogUtil.showCommonCustomDialog(this, R.layout.layout_img_verify, onClickListener);

        final ImageView ivVerify = (ImageView) dialog.findViewById(R.id.iv_verify);
        String mobile = mEtMobile.getText().toString();

        // Tapping the image fetches a new one, built from the mobile text at tap time.
        ivVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mEtMobile.getText().toString();
                GlideHelper.loadNoCache(RegistActivity.this, API.IMG_VERIFY_URL + "?mobile=" + mobile, ivVerify);
            }
        });

        // The first image uses the mobile text read when the dialog opens. The URL is
        // API.IMG_VERIFY_URL plus "?mobile=" plus the raw text, so "123" gives
        // IMG_VERIFY_URL?mobile=123.
        GlideHelper.loadNoCache(RegistActivity.this, API.IMG_VERIFY_URL + "?mobile=" + mobile, ivVerify);
        dialog.show();
    }

    @Override
    public void onSuccess() {
        finish();
        CommonUtil.showToast(RegistActivity.this, "注册成功");
        UIHelper.showLoginPage(RegistActivity.this);
    }

    @Override
    public void onError(String msg, int code) {
        UIHelper.showLoginPage(RegistActivity.this);
        finish();
    }

    @Override
    public void onSuccessConfig() {
        super.onSuccessConfig();
        refreshConfigView();
    }
}
