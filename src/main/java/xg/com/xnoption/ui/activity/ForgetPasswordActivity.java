/*
 * Lets a user reset the login password with a mobile number, a verification code and a new
 * password typed twice. Both buttons go through onClick, which validates the mobile number first.
 * The code button opens an image verification dialog through getVerify, and an accepted code
 * request from that dialog starts a 60-second countdown on the code button. The submit button
 * checks the remaining fields locally and only then sends the reset request, handling the reply on
 * the main thread. Success closes the screen, and so does any request error.
 */
package xg.com.xnoption.ui.activity;

import android.text.TextUtils;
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
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.widget.TimeCountDown;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.et_set_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_set_new_pwd_confirm)
    EditText metNewPwdConfirm;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerify;
    /**
     * Created anew each time a code request is accepted; the error path of a later request ends
     * whichever countdown this field holds at that moment.
     */
    private TimeCountDown mCountDown;
    /**
     * Holds the dialog that getVerify built last. The confirm listener reads this field when
     * clicked rather than capturing it, so it acts on that latest dialog.
     */
    private DialogPlus dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_forget_pwd));
        mTopbar.setBackgroundDividerEnabled(false);
    }

    @OnClick({R.id.btn_submit, R.id.tv_get_verify_code})
    @Override
    public void onClick(View view) {
        // Read once up front because both branches validate the number before doing anything else.
        String mobile = mEtMobile.getText().toString();
        switch (view.getId()) {
            case R.id.btn_submit:
                String verify = mEtVerify.getText().toString();
                // A true result from CommonUtil.checkMobile means the number was rejected, so the
                // submit stops here.
                if (CommonUtil.checkMobile(this, mobile)) {
                    return;
                }
                if (TextUtils.isEmpty(verify)) {
                    CommonUtil.showToast(this, getString(R.string.hint_input_verify));
                    return;
                }

                String pwd = mEtNewPwd.getText().toString();
                String pwdConfirm = metNewPwdConfirm.getText().toString();
                boolean isEmptyPwd = TextUtils.isEmpty(pwd);
                boolean isEmptyConfirm = TextUtils.isEmpty(pwdConfirm);

                // Three rejecting cases for the password pair: both empty, exactly one empty (for
                // example "abc" with "" lands in the second branch), or both filled but unequal.
                // Only equal non-empty values reach the request.
                if (isEmptyPwd && isEmptyConfirm) {
                    CommonUtil.showToast(this, getString(R.string.hint_pwd_not_empty));
                    return;
                } else if ((isEmptyPwd && !isEmptyConfirm) || (!isEmptyPwd && isEmptyConfirm)) {
                    CommonUtil.showToast(this, getString(R.string.hint_pwd_confirm));
                    return;
                } else if (!pwd.equals(pwdConfirm)) {
                    CommonUtil.showToast(this, getString(R.string.tips_eqlals_pwd));
                    return;
                }
                // The request runs on the io scheduler and its reply is handled on the main
                // thread, because the callbacks show toasts and finish the activity.
                API.Retrofit().resetLoginPwd(SweepcatApi.getResetLoginPwdParams(mobile, verify, pwd, pwdConfirm))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MsgInfo>() {
                            @Override
                            public void accept(MsgInfo msgInfo) throws Exception {
                                // Only when API.check accepts the reply is the screen closed;
                                // otherwise it stays open. A null result skips the toast but still
                                // finishes.
                                if (API.check(ForgetPasswordActivity.this, msgInfo)) {
                                    if (msgInfo.getResult() != null){
                                        CommonUtil.showToast(ForgetPasswordActivity.this, msgInfo.getResult().getMsg());
                                    }
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any request error closes the screen without a message.
                                finish();
                            }
                        });
                break;
            case R.id.tv_get_verify_code:
                // The number must pass the same check before a code is requested, since both the
                // image URL and the code request carry it.
                if (CommonUtil.checkMobile(this, mobile)) {
                    return;
                }
                getVerify();
                break;
        }
    }

    private void getVerify() {
        // Hides the keyboard, with the top bar as the anchor view, before the dialog appears.
        QMUIKeyboardHelper.hideKeyboard(mTopbar);
        // Confirm listener for the dialog. It sends the mobile number together with the text typed
        // into the dialog's own et_verify field, not the activity's verification field.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    final EditText metVerify = (EditText) dialog.findViewById(R.id.et_verify);
                    String mobile = mEtMobile.getText().toString();
                    String imgVerifyVode = metVerify.getText().toString();
                    API.Retrofit().getVerify(SweepcatApi.getVerifyParams(mobile, imgVerifyVode)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<MsgInfo>() {
                                @Override
                                public void accept(MsgInfo msgInfo) throws Exception {
                                    if (API.check(ForgetPasswordActivity.this, msgInfo)) {
                                        CommonUtil.showToast(ForgetPasswordActivity.this, msgInfo.getResult().getMsg());
                                        // 倒数60秒
                                        mCountDown = new TimeCountDown(ForgetPasswordActivity.this, 60 * 1000, 1000, tvGetVerify);
                                        // The countdown runs 60 000 ms in 1 000 ms steps, so 60
                                        // ticks on the code button.
                                        mCountDown.onStart();
                                    }
                                    Logger.w("accept -- success");
                                    // The dialog is dismissed on every successful emission, even
                                    // when API.check rejected the reply, so after a rejected code
                                    // the user must open it again.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                        QMUIKeyboardHelper.hideKeyboard(metVerify);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Logger.w("accept -- error");
                                    // An error ends the current countdown early, if one exists.
                                    if (mCountDown != null) {
                                        mCountDown.onFinish();
                                    }
                                }
                            });
                }
            }
        };
        // The dialog must exist before its views are looked up, because iv_verify lives in the
        // dialog layout.
        dialog = DialogUtil.showCommonCustomDialog(this, R.layout.layout_img_verify, onClickListener);
        final ImageView ivVerify = (ImageView) dialog.findViewById(R.id.iv_verify);
        String mobile = mEtMobile.getText().toString();
        ivVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String mobile = mEtMobile.getText().toString();
                // Tapping the image reloads it, rereading the mobile field so the URL matches the
                // number as it is now.
                GlideHelper.loadNoCache(ForgetPasswordActivity.this, API.IMG_VERIFY_URL + "?mobile=" + mobile, ivVerify);
            }
        });
        // The first load uses the number read when the dialog opened, appended to the image URL as
        // the mobile query parameter.
        GlideHelper.loadNoCache(this, API.IMG_VERIFY_URL + "?mobile=" + mobile, ivVerify);
        dialog.show();
    }
}
