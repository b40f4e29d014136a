/*
 * Login screen. It prefills the mobile number saved by the last accepted login and restyles each
 * input's border as text is entered. On the login button it sends the mobile number and password
 * through the Retrofit API on an IO thread and handles the result on the main thread. A response
 * that passes API.check is stored through UserData, and the mobile number is saved for the next
 * visit. The UpdateListener callbacks close the screen and broadcast the login status; register
 * replaces this screen, while forgot-password opens on top of it.
 */
package xg.com.xnoption.ui.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.PrefUtils;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.utils.UriUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,UpdateListener {

	@BindView(R.id.topbar)
	QMUITopBar mTopbar;
	@BindView(R.id.et_login_mobile)
	EditText etLoginMobile;
	@BindView(R.id.et_login_pwd)
	EditText etLoginPwd;
	@BindView(R.id.ll_inut_mobile)
	LinearLayout llInputMobile;
	@BindView(R.id.llInputPwd)
	LinearLayout llInputPwd;
    /**
     * Created on the first login attempt and reused by later attempts; both result callbacks
     * dismiss it only if it is still showing.
     */
    private QMUITipDialog loadingDialog;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		super.initViews();
		initTopBar(mTopbar);
		mTopbar.setTitle(getString(R.string.login));

		// Reads the number saved by an earlier accepted login; the empty default leaves the field
		// blank.
		String cahceMobile = PrefUtils.getString(this,Globa.PREF_LOGIN_USER_MOBILE,"");
		if(!TextUtils.isEmpty(cahceMobile)) {
		    etLoginMobile.setText(cahceMobile);
            // The border is set by hand here because setText runs before the text watchers below
            // are attached, so no watcher fires for the prefilled text.
            llInputMobile.setBackgroundResource(R.drawable.shape_main_stroke_larger);
		}

		etLoginMobile.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Any non-empty text gives the highlighted border, and clearing the field back
					// to zero characters restores the gray one; the password watcher below keeps
					// the same rule.
					if(s != null && s.length() >= 1) {
						llInputMobile.setBackgroundResource(R.drawable.shape_main_stroke_larger);
					} else {
						llInputMobile.setBackgroundResource(R.drawable.shape_gray_stroke_dddddd_larger);
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		etLoginPwd.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s != null && s.length() >= 1) {
						llInputPwd.setBackgroundResource(R.drawable.shape_main_stroke_larger);
					} else {
						llInputPwd.setBackgroundResource(R.drawable.shape_gray_stroke_dddddd_larger);
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
	}

    @Override
    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.forget_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Declared final so the anonymous success consumer can capture it and write it to
                // preferences.
                final String mobile = etLoginMobile.getText().toString();
                String pwd = etLoginPwd.getText().toString();
                if (!CommonUtil.checkMobile(this, mobile)) {
                    // 密码验证
                    if(TextUtils.isEmpty(pwd)){
                        CommonUtil.showToast(this,getString(R.string.hint_pwd_not_empty));
                        return;
                    }
                    // 登录
                    if(loadingDialog == null){
                        loadingDialog = DialogUtil.createLoadingTipsDialog(this, getString(R.string.login_tips));
                    }
                    loadingDialog.show();
                    // Subscribed on the IO scheduler and observed on the main thread, so both
                    // consumers below can touch the dialog and views directly.
                    API.Retrofit().login(SweepcatApi.getLoginParams(mobile, pwd))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<UserInfo>() {
                                @Override
                                public void accept(UserInfo userInfo) throws Exception {
                                    if(loadingDialog != null && loadingDialog.isShowing()){
                                        loadingDialog.dismiss();
                                    }
                                    // Only a response accepted by API.check is saved; otherwise
                                    // the dialog is dismissed and nothing is stored.
                                    if (API.check(LoginActivity.this, userInfo)) {
                                        //登录信息验证
                                        UserData.saveLogin(userInfo);
                                        UserData.updateUserInfo(LoginActivity.this);
                                        // Saving the number last means initViews prefills only
                                        // numbers from logins that passed the check.
                                        PrefUtils.putString(LoginActivity.this,Globa.PREF_LOGIN_USER_MOBILE,mobile);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if(loadingDialog != null && loadingDialog.isShowing()){
                                        loadingDialog.dismiss();
                                    }
                                    // Network or parsing errors keep the screen open and add the
                                    // throwable's message to the toast.
                                    CommonUtil.showToast(LoginActivity.this,"登陆失败："+throwable.getMessage());
                                }
                            });
                }
                break;
            case R.id.btn_regist:
                UIHelper.showRegistPage(this);
                // Registration replaces the login screen, unlike the forgotten-password page
                // below, which opens with this screen kept underneath.
                finish();
                break;
            case R.id.forget_pwd:
                UIHelper.showForgetPage(this);
                break;
        }
    }


    private void chooseFile() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 0x0a);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0x0a:
                if (resultCode == RESULT_OK) {
                    String videoUrl = UriUtils.getPath(this, data.getData());
                    EpVideo epVideo = new EpVideo(videoUrl);
                    epVideo.clip(0, 5);//裁剪视频，前面是start时间，后面是End时间  单位都是秒

                    final String outPath = Environment.getExternalStorageDirectory().getPath() + "/EpMedia/out.mp4";
                    EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.parse(outPath), "video/mp4");
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(LoginActivity.this,"编辑失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgress(float v) {

                        }
                    });
                } else {
                    Toast.makeText(this, "选择一个视频", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        // finish() only schedules the close, so the keyboard hiding and both broadcasts after it
        // still run; success sends the new-message broadcast before the login-status one.
        UIHelper.sendUpdateNewMsgReceiver(LoginActivity.this);
        finish();
        QMUIKeyboardHelper.hideKeyboard(mTopbar);
        UIHelper.sendLoginStatusReceiver(LoginActivity.this);
    }

    @Override
    public void onError(String msg, int code) {
        // msg and code are not used; the screen closes the same way, but only the login-status
        // broadcast is sent.
        finish();
        UIHelper.sendLoginStatusReceiver(LoginActivity.this);
    }
}
