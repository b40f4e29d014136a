/*
 * Settings screen that shows the user's portrait, masked mobile number, password states, app
 * version and update hint, along with an update check and logout. A receiver registered in
 * initViews re-renders those rows on each login-status broadcast and is unregistered in onDestroy.
 * Changing the portrait opens a bottom sheet whose buttons start a camera or gallery picker. Both
 * pickers return under the same request code to onActivityResult, which previews the image and
 * uploads it as multipart form data. The sheet is kept in a field so the upload callback can
 * dismiss it.
 */
package xg.com.xnoption.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.callback.UpdateListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.update.UpdateManager;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.PrefUtils;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CommListItemView;

public class SettingActivity extends BaseActivity implements View.OnClickListener,  UpdateListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.item_mobile)
    CommListItemView itemMobile;
    @BindView(R.id.item_login_pwd)
    CommListItemView mItemLoginPwd;
    @BindView(R.id.item_pay_pwd)
    CommListItemView mItemPayPwd;
    @BindView(R.id.item_ver)
    CommListItemView mItemVer;
    @BindView(R.id.item_checkv)
    CommListItemView mItemCheckv;
    @BindView(R.id.btn_loginout)
    TextView btnLoginOut;
    @BindView(R.id.item_portrait)
    CommListItemView mItemPortait;

    /**
     * Created and registered in initViews. onDestroy unregisters it unconditionally, and Android
     * throws IllegalArgumentException for a receiver that was never registered.
     */
    private LoginStatusReceiver mReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.setting));
        mTopbar.setBackgroundDividerEnabled(false);
        mReceiver = new LoginStatusReceiver();
        IntentFilter intentFilter = new IntentFilter(UIHelper.ACTION_LOGIN_STATUS_CHANGE);
        registerReceiver(mReceiver, intentFilter);
        // The config is fetched again only when the previous config request did not succeed.
        if (!ConfigData.isRequestSuccess()){
            ConfigData.updateConfigInfo(this);
        }
        updateInfo();
        // The version row shows "V" followed by the version name; a name of 1.2.0 appears as
        // V1.2.0.
        mItemVer.setRes(getString(R.string.ver_name), 0, "V" + CommonUtil.getVersionName(this));
        mItemCheckv.hideLine();
        mItemCheckv.setRes(getString(R.string.new_ver_check), 0, null);
        mItemVer.getIvArrow().setVisibility(View.INVISIBLE);
        // A stored update version of 0, the default, never beats a real version code. A stored 12
        // against an installed 10 shows the "有新版本" hint in the toolbar colour.
        int newVer = PrefUtils.getInt(this, Globa.config_update_version, 0);
        if (newVer > CommonUtil.getVersionCode(this)){
            TextView tvRightDesc = mItemCheckv.getTvRightDesc();
            tvRightDesc.setText("有新版本");
            tvRightDesc.setTextColor(ContextCompat.getColor(this,R.color.main_toolbar_color));
            tvRightDesc.setVisibility(View.VISIBLE);
        }
        // Shows the stored update version as a long toast each time the screen is set up.
        CommonUtil.showLongToast(this,"ver ="+newVer);
    }

    /**
     * Fills every user-dependent row from the cached UserData values. It runs once during setup
     * and again on each broadcast the receiver gets, so the rows follow login and logout.
     */
    private void updateInfo() {
        UserInfo.ResultEntity info = UserData.getUserInfo();
        mItemPortait.setRes(getString(R.string.setting_porarait), 0, null);
        mItemPortait.setRighImg(info.getHeadimage());

        mItemPortait.getIvArrow().setVisibility(View.INVISIBLE);
        // The mobile row shows the value returned by CommonUtil.replaceMobileMiddle, not the raw
        // number.
        String mobile = CommonUtil.replaceMobileMiddle(info.getMobile());
        itemMobile.setRes(getString(R.string.setting_mobile), 0, mobile);
        itemMobile.getIvArrow().setVisibility(View.INVISIBLE);
        mItemLoginPwd.setRes(getString(R.string.setting_login_pwd), 0, "修改");
        boolean isSet = UserData.isSetPayPwd();
        // The right-hand text is "修改" when a pay password exists and "未设置" when it does not.
        // onClick reads the same flag to pick the page.
        mItemPayPwd.setRes(getString(R.string.setting_pay_pwd), 0, isSet ? "修改" : "未设置");
        // The logout button is hidden while no user is logged in.
        btnLoginOut.setVisibility(UserData.isLogin()?View.VISIBLE:View.GONE);
    }

    @Override
    @OnClick({R.id.btn_loginout, R.id.item_login_pwd, R.id.item_pay_pwd, R.id.item_portrait,R.id.item_ver,R.id.item_checkv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_checkv://版本检查
                String url = API.DOMAIN + "appupdate/check";
                // The update URL is API.DOMAIN with appupdate/check appended; the builder settings
                // must be applied before check() starts the request.
                UpdateManager.create(this).setUrl(url).setNotifyId(998).setShowMsg(true).check();
                break;
            case R.id.item_portrait://更改头像
                showSelectDialog();
                break;
            case R.id.item_ver:
                //查看版本
                CommonUtil.showToast(this,"内部Version:"+CommonUtil.getVersionCode(this));

                break;
            case R.id.item_login_pwd://修改登录密码
                UIHelper.showModifyPwdPage(this);
                break;
            case R.id.item_pay_pwd://修改支付密码
                // The flag is read again at click time instead of being taken from the row text,
                // so the chosen page matches UserData even if the row is stale.
                boolean isSet = UserData.isSetPayPwd();
                if (isSet) {
                    //修改支付密码 有旧密码
                    UIHelper.showModifyPayPwdPage(this);
                } else {
                    //设置支付密码
                    UIHelper.showSetPayPwdPage(this);
                }
                break;
            case R.id.btn_loginout://推出登录
                // Logout happens only when the confirm control inside dialog_loginout is clicked.
                // It clears the login, sends the new-message broadcast and then finishes.
                DialogUtil.showCommonCustomDialog(this, R.layout.dialog_loginout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserData.loginOut(SettingActivity.this);
                        UIHelper.sendUpdateNewMsgReceiver(SettingActivity.this);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Holds the most recent portrait sheet. The upload success callback dismisses whichever sheet
     * this points to at that moment.
     */
    private QMUIBottomSheet dialog;

    private void showSelectDialog() {
        // Each call builds a new sheet and overwrites the field.
        dialog = new QMUIBottomSheet(this);
        dialog.setContentView(R.layout.update_portrait);
        View btnPhoto = dialog.findViewById(R.id.btn_photo);
        View btnSelector = dialog.findViewById(R.id.btn_selector);
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
            }
        });
        btnSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSelector();
            }
        });
        dialog.show();
    }


    /**
     * Single-image gallery pick with a camera button, cropping and compression. The result arrives
     * in onActivityResult under CHOOSE_REQUEST.
     */
    private void enterSelector() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(true)// 是否自由裁剪
                .circleDimmedLayer(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the receiver does not outlive the activity.
        unregisterReceiver(mReceiver);
    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String msg, int code) {
    }

    /**
     * An inner class so that onReceive can call this activity's updateInfo directly.
     */
    class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择回调
                    // Only the first selected item is used, which matches the single-selection
                    // mode both pickers request.
                    List<LocalMedia> resultSelector = PictureSelector.obtainMultipleResult(data);

                    if (resultSelector != null && resultSelector.size() > 0) {
                        LocalMedia img = resultSelector.get(0);
                        String path;
                        // The compressed file is preferred; the original path is used when no
                        // compressed path was produced.
                        if (TextUtils.isEmpty(img.getCompressPath())) {
                            path = img.getPath();
                        } else {
                            path = img.getCompressPath();
                        }
                        // The preview is set before the upload finishes, so the new image stays
                        // shown even if the upload fails.
                        mItemPortait.setRighImg(path);//换成自己上传的头像
                        uploadImg(path);

                    }
                    break;
                default:
                    break;
            }
        }

    }


    private void photo() {
        // Camera capture with a 1:1 crop ratio and a 320 by 320 Glide override. It uses the same
        // request code as the gallery, so both share one result handler.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否显示拍照按钮
                .compress(true)// 是否压缩
                .glideOverride(320, 320)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)// 是否自由裁剪
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void uploadImg(String url) {

        File file = new File(url);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> map = new HashMap<>();
        // Each signing value from SweepcatApi.getUserParams is copied into its own text/plain part
        // under the same key.
        Map<String, String> signParams = SweepcatApi.getUserParams();
        map.put("timestamp", RequestBody.create(MediaType.parse("text/plain"), signParams.get("timestamp")));
        map.put("platform", RequestBody.create(MediaType.parse("text/plain"), signParams.get("platform")));
        map.put("platform_version", RequestBody.create(MediaType.parse("text/plain"), signParams.get("platform_version")));
        map.put("device_id", RequestBody.create(MediaType.parse("text/plain"), signParams.get("device_id")));
        map.put("app_channel", RequestBody.create(MediaType.parse("text/plain"), signParams.get("app_channel")));
        map.put("version", RequestBody.create(MediaType.parse("text/plain"), signParams.get("version")));
        map.put("pkg", RequestBody.create(MediaType.parse("text/plain"), signParams.get("pkg")));
        map.put("user_id", RequestBody.create(MediaType.parse("text/plain"), signParams.get("user_id")));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), signParams.get("token")));
        map.put("sign", RequestBody.create(MediaType.parse("text/plain"), signParams.get("sign")));
        map.put("image\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers both callbacks
        // on the main thread, so the toasts and dismiss can touch the UI.
        API.Retrofit().uploadImgV3(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                // Only an accepted response shows the toast, closes the sheet and refreshes user
                // info; a network failure shows an error toast.
                if (API.check(SettingActivity.this, response.body())) {
                    CommonUtil.showToast(SettingActivity.this, "上传成功");
                    // Dismisses the sheet stored by showSelectDialog.
                    dialog.dismiss();
                    UserData.updateInfo(SettingActivity.this);
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                // On failure the sheet stays open and the local preview is not reverted.
                CommonUtil.showToast(SettingActivity.this, getString(R.string.system_error));
            }
        });


    }
}
