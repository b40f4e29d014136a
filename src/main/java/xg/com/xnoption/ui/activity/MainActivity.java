/*
 * Main screen host. It sets up the bottom navigation fragment once app configuration is available,
 * either already cached or fetched by getConfig, and starts XgService alongside itself. A Timer
 * task fires every 30 seconds; while the activity is active it refreshes the current tab's
 * real-time data on the UI thread, refetches configuration when CommonUtil.checkConfig returns
 * true, and revalidates the login if a user is logged in. A broadcast receiver refreshes the
 * self-selection list or switches tab. onDestroy cancels the timer, unregisters the receiver and
 * stops the service.
 */
package xg.com.xnoption.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.ConfigInfo;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.fragment.NavFragment;
import xg.com.xnoption.ui.fragment.SelfSelectionFragment;
import xg.com.xnoption.ui.services.XgService;
import xg.com.xnoption.ui.update.UpdateManager;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.PrefUtils;
import xg.com.xnoption.ui.utils.StatusBarUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.NavigationButton;

public class MainActivity extends BaseActivity implements NavFragment.OnNavigationReselectListener, View.OnClickListener {

   private static final String TAB_HOME_FRAGMENT = "home";
    private static final String TAB_MESSAGE_FRAGMENT = "message";
    private static final String TAB_PROFILE_FRAGMENT = "profile";
    private static final String TAB_CART_FRAGMENT = "shoppingcart";

    //导航条fragment管理器
    private FragmentManager mFragmentManager;
    //导航条
    public NavFragment mNavBar;
    //最后一次按返回键退出的时间戳
    private long exitTime = 2000;
    @BindView(R.id.no_net_work_view)
    View mNoNetWorkView;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    @BindView(R.id.top_bar)
    View mTopBar;
    @BindView(R.id.activity_main_ui)
    LinearLayout mMainUi;
    @BindView(R.id.main_container)
    View mainContainer;

    /**
     * Created and registered in initDatas and unregistered in onDestroy.
     */
    private   MainReceiver mainReceiver;

