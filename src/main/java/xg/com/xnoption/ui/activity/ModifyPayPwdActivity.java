/*
 * Screen for changing the payment password. It reuses the login-password layout and makes the
 * forget-payment-password link visible. Both the link and submit clicks go to onClick. Submit
 * checks the three fields in a fixed order, stopping at the first failure with a toast. It then
 * sends the change request on an IO thread and handles the reply on the main thread, where a
 * passed check shows the server message and closes the screen.
 */
package xg.com.xnoption.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class ModifyPayPwdActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.btn_forget_pay_pwd)
    TextView btnForgetPaypwd;

    @Override
    protected int getLayoutId() {
        // Shares its layout with the login-password screen; the payment-specific title and the
        // forget link are set in initViews.
        return R.layout.activity_modify_loginpwd;
    }


    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_paypwd));
        mTopbar.setBackgroundDividerEnabled(false);
        btnForgetPaypwd.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_forget_pay_pwd, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        // Any id other than the forget link is treated as submit, so both bound buttons are
        // handled here.
        if (v.getId() == R.id.btn_forget_pay_pwd) {
            //跳转忘记密码页面
            UIHelper.showForgetPayPwdPage(this);
        } else {
            final String oldPwd = mEtOldPwd.getText().toString();
            if (TextUtils.isEmpty(oldPwd)) {
                CommonUtil.showToast(this, getString(R.string.hint_input_old_pwd));
                return;
            }

            String pwd = mEtNewPwd.getText().toString();
            String pwdConfirm = mEtNewPwdConfirm.getText().toString();
            boolean isEmptyPwd = TextUtils.isEmpty(pwd);
            boolean isEmptyConfirm = TextUtils.isEmpty(pwdConfirm);
            // Both new fields empty gives one message. The next check then fires only when exactly
            // one is empty: for example pwd "123" with an empty confirm field shows the confirm
            // hint.
            if (isEmptyPwd && isEmptyConfirm) {
                CommonUtil.showToast(this, getString(R.string.hint_inputnew_pwd_not_empty));
                return;
            }
            if ((isEmptyPwd && !isEmptyConfirm) || (!isEmptyPwd && isEmptyConfirm)) {
                CommonUtil.showToast(this, getString(R.string.hint_inputpwd_confirm));
                return;
            }
            // Both fields are non-empty here, and the comparison is exact, so "abc " and "abc"
            // count as different.
            if (!pwd.equals(pwdConfirm)) {
                CommonUtil.showToast(this, getString(R.string.tips_eqlals_pwd));
                return;
            }


            // The request runs on Schedulers.io, and the consumers run on the main thread so the
            // toasts and finish touch the UI from that thread.
            API.Retrofit()
                    .modifyPayPwd(SweepcatApi.getModifyPayPwdParams(oldPwd, pwd, pwdConfirm))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MsgInfo>() {
                        @Override
                        public void accept(MsgInfo msgInfo) throws Exception {
                            // Only a reply that passes API.check closes the screen; otherwise the
                            // activity stays open with the entered values.
                            if (API.check(ModifyPayPwdActivity.this, msgInfo)) {
                                // The server message is toasted only when a result object is
                                // present, but finish runs either way once the check passes.
                                if (msgInfo.getResult() != null) {
                                    CommonUtil.showToast(ModifyPayPwdActivity.this, msgInfo.getResult().getMsg());
                                }
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network error shows a message and keeps the screen open.
                            CommonUtil.showToast(ModifyPayPwdActivity.this, getString(R.string.system_error));
                        }
                    });
        }
    }


}
