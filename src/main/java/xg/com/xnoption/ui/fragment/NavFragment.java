/*
 * Runs the bottom navigation bar: each of five NavigationButtons names a Fragment class, and
 * select creates that fragment on first use, adds it to the container, hides the current one and
 * shows the new one in one transaction committed at once. setup must follow initViews, and select
 * does nothing until setup has supplied the FragmentManager. A receiver registered in initViews
 * and unregistered in onDestroy drives the red dot and tab jumps; the inquiry tab opens a separate
 * page, and selectLast returns to the last other tab.
 */
package xg.com.xnoption.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseFragment;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.NavigationButton;

/**
 * 底部导航条：每个按钮对应一个Tab Fragment，首次选中时创建并加入容器，切换时显示当前、隐藏其它
 */
public class NavFragment extends BaseFragment {
    /**
     * Indexes into mNavButtons, matching the order in which initViews fills the array.
     */
    private static final int NAV_HOME = 0;
    private static final int NAV_GOODS = 1;
    private static final int NAV_ZIXUAN = 2;
    private static final int NAV_INQUIRY = 3;
    private static final int NAV_ME = 4;

    private NavigationButton[] mNavButtons;
    private FragmentManager mFragmentManager;
    private OnNavigationReselectListener mOnNavigationReselectListener;
    /**
     * 当前Tab；最后一个内容Tab（询价Tab只打开询价页，返回后回到它）
     */
    private int mCurrentIndex = -1;
    /**
     * Choosing Home (0) then the inquiry tab (3) leaves mCurrentIndex 3 and mLastIndex 0, so
     * selectLast goes back to Home.
     */
    private int mLastIndex = -1;
    private int mContainerId;
    private NavReceiver mReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @Override
    protected void initViews(View mRoot) {
        mNavButtons = new NavigationButton[]{
                (NavigationButton) mRoot.findViewById(R.id.nav_item_home),
                (NavigationButton) mRoot.findViewById(R.id.nav_item_goods),
                (NavigationButton) mRoot.findViewById(R.id.nav_item_zixuan),
                (NavigationButton) mRoot.findViewById(R.id.nav_item_inquiry),
                (NavigationButton) mRoot.findViewById(R.id.nav_item_me)};
        // Each button keeps only its Fragment class; the fragment itself is created lazily in
        // select.
        mNavButtons[NAV_HOME].init(R.drawable.selector_nav_icon, "首页", HomeFragment.class);
        mNavButtons[NAV_GOODS].init(R.drawable.selector_nav_icon, "商品", GoodsFragment.class);
        mNavButtons[NAV_ZIXUAN].init(R.drawable.selector_nav_icon, "自选", SelfSelectionFragment.class);
        mNavButtons[NAV_INQUIRY].init(R.drawable.selector_nav_icon, "询价", InquiryFragment.class);
        mNavButtons[NAV_ME].init(R.drawable.selector_nav_icon, "我的", MySelfFragment.class);
        for (NavigationButton button : mNavButtons) {
            button.setOnClickListener(this);
        }

        mReceiver = new NavReceiver();
        IntentFilter intentFilter = new IntentFilter(UIHelper.ACTION_IS_NEW_MSG);
        intentFilter.addAction(UIHelper.ACTION_LOGIN_ERROR);
        intentFilter.addAction(UIHelper.ACTION_JUMP_ZIXUAN);
        intentFilter.addAction(UIHelper.ACTION_JUMP_TRANS_PAGE);
        intentFilter.addAction(UIHelper.ACTION_JUMP_MY_SELF_PAGE);
        // Registered here and unregistered in onDestroy; the receiver uses mNavButtons, so the
        // array must be built first.
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 按配置显示Tab并选中第一个
     */
    public void setup(Context ctx, FragmentManager fragmentManager, int containerId, OnNavigationReselectListener listener) {
        mContainerId = containerId;
        mFragmentManager = fragmentManager;
        mOnNavigationReselectListener = listener;
        // Home and inquiry both follow isShowStock and goods follows isShowGoods; zixuan and me
        // keep their layout visibility.
        mNavButtons[NAV_HOME].setVisibility(ConfigData.isShowStock() ? View.VISIBLE : View.GONE);
        mNavButtons[NAV_INQUIRY].setVisibility(ConfigData.isShowStock() ? View.VISIBLE : View.GONE);
        mNavButtons[NAV_GOODS].setVisibility(ConfigData.isShowGoods() ? View.VISIBLE : View.GONE);

        int first = 0;
        // With stock hidden and goods shown, index 0 is skipped and first is 1; if no button is
        // visible, first equals the length and select ignores it.
        while (first < mNavButtons.length && mNavButtons[first].getVisibility() != View.VISIBLE) {
            first++;
        }
        select(first);
    }

    public void select(int index) {
        // 未setup或该Tab未显示时不切换
        if (mFragmentManager == null || index < 0 || index >= mNavButtons.length
                || mNavButtons[index].getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        NavigationButton button = mNavButtons[index];
        // The class name doubles as the fragment tag, and a fragment is added only once per tab.
        if (button.getFragment() == null) {
            button.setFragment(Fragment.instantiate(mContext, button.getClx().getName()));
            transaction.add(mContainerId, button.getFragment(), button.getClx().getName());
        }
        // Skipped on the first selection, when nothing is shown yet.
        if (mCurrentIndex >= 0) {
            mNavButtons[mCurrentIndex].setSelected(false);
            transaction.hide(mNavButtons[mCurrentIndex].getFragment());
        }
        // 广播可能在MainActivity处于后台时到达；立即执行，点击后即可调用新建的Fragment
        transaction.show(mNavButtons[index].getFragment()).commitNowAllowingStateLoss();
        mNavButtons[index].setSelected(true);
        mCurrentIndex = index;
        // The inquiry tab never becomes the last tab, so selectLast goes to a non-inquiry tab, or
        // does nothing while mLastIndex is -1.
        if (index != NAV_INQUIRY) {
            mLastIndex = index;
        }
    }

    public void selectLast() {
        select(mLastIndex);
    }

    public SelfSelectionFragment getZixuanFragment() {
        // Null until the zixuan tab has been selected once, because fragments are created lazily.
        return (SelfSelectionFragment) mNavButtons[NAV_ZIXUAN].getFragment();
    }

    /**
     * 刷新当前Tab的实时行情
     */
    public void refreshCurNavRealData() {
        if (mCurrentIndex < 0) {
            return;
        }
        Fragment fragment = mNavButtons[mCurrentIndex].getFragment();
        // Only these three tab types refresh, the zixuan tab only when logged in; other tabs are
        // left alone.
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshRealData();
        } else if (fragment instanceof GoodsFragment) {
            ((GoodsFragment) fragment).refreshRealData();
        } else if (fragment instanceof SelfSelectionFragment && UserData.isLogin()) {
            ((SelfSelectionFragment) fragment).refreshRealData();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mNavButtons.length; i++) {
            // Finds which button was clicked; a view matching no button does nothing.
            if (v != mNavButtons[i]) {
                continue;
            }
            // Clicking the current tab doesn't select it again; the reselect listener is told
            // instead.
            if (i == mCurrentIndex) {
                if (mOnNavigationReselectListener != null) {
                    mOnNavigationReselectListener.onReselect(mNavButtons[i]);
                }
            } else {
                select(i);
            }
            // Read after select, so a tab clicked for the first time already has its fragment; the
            // tab's onNavClick runs on first and repeated clicks alike.
            Fragment fragment = mNavButtons[i].getFragment();
            if (i == NAV_INQUIRY) {
                // 返回时MainActivity收到REQUEST_LAST_NAV，调用selectLast
                UIHelper.showInquiryPage((Activity) mContext);
            } else if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onNavClick();
            } else if (fragment instanceof GoodsFragment) {
                ((GoodsFragment) fragment).onNavClick();
            } else if (fragment instanceof MySelfFragment) {
                ((MySelfFragment) fragment).onNavClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initViews never ran, so there is nothing to unregister.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    class NavReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UIHelper.ACTION_IS_NEW_MSG.equals(action)) {
                // The count from the msg extra, 0 when absent.
                mNavButtons[NAV_ME].showRedDot(intent.getIntExtra("msg", 0));
            } else if (UIHelper.ACTION_LOGIN_ERROR.equals(action)) {
                // 登录失效：清除消息红点，回到首页
                mNavButtons[NAV_ME].showRedDot(0);
                select(NAV_HOME);
            } else if (UIHelper.ACTION_JUMP_ZIXUAN.equals(action)) {
                select(NAV_ZIXUAN);
                // select may have been skipped, for instance when the tab is hidden or setup
                // hasn't run, so the fragment can still be null.
                if (getZixuanFragment() != null) {
                    getZixuanFragment().setCurrentPage(intent.getIntExtra(UIHelper.TYPE, 0));
                }
            } else if (UIHelper.ACTION_JUMP_TRANS_PAGE.equals(action)) {
                // Opens a page without changing tabs; TYPE defaults to 1 here but to 0 for the
                // zixuan jump.
                UIHelper.showTransactionPage(mContext, intent.getIntExtra(UIHelper.TYPE, 1));
            } else if (UIHelper.ACTION_JUMP_MY_SELF_PAGE.equals(action)) {
                select(NAV_ME);
            }
        }
    }

    /**
     * Called when the user clicks the tab that is already selected.
     */
    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }
}
