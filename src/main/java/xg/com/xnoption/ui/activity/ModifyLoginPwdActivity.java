/*
 * Change-password screen. The submit button checks the three fields in order, showing a toast and
 * stopping at the first failure, then sends the old password, new password and confirmation
 * through the Retrofit API. A response passing API.check shows the server message when there is
 * one and closes the screen.
 */
package xg.com.xnoption.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class ModifyLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText mEtNewPwdConfirm;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_loginpwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_loginpwd));
        mTopbar.setBackgroundDividerEnabled(false);
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View v) {
        String oldPwd = mEtOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            CommonUtil.showToast(this, getString(R.string.hint_input_old_pwd));
            return;
        }
        String pwd = mEtNewPwd.getText().toString();
        String pwdConfirm = mEtNewPwdConfirm.getText().toString();
        // Both new fields empty gets the not-empty hint; exactly one empty fails the next check
        // instead. Example: new password "abc" with an empty confirmation passes here and stops at
        // the confirm hint.
        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pwdConfirm)) {
            CommonUtil.showToast(this, getString(R.string.hint_inputnew_pwd_not_empty));
            return;
        }
        if (TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdConfirm) || !TextUtils.isEmpty(pwd) && TextUtils.isEmpty(pwdConfirm)) {
            CommonUtil.showToast(this, getString(R.string.hint_inputpwd_confirm));
            return;
        }
        // By this point both new values are non-empty, so only their text is compared.
        if (!pwd.equals(pwdConfirm)) {
            CommonUtil.showToast(this, getString(R.string.tips_eqlals_pwd));
            return;
        }
        // The confirmation is sent as well, though it equals the new password by now.
        API.Retrofit().modifyLoginPwd(SweepcatApi.getModifyLoginPwdParams(oldPwd, pwd, pwdConfirm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        // A response that fails API.check leaves the screen open with nothing else
                        // done here.
                        if (API.check(ModifyLoginPwdActivity.this, msgInfo)) {
                            // When getResult is null no toast is shown, but the screen still
                            // closes.
                            if(msgInfo.getResult()!= null){
                                CommonUtil.showToast(ModifyLoginPwdActivity.this, msgInfo.getResult().getMsg());
                            }
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error shows a message and keeps the screen open.
                        CommonUtil.showToast(ModifyLoginPwdActivity.this, getString(R.string.system_error));
                    }
                });
    }
}