    public NavFragment getNavBar() {
        return mNavBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        timer=new Timer();
        task=new Task();
        // The first run comes after 30 s and then repeats every 30 s; Task runs on the Timer's own
        // thread, not the UI thread.
        timer.schedule(task,30*1000,30*1000);
        StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.main_toolbar_color),0);
    }

    @Override
    protected boolean issetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        initLogger();

        if (API.DOMAIN.equals(API.TEST)) {
            CommonUtil.showLongToast(this, "此版本为测试服务器，仅供测试使用!!");
        }
        mainReceiver = new MainReceiver();
        IntentFilter intentFilter = new IntentFilter(UIHelper.ACTION_JUMP_CART);
        intentFilter.addAction(UIHelper.ACTION_REFRESH_ZIXUANLIST);
        registerReceiver(mainReceiver, intentFilter);

        mFragmentManager = getSupportFragmentManager();
        mNavBar = (NavFragment) mFragmentManager.findFragmentById(R.id.fag_nav);
        // The navigation bar stays hidden until configuration is known; the cached branch below
        // shows it at once, otherwise getConfig shows it when a response arrives.
        mNavBar.getChildFragmentManager().beginTransaction().hide(mNavBar).commit();

        // With config already fetched successfully, the tabs are built at once and no config
        // request is made; the update check is queued for a second later.
        if(ConfigData.isRequestSuccess()){
            mTopBar.setVisibility(View.GONE);
            checkAppUpdate();
            mNavBar.getChildFragmentManager().beginTransaction().show(mNavBar).commit();
            mNavBar.setup(this, mFragmentManager, R.id.main_container, this);
        } else {
            getConfig();
        }
        
        Intent intent = new Intent();
        intent.setClass(this, XgService.class);
        // Paired with stopService in onDestroy.
        startService(intent);
    }

    /**
     * 获取APP配置信息
     */
    private void getConfig() {
        // The progress view stays up until either consumer below calls hideProgress.
        showProgress(mProgress);
        // A zero delay still posts the work, so it runs only after the current main-thread
        // message, such as initDatas, has finished.
        mMainUi.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNavBar = (NavFragment) mFragmentManager.findFragmentById(R.id.fag_nav);
                API.Retrofit().getConfig(SweepcatApi.getSignParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ConfigInfo>() {
                            @Override
                            public void accept(ConfigInfo configInfo) throws Exception {
                                hideProgress(mProgress);
                                // Any response, accepted or not, reveals the main UI and the
                                // navigation bar; only a response passing API.check is saved and
                                // used to build the tabs.
                                mTopBar.setVisibility(View.GONE);
                                mNavBar.getChildFragmentManager().beginTransaction().show(mNavBar).commit();
                                mMainUi.setVisibility(View.VISIBLE);
                                mainContainer.setVisibility(View.VISIBLE);

                                if(API.check(MainActivity.this,configInfo)){
                                    ConfigData.saveInfo(configInfo);
                                    mNavBar.setup(MainActivity.this, mFragmentManager, R.id.main_container, MainActivity.this);
                                } else {
                                    // A rejected response records the config flag as false and
                                    // shows the no-network view with its reload button; the update
                                    // check below still runs.
                                    PrefUtils.putBoolean(CommonUtil.getContext(),Globa.config_request_success, false);
                                    mNoNetWorkView.setVisibility(View.VISIBLE);
                                }
                                checkAppUpdate();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress(mProgress);
                                // A network error also records failure, but no update check is
                                // made and the navigation bar stays hidden.
                                PrefUtils.putBoolean(CommonUtil.getContext(), Globa.config_request_success, false);
                                mMainUi.setVisibility(View.VISIBLE);
                                mNoNetWorkView.setVisibility(View.VISIBLE);
                            }
                        });
            }
        },0);
    }

    /*检查app更新信息*/
    private void checkAppUpdate() {
        // Runs one second after being posted; notify id 998 and the URL built from API.DOMAIN are
        // passed straight to UpdateManager.
        mMainUi.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = API.DOMAIN + "appupdate/check";
                UpdateManager.create(MainActivity.this)
                        .setUrl(url)
                        .setNotifyId(998)
                        .setShowMsg(false)/** 是否提示最新版本或检查出错 */
                        .check();
            }
        },1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen refreshes the self-selection tab only when that fragment exists
        // and a user is logged in.
        if (mNavBar != null && mNavBar.getZixuanFragment() != null && UserData.isLogin()) {
            SelfSelectionFragment zixuanFragment = mNavBar.getZixuanFragment();
            zixuanFragment.refreshRealData();
        }
    }

    // 有意留空：此处不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    private void initLogger() {
        // The logger is global, so adapters from an earlier MainActivity are dropped first.
        Logger.clearLogAdapters();
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 隐藏线程信息 默认：显示
                .methodCount(0)         // 决定要显示的方法行数
                .methodOffset(3)        // 隐藏内部方法调用到偏移量
                .tag("Only Littme")     // （可选）日志记录每个日志的全局标记
                .build();
        // This adapter prints with the format built above: no thread info and no method lines.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        Logger.addLogAdapter(new AndroidLogAdapter() {
            // isLoggable always returns false, so this second adapter prints nothing, and output
            // comes only from the first one.
            @Override public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    //选中购物车
    public void goShop() {
        mNavBar.select(0);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: with exitTime at its initial 2000, any real
        // clock gives a difference far above 2000, so the first press only shows the hint and sets
        // exitTime to now; a second press 1500 ms later gives 1500, not above 2000, so
        // super.onBackPressed runs.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            CommonUtil.showToast(this, getString(R.string.str_app_exit_confirm));
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // REQUEST_LAST_NAV reselects the last navigation tab and OPEN_SEARCH refreshes the
            // self-selection list; other request codes are ignored.
            case UIHelper.REQUEST_LAST_NAV:
                if (mNavBar != null) {
                    mNavBar.selectLast();
                }
                break;
            case UIHelper.OPEN_SEARCH:
                if (mNavBar.getZixuanFragment() != null) {
                    mNavBar.getZixuanFragment().refreshRealData();
                }
                break;
        }
    }

    // 再次点击底部TAB消息等
    @Override
    public void onReselect(NavigationButton navigationButton) {

    }

    /**
     * 验证登录状态
     */
    private void validLoginStatus() {
        // Called from the timer task only while logged in; the reply is only passed to API.check,
        // and errors are swallowed with nothing further done here.
        API.Retrofit().validLogin(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        if (API.check(MainActivity.this, msgInfo)) {
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops any further Task runs before the receiver and service
        // are torn down.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(task!=null){
            task.cancel();
            task=null;
        }
        // Matches registerReceiver in initDatas, just as stopService below ends the XgService
        // started there.
        unregisterReceiver(mainReceiver);
        Intent intent=new Intent();
        intent.setClass(this,XgService.class);
        stopService(intent);
    }

    @Override
    @OnClick(R.id.btn_reload)
    public void onClick(View v) {
        // Retries the config fetch from scratch; getConfig brings the progress view back while it
        // waits.
        if(v.getId() == R.id.btn_reload){
            mNoNetWorkView.setVisibility(View.GONE);
            mTopBar.setVisibility(View.VISIBLE);
            getConfig();
        }
    }

    class MainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_REFRESH_ZIXUANLIST refreshes the self-selection list; the only other
            // registered action, ACTION_JUMP_CART, switches to navigation index 2.
            if (intent != null && intent.getAction().equals(UIHelper.ACTION_REFRESH_ZIXUANLIST)) {
                if (mNavBar != null && mNavBar.getZixuanFragment() != null) {
                    mNavBar.getZixuanFragment().refreshRealData();
                }
            } else {
                mNavBar.select(2);
            }
        }
    }
    /**
     * Both are created in initViews and cancelled and cleared in onDestroy.
     */
    private Timer timer;
    private Task task;
    public class Task extends TimerTask{
        @Override
        public void run() {
            Logger.w("start Real Task");
                // While isActive is false the tick only logs and does nothing else.
                if(isActive){
                    // View work is posted to the UI thread because this method runs on the Timer
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNavBar.refreshCurNavRealData();
                        }
                    });
                    // The last config refresh time defaults to 0 when none was stored;
                    // CommonUtil.checkConfig decides from it whether config is fetched again.
                    long configRefreshTime=PrefUtils.getLong(MainActivity.this, Globa.config_refresh_data,0);
                    boolean isEx=CommonUtil.checkConfig(configRefreshTime);
                    Logger.w("checkConfig =="+isEx);
                    if(isEx){
                        ConfigData.updateConfigInfo(MainActivity.this);
                    }

                    // The login is revalidated on each active tick, about every 30 seconds, but
                    // only while a user is logged in.
                    if(UserData.isLogin()) {
                        validLoginStatus();
                    }
                } else {
                    Logger.w(" OnBackground");
                }
        }
    }
}
