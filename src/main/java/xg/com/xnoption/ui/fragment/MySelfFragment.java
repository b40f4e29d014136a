/*
 * Builds the personal-center screen. Its header shows either a logged-in card (portrait, name,
 * masked mobile, balance) or login/register buttons. Below it are six list rows and several
 * account buttons, all routed through one click handler. Login state and the unread-message count
 * are refreshed on first data load, on each visibility change, on a nav tap, and on two broadcasts
 * caught by an inner receiver. That receiver is registered in initViews and unregistered in
 * onDestroy. Config refreshes started from onNavClick come back through onSuccessConfig, which
 * relabels or hides the rows that depend on server settings.
 */
package xg.com.xnoption.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseFragment;
import xg.com.xnoption.ui.bean.NewMsgInfo;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.callback.UpdateConfigListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.PrefUtils;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CommListItemView;

/**
 * 个人中心页
 */
public class MySelfFragment extends BaseFragment implements View.OnClickListener, UpdateConfigListener {
    /**
     * Created in initViews and kept so onDestroy can unregister the same instance it registered.
     */
    private LoginStatusReceiver mReceiver;

    /**
     * Re-queries the unread count every time the fragment becomes visible, so the label catches up
     * with messages read on other screens.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        isNewMsg();
    }

    /**
     * 获取是否有新消息
     */
    private void isNewMsg() {
        // A logged-out user gets no network call. The label is hidden and 0 is sent so any count
        // shown elsewhere is cleared.
        if (!UserData.isLogin()) {
            mMsgRightV.setVisibility(View.INVISIBLE);
            UIHelper.sendMainDotMsg(mContext, 0);
            return;
        }
        // The highest message id stored in preferences goes into the request parameters; it is
        // null when nothing has been stored yet.
        String maxMsgId = PrefUtils.getString(mContext, Globa.CONFIG_MAX_MSG_ID, null);
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because both handlers touch views.
        API.Retrofit().isNewMsg(SweepcatApi.getIsNewMsgParams(maxMsgId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMsgInfo ->
                {
                    // Every branch either shows a count or hides the label and sends 0, so an old
                    // count never lingers. For example, num 3 shows "有3条新消息" and sends 3, while a
                    // null result, num 0 or a failed check hides the label and sends 0.
                    if (API.check(mContext, newMsgInfo)) {
                        NewMsgInfo.ResultEntity result = newMsgInfo.getResult();
                        if (result != null && result.getNum() > 0) {
                            mMsgRightV.setVisibility(View.VISIBLE);
                            mMsgRightV.setText("有" + result.getNum() + "条新消息");
                            UIHelper.sendMainDotMsg(mContext, result.getNum());
                        } else {
                            UIHelper.sendMainDotMsg(mContext, 0);
                            mMsgRightV.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        UIHelper.sendMainDotMsg(mContext, 0);
                        mMsgRightV.setVisibility(View.INVISIBLE);
                    }
                }, throwable ->
                {
                    // Request errors reset the count the same way instead of reaching the
                    // subscriber uncaught.
                    UIHelper.sendMainDotMsg(mContext, 0);
                    mMsgRightV.setVisibility(View.INVISIBLE);
                });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Runs the same check on first data load, in addition to onVisible.
        isNewMsg();
    }

    /**
     * The six rows are bound by ButterKnife, and their ids are handled one by one in onClick.
     */
    @BindView(R.id.item_comm1)
    CommListItemView mComm1;
    @BindView(R.id.item_comm2)
    CommListItemView mComm2;
    @BindView(R.id.item_comm3)
    CommListItemView mComm3;
    @BindView(R.id.item_comm4)
    CommListItemView mComm4;
    @BindView(R.id.item_comm5)
    CommListItemView mComm5;
    @BindView(R.id.item_comm6)
    CommListItemView mComm6;
    /**
     * Not bound by ButterKnife: it is taken from row 2's right-hand text in initViews. isNewMsg
     * dereferences it, so that method relies on initViews having run first.
     */
    private TextView mMsgRightV;

    @Override
    protected void initViews(View mRoot) {
        mMsgRightV = mComm2.getTvRightDesc();
        mMsgRightV.setTextColor(ContextCompat.getColor(mContext, R.color.main_toolbar_color));

        mComm1.setRes(getString(R.string.self_comm1), R.mipmap.ico_comm1, null);
        mComm2.setRes(getString(R.string.self_comm2), R.mipmap.ico_comm2, null);
        mComm3.setRes(getString(R.string.self_comm3), R.mipmap.ico_comm3, null);
        mComm4.setRes(getString(R.string.self_comm4), R.mipmap.ico_comm4, null);
        // Row 4 starts hidden and nothing here shows it again, although onClick still has a case
        // for it.
        mComm4.setVisibility(View.GONE);
        mComm5.setRes(getString(R.string.self_comm5), R.mipmap.ico_comm5, null);
        // Row 6 gets the real_bind_card label when online recharge is enabled and self_comm6
        // otherwise. onSuccessConfig repeats the same choice after a config refresh.
        mComm6.setRes(ConfigData.isEnableOnLineCz() ? getString(R.string.real_bind_card) : getString(R.string.self_comm6), R.mipmap.ico_comm6, null);
        mComm5.hideLine();

        mReceiver = new LoginStatusReceiver();
        // One receiver handles both the login-status and the message-count actions. It is
        // registered on mContext, so onDestroy must unregister it through that same context.
        IntentFilter intentFilter = new IntentFilter(UIHelper.ACTION_LOGIN_STATUS_CHANGE);
        intentFilter.addAction(UIHelper.ACTION_UPDATE_SELF_MSG_NUM);
        mContext.registerReceiver(mReceiver, intentFilter);
        // Paints the header straight away from stored user data instead of waiting for a
        // broadcast.
        updateLoginStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;
    }

    @BindView(R.id.iv_user_portrait)
    ImageView ivUserPortrait;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.rv_user)
    RelativeLayout mRvUser;
    @BindView(R.id.rv_no_login)
    RelativeLayout mRvNoLogin;
    @BindView(R.id.tv_balance)
    TextView tvBlance;
    @BindView(R.id.tv_blance_txt)
    TextView tvBlanceTxt;

    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;


    /**
     * Login-gated cases show a toast, open the login page and return. Withdraw and recharge
     * additionally block users whose real-name status is 0 or 2. The online-recharge flag then
     * picks between native pages and web-view pages.
     */
    @Override
    @OnClick({R.id.btn_rechatge, R.id.btn_tixian, R.id.btn_detailed, R.id.btn_setting, R.id.btn_login, R.id.btn_regist, R.id.rv_user,
            R.id.item_comm1, R.id.item_comm2, R.id.item_comm3, R.id.item_comm4, R.id.item_comm5, R.id.item_comm6})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(mContext, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(mContext);
                    return;
                } else {
                    // Any real-name status other than 0 or 2 falls through to the withdraw page.
                    if (UserData.getRealStatus() == 0 || UserData.getRealStatus() == 2) {//未实名认证
                        CommonUtil.showToast(mContext, getString(R.string.tips_use_real));
                        if (ConfigData.isEnableOnLineCz()) {
                            UIHelper.showRealNameBindCardPage(mContext);
                        } else {
                            UIHelper.showOfflineRealPage(mContext);
                        }
                        return;
                    }
                    if (ConfigData.isEnableOnLineCz()) {
                        UIHelper.showWithDrawCase(mContext);
                    } else {
                        UIHelper.showWebViewTixianPage(mContext);
                    }
                }
                break;
            case R.id.btn_rechatge:
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(mContext, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(mContext);
                    return;
                } else {
                    if (UserData.getRealStatus() == 0 || UserData.getRealStatus() == 2) {//未实名认证
                        CommonUtil.showToast(mContext, getString(R.string.tips_use_real));
                        if (ConfigData.isEnableOnLineCz()) {
                            UIHelper.showRealNameBindCardPage(mContext);
                        } else {
                            UIHelper.showOfflineRealPage(mContext);
                        }


                        return;
                    }
                    // Here the return has the same effect as the break that follows the if/else.
                    if (ConfigData.isEnableOnLineCz()) {
                        UIHelper.showRechargePage(mContext);
                        return;
                    } else {
                        UIHelper.showWebViewRechargePage(mContext);
                    }
                }
                break;
            case R.id.btn_detailed:
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(mContext, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(mContext);
                    return;
                }
                UIHelper.showDetailedPage(mContext);
                break;
            // The settings button and the user card both open settings.
            case R.id.btn_setting:
            case R.id.rv_user:
                UIHelper.showSettingPage(mContext);
                break;
            case R.id.btn_login:
                UIHelper.showLoginPage(mContext);
                break;
            case R.id.btn_regist:
                UIHelper.showRegistPage(mContext);
                break;
            case R.id.item_comm1:
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(mContext, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(mContext);
                    return;
                }
                UIHelper.showTransactionPage(mContext, 1);
                break;
            case R.id.item_comm2:
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(mContext, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(mContext);
                    return;
                }
                // showMsgPage needs an Activity, so mContext must be one here or the cast throws
                // ClassCastException.
                UIHelper.showMsgPage((Activity) mContext);
                break;
            case R.id.item_comm3:
                // The URL comes from config; onSuccessConfig hides this row when that URL is
                // empty.
                UIHelper.showWebViewPage(mContext, "帮助中心", ConfigData.getBangzhuzhongxin());
                break;
            case R.id.item_comm4:
                UIHelper.showChatPage(mContext, 2);
                break;
            case R.id.item_comm5:
                UIHelper.showWebViewPage(mContext, "风险提醒", ConfigData.getFengxian());
                break;
            case R.id.item_comm6:
                if (!UserData.isLogin()) {
                    CommonUtil.showToast(mContext, getString(R.string.hint_login_tips));
                    UIHelper.showLoginPage(mContext);
                    return;
                }
                // Unlike withdraw and recharge, only status 0 is redirected to bind-card here, so
                // status 2 reaches the bank list. With online recharge off, the offline page opens
                // whatever the status.
                if (ConfigData.isEnableOnLineCz()) {
                    if (UserData.getRealStatus() == 0) {
                        UIHelper.showRealNameBindCardPage(mContext);
                        return;
                    }
                    UIHelper.showMyBankListPage(mContext);
                } else {
                    UIHelper.showOfflineRealPage(mContext);
                }
                break;
        }
    }

    /**
     * Starts three refreshes in turn: config, unread count and user info. Because this fragment is
     * passed as the UpdateConfigListener, the config outcome arrives in onSuccessConfig or
     * onErrorConfig.
     */
    public void onNavClick() {

        Logger.w("onNavClick");

        ConfigData.updateConfigInfo(this);//更新配置数据
        isNewMsg();//获取新消息
        UserData.updateInfo(mContext);//刷新个人信息
    }

    @Override
    public void onSuccessConfig() {
        mComm6.setRes(ConfigData.isEnableOnLineCz() ? getString(R.string.real_bind_card) : getString(R.string.self_comm6), R.mipmap.ico_comm6, null);
        // initViews sets no visibility for rows 3 and 5, so both stay visible until the first
        // successful config refresh. After that, each row is hidden when its URL is empty. Row 4
        // is not touched and stays GONE.
        mComm5.setVisibility(TextUtils.isEmpty(ConfigData.getFengxian()) ? View.GONE : View.VISIBLE);
        mComm3.setVisibility(!TextUtils.isEmpty(ConfigData.getBangzhuzhongxin()) ? View.VISIBLE : View.GONE);

    }

    /**
     * A config error leaves the rows as they were.
     */
    @Override
    public void onErrorConfig(String msg, int code) {
    }

    /**
     * An inner (non-static) class, so it can call the fragment's updateLoginStatus and isNewMsg
     * directly.
     */
    class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent and any other action are ignored.
            if (intent != null) {
                if (intent.getAction().equals(UIHelper.ACTION_LOGIN_STATUS_CHANGE)) {
                    updateLoginStatus();
                } else if (intent.getAction().equals(UIHelper.ACTION_UPDATE_SELF_MSG_NUM)) {
                    isNewMsg();
                }
            }
        }
    }

    /**
     * Switches the header between the logged-in card and the login/register block, including the
     * balance and settings views.
     */
    private void updateLoginStatus() {
        if (UserData.isLogin()) {
            //设置登录信息
            UserInfo.ResultEntity userInfo = UserData.getUserInfo();
            btnSetting.setVisibility(View.VISIBLE);
            mRvNoLogin.setVisibility(View.GONE);
            mRvUser.setVisibility(View.VISIBLE);
            // The portrait is loaded only when a head-image URL is present; otherwise the
            // ImageView keeps its current image. The same default mipmap serves as both
            // placeholder and error image.
            if (!TextUtils.isEmpty(userInfo.getHeadimage())) {
                GlideHelper.loadCircle(mContext, userInfo.getHeadimage(), R.mipmap.ico_self_login_portrait, R.mipmap.ico_self_login_portrait, ivUserPortrait);
            }
            tvUserName.setText(userInfo.getName());
            tvBlance.setVisibility(View.VISIBLE);
            tvBlanceTxt.setVisibility(View.VISIBLE);
            tvBlance.setText(userInfo.getBalance());
            tvUserMobile.setText(CommonUtil.replaceMobileMiddle(userInfo.getMobile()));
        } else {
            // The logged-in texts are not cleared; they are only hidden together with their
            // containers.
            tvBlance.setVisibility(View.GONE);
            tvBlanceTxt.setVisibility(View.GONE);
            btnSetting.setVisibility(View.GONE);
            mRvNoLogin.setVisibility(View.VISIBLE);
            mRvUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that case is ignored here.
        try {
            if (mContext != null && mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
            }
        } catch (IllegalArgumentException e) {

        }
    }
}
