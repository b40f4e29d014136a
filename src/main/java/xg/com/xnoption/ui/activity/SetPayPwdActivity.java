/*
 * Screen where the user types a payment password twice and submits it. The click handler validates
 * the two fields, shows a loading dialog and sends both values through the Retrofit API on an IO
 * thread. The result is handled on the main thread. An accepted response shows the server message,
 * refreshes stored user info and closes the screen. The UpdateListener success callback broadcasts
 * a login-status change and also closes the screen.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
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
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener,DialogInterface.OnDismissListener, UpdateListener {
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtPwdConrifm;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_paypwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_set_paypwd));
        mTopbar.setBackgroundDividerEnabled(false);
    }

    @OnClick(R.id.btn_login)
    @Override
    public void onClick(View v) {
        // Only the submit button is bound through @OnClick, so the default branch holds the submit
        // path.
        switch (v.getId()) {
            default:
                String pwd = mEtPwd.getText().toString();
                // An empty first field stops here, so in every later check pwd is non-empty.
                if (TextUtils.isEmpty(pwd)) {
                    CommonUtil.showToast(this,
                            getString(R.string.hint_input_old_pwd));
                    return;
                }
                String confrimPwd = mEtPwdConrifm.getText().toString();
                boolean isEmptyPwd = TextUtils.isEmpty(pwd);
                boolean isEmptyConfirm = TextUtils.isEmpty(confrimPwd);
                if (isEmptyPwd && isEmptyConfirm) {
                    CommonUtil.showToast(this,
                            getString(R.string.hint_inputnew_pwd_not_empty));
                    return;
                }
                // Because pwd is non-empty by now, this shows the confirm hint only when the
                // confirmation field is empty.
                if ((isEmptyPwd && !isEmptyConfirm)
                        || (!isEmptyPwd && isEmptyConfirm)) {
                    CommonUtil.showToast(this,
                            getString(R.string.hint_inputpwd_confirm));
                    return;
                }
                // The comparison is exact and case-sensitive, so for example "abc123" against
                // "abc124" shows the mismatch toast and sends nothing.
                if (!confrimPwd.equals(pwd)) {
                    CommonUtil.showToast(this,
                            getString(R.string.tips_eqlals_pwd));
                    return;
                }

                // This activity is passed as the loading dialog's dismiss listener, but onDismiss
                // does nothing.
                DialogUtil.showLoading(this, this);
                // Both entries go to SweepcatApi, which builds the request parameters. The server
                // receives the confirmation as well as the password.
                API.Retrofit().setPayPwd(SweepcatApi.getSetPayPwdParams(pwd, confrimPwd))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MsgInfo>() {
                            @Override
                            public void accept(MsgInfo msgInfo) throws Exception {
                                // The loading dialog is closed before the result is checked, so it
                                // also closes when API.check rejects the response.
                                DialogUtil.closeLoading();
                                if (API.check(SetPayPwdActivity.this, msgInfo)) {
                                    //更新一下用户信息
                                    if (msgInfo.getResult() != null) {
                                        // The server message is shown only when the result object
                                        // is present; the user-info refresh and finish still run
                                        // without it.
                                        CommonUtil.showToast(SetPayPwdActivity.this,msgInfo.getResult().getMsg());
                                    }
                                    UserData.updateInfo(SetPayPwdActivity.this);
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                DialogUtil.closeLoading();
                                // A network error shows a message and keeps the screen open.
                                CommonUtil.showToast(SetPayPwdActivity.this, getString(R.string.system_error));
                            }
                        });
                break;
            case R.id.btn_forget_pay_pwd:
                UIHelper.showForgetPayPwdPage(this);
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onSuccess() {
        // The login broadcast is sent before finish so that listeners get it while this activity
        // still exists.
        UIHelper.sendLoginStatusReceiver(this);//发送登录广播
        finish();
    }

    @Override
    public void onError(String msg, int code) {
    }
}
