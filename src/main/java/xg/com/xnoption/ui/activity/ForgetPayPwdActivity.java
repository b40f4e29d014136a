/*
 * Lets a user reset the payment password with a mobile number, a verification code and a new
 * password typed twice. onClick validates the number for both buttons; the code button opens an
 * image verification dialog through getVerify, whose accepted request starts a 60-second countdown
 * on the code button. Submit validates the other fields locally before sending the request. Every
 * request is added to mDisposables, and onDestroy drops those subscriptions and stops the
 * countdown, so no callback runs against a destroyed screen.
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
import io.reactivex.disposables.CompositeDisposable;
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

public class ForgetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.et_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText metNewPwdConfirm;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerify;
    /**
     * Replaced on each accepted code request; onDestroy and the code-request error path act on
     * whichever instance is current.
     */
    private TimeCountDown mCountDown;
    /**
     * Latest dialog from getVerify; the confirm listener reads it at click time, so it uses that
     * dialog.
     */
    private DialogPlus dialog;
    /**
     * Requests still pending when the screen is destroyed are dropped there, with the countdown.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

@Override
protected int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
        }

@Override
protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_forget_pay_pwd));
        }

@OnClick({R.id.btn_submit, R.id.tv_get_verify_code})
@Override
public void onClick(View view) {
        // Read before the switch because both branches check it first.
        String mobile = mEtMobile.getText().toString();
        switch (view.getId()) {
            case R.id.btn_submit:
                String verify = mEtVerify.getText().toString();
                // A true result from CommonUtil.checkMobile means the number was rejected, and the
                // submit is abandoned.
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

                // The pair is rejected when both are empty, when exactly one is empty (say
                // "123456" with ""), or when both are filled but differ; only equal non-empty
                // values go on.
                if (isEmptyPwd && isEmptyConfirm) {
                    CommonUtil.showToast(this, getString(R.string.hint_forget_pwd_not_empty));
                    return;
                } else if ((isEmptyPwd && !isEmptyConfirm) || (!isEmptyPwd && isEmptyConfirm)) {
                    CommonUtil.showToast(this, getString(R.string.hint_pwd_confirm));
                    return;
                } else if (!pwd.equals(pwdConfirm)) {
                    CommonUtil.showToast(this, getString(R.string.tips_eqlals_pwd));
                    return;
                }
                // Adding the subscription to mDisposables lets onDestroy cancel it if the screen
                // closes before the reply arrives.
                mDisposables.add(API.Retrofit().forgetPayPwd(SweepcatApi.getForgetPayPwdParams(mobile, verify, pwd, pwdConfirm))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MsgInfo>() {
                            @Override
                            public void accept(MsgInfo msgInfo) throws Exception {
                                // The screen finishes only when API.check accepts the reply; a
                                // null result skips the toast but still finishes.
                                if (API.check(ForgetPayPwdActivity.this, msgInfo)) {
                                    if (msgInfo.getResult() != null){
                                        CommonUtil.showToast(ForgetPayPwdActivity.this, msgInfo.getResult().getMsg());
                                    }
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A request error shows a message and keeps the screen open.
                                CommonUtil.showToast(ForgetPayPwdActivity.this, getString(R.string.system_error));
                            }
                        }));
                break;
            case R.id.tv_get_verify_code:
                // The number is checked before the dialog opens because the image URL and the code
                // request both carry it.
                if (CommonUtil.checkMobile(this, mobile)) {
                    return;
                }
                getVerify();
                break;
        }
        }

private void getVerify() {
        QMUIKeyboardHelper.hideKeyboard(mTopbar);
        View.OnClickListener onClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
        // Sends the current mobile text plus the text typed into the dialog's own et_verify field.
        if (dialog != null) {
final EditText metVerify = (EditText) dialog.findViewById(R.id.et_verify);
        String mobile = mEtMobile.getText().toString();
        String imgVerifyVode = metVerify.getText().toString();
        mDisposables.add(API.Retrofit().getVerify(SweepcatApi.getVerifyParams(mobile, imgVerifyVode)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<MsgInfo>() {
        @Override
        public void accept(MsgInfo msgInfo) throws Exception {
        if (API.check(ForgetPayPwdActivity.this, msgInfo)) {
        // Unlike the submit path, a null result here only skips the toast; the countdown still
        // starts.
        if (msgInfo.getResult() != null) {
        CommonUtil.showToast(ForgetPayPwdActivity.this, msgInfo.getResult().getMsg());
        }
        // 倒数60秒
        mCountDown = new TimeCountDown(ForgetPayPwdActivity.this, 60 * 1000, 1000, tvGetVerify);
        mCountDown.onStart();
                                        }
        Logger.w("accept -- success");
        // Dismissed after every successful emission, whether or not API.check accepted it.
        if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
        QMUIKeyboardHelper.hideKeyboard(metVerify);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
@Override
public void accept(Throwable throwable) throws Exception {
        Logger.w("accept -- error");
        if (mCountDown != null) {
        // An error ends any running countdown early.
        mCountDown.onFinish();
                                        }
                                    }
                                }));
                        }
                    }
                };
        // Built first, because iv_verify is found inside the dialog's layout.
        dialog = DialogUtil.showCommonCustomDialog(this, R.layout.layout_img_verify, onClickListener);
final ImageView ivVerify = (ImageView) dialog.findViewById(R.id.iv_verify);
        String mobile = mEtMobile.getText().toString();
        ivVerify.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        String mobile = mEtMobile.getText().toString();
        // Each tap reloads the image using the mobile field as it is now.
        GlideHelper.loadNoCache(ForgetPayPwdActivity.this, API.IMG_VERIFY_URL + "?mobile=" + mobile, ivVerify);
            }
        });
        // The first load uses the number read when the dialog opened.
        GlideHelper.loadNoCache(this, API.IMG_VERIFY_URL + "?mobile=" + mobile, ivVerify);
        dialog.show();
        }

@Override
protected void onDestroy() {
        super.onDestroy();
        // clear() disposes every tracked subscription and leaves the container reusable, so
        // pending replies no longer show toasts or touch views.
        mDisposables.clear();
        if (mCountDown != null) {
        mCountDown.onDestroy();
        }
        }

}
