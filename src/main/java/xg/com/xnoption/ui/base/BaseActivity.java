/*
 * Base for the app's activities, built around a fixed onCreate sequence: optional light status
 * bar, registration with ActivityManage, layout inflation, ButterKnife binding, then the initViews
 * and initDatas hooks. onDestroy undoes the registration. The isActive flag links onStop and
 * onResume: onStop clears it when CommonUtil reports the app in the background, and the next
 * onResume refreshes user and config data once. MobclickAgent page tracking is paired across
 * onResume and onPause. Helpers toggle a progress spinner and install a no-network empty view
 * whose reload button goes through onClick to reload().
 */
package xg.com.xnoption.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.umeng.analytics.MobclickAgent;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.callback.UpdateConfigListener;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.ActivityManage;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.StatusBarUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, UpdateConfigListener {
    /**
     * Page name sent to MobclickAgent; it comes from getClass(), so each subclass is tracked under
     * its own runtime class name.
     */
    private final String mPackageNameUmeng = this.getClass().getName();
    /**
     * 判断当前页面是否不在后台，  是否在前台
     */
    public boolean isActive = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling runs before the activity is registered and before any layout is set;
        // a subclass returns false from issetStatusBarLightMode to skip it.
        if (issetStatusBarLightMode()) {
            setStatusBarLightMode();
        }
        // Registered before the layout is built; onDestroy removes it again, so the two calls must
        // stay paired.
        ActivityManage.getScreenManager().pushActivity(this);
        int layout = getLayoutId();
        // A layout id of 0 or less skips setContentView so a subclass can supply its own content;
        // ButterKnife.bind still runs against whatever content is present.
        if (layout > 0) {
            setContentView(getLayoutId());
        }
        // Binding comes before initViews so subclass hooks can use @BindView fields, and initViews
        // always runs before initDatas.
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    /**
     * 沉浸式状态栏处理，基类中不实现，如果其他类有其他方式的话，直接另写
     */
    protected void initImmersionBar() {
    }

    /**
     * 是否设置浅色模式（白色状态栏）
     *
     * @return
     */
    protected boolean issetStatusBarLightMode() {
        return true;
    }

    /**
     * 在setContentView后需要调用的方法
     */
    protected void initViews() {
    }

    /**
     * 初始化数据
     */
    protected void initDatas() {
    }

    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 更改状态栏颜色为浅色且状态栏图标和字符颜色为深色
     */
    protected void setStatusBarLightMode() {
        // The state passed to StatusBarUtil.setColor depends on whether QMUIStatusBarHelper
        // switched the bar to light mode: 0 on success, 112 otherwise. The colour is opaque white
        // (0xFFFFFFFF) either way.
        int state = 112;
        boolean result = QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (result) {
            state = 0;
        } else {
            state = 112;
        }
        StatusBarUtil.setColor(this, 0xFFFFFFFF, state);
    }

    /**
     * 给顶部栏添加返回按钮
     *
     * @param mTopBar
     */
    protected void initTopBar(QMUITopBar mTopBar) {
        // The back button calls onBackPressed, so a subclass that overrides onBackPressed also
        // changes what this button does.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.getScreenManager().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPackageNameUmeng);
        MobclickAgent.onResume(this);
        // This runs only after onStop cleared the flag while the app was in the background, so
        // moving between this app's own screens never refetches. The flag is reset first, so the
        // refresh happens once per return. Only logged-in users get the message broadcast and the
        // user-info update; the config update always runs.
        if (isActive == false) {  //如果后台切换到前台 重新获取用户信息
            isActive = true;
            if (UserData.isLogin()) {   //已经登录了
                UIHelper.sendUpdateNewMsgReceiver(this);
                UserData.updateInfo(this);  //不管哪个页面都要更新用户信息
            }
            ConfigData.updateConfigInfo(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each activity keeps its own flag, and it is cleared only when CommonUtil reports the
        // whole app in the background, not on every stop.
        if (CommonUtil.isOnBackground(this)) { //后台
            isActive = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPackageNameUmeng); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    /**
     * A null view is ignored, so screens without a progress view can still call this and
     * hideProgress.
     */
    protected void showProgress(CircleProgressView progressView) {
        if (progressView != null) {
            progressView.spin();
            progressView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress(CircleProgressView progressView) {
        if (progressView != null) {
            progressView.stopSpinning();
            progressView.setVisibility(View.GONE);
        }
    }

    protected void showNoNetWork(BaseQuickAdapter adapter) {
        // Inflates a new empty view on each call and makes this activity the reload button's
        // listener. A tap reaches onClick and then reload(), which does nothing unless a subclass
        // overrides it.
        View noNetWorkView = View.inflate(this, R.layout.empty_no_network, null);
        noNetWorkView.findViewById(R.id.btn_reload).setOnClickListener(this);
        adapter.setEmptyView(noNetWorkView);
        adapter.getEmptyView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reload) {
            reload();
        }
    }

    protected void reload() {

    }

    /**
     * Both config callbacks are empty here; subclasses override them to react to config results.
     */
    @Override
    public void onSuccessConfig() {

    }

    @Override
    public void onErrorConfig(String msg, int code) {

    }
}
