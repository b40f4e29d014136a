/*
 * Shows a user's goods transactions in three tabs. Each tab is a GoodsTransactionFragment built
 * with one of the type codes, paged by a NoScrollViewPager and driven by a MagicIndicator tab
 * strip. A Timer reloads the visible tab's data every 30 seconds while isActive holds, and every
 * resume after the first reloads it at once. onDestroy cancels the timer so no refresh runs after
 * the activity is gone.
 */
package xg.com.xnoption.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.adapter.FragmentsAdapter;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.fragment.GoodsTransactionFragment;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.NoScrollViewPager;

public class MyGoodsTransactionActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.magic_tab_layout)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.pager)
    NoScrollViewPager mPager;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    /**
     * Parallel to mTitles by index: title i labels fragment i, and the navigator's count comes
     * from mTitles.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private CommonNavigator mCommonNavigator;

    private Timer timer;
    private Task task;


    /**
     * Starts at -1 but is always overwritten in initViews from the "page" extra.
     */
    private int mDefPage = -1;


    /**
     * The first onResume comes straight after creation, when the fragments load their own data, so
     * only later resumes trigger a refresh.
     */
    private boolean isFirst = true;

    /**
     * Type codes handed to the fragments, one per tab in tab order.
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mygoods_tracsaction;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initTopBar(mTopBar);
        mTopBar.setTitle(getString(R.string.goodstrans));

        // The extra is a zero-based tab index; without it the second tab (index 1) opens.
        mDefPage = getIntent().getIntExtra("page", 1);

        mTitles.add("未成交");
        mTitles.add("持仓中");
        mTitles.add("已结算");

        mFragments.add(GoodsTransactionFragment.newInstance(TYPE_ONE));
        mFragments.add(GoodsTransactionFragment.newInstance(TYPE_TWO));
        mFragments.add(GoodsTransactionFragment.newInstance(TYPE_THREE));

        // With the limit equal to the page count (3), no page is torn down when swiping, so the
        // fragments held in mFragments keep their views.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), mFragments, mTitles));


        mMagicIndicator.setBackgroundColor(Color.WHITE);

        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(false);
        // Adjust mode spreads the three titles evenly across the strip's width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = CommonUtil.getCommTitleView(context, mTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, which is also its page index because both
                        // lists share an order.
                        mPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonUtil.getCommIndicator(context);
            }

        });
        mMagicIndicator.setNavigator(mCommonNavigator);

        // The title container only exists after setNavigator, so the dividers are configured after
        // that call.
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 12 dp of padding on each divider keeps it shorter than the tab height.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 12));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Binding makes the indicator follow the pager's scrolls and selections; title clicks
        // already drive the pager the other way.
        ViewPagerHelper.bind(mMagicIndicator, mPager);

        // For example, page=0 opens the first tab and a negative extra falls back to index 1.
        mPager.setCurrentItem(mDefPage > -1 ? mDefPage : 1);

        // refresh the current page every 30 seconds
        timer = new Timer();
        task = new Task();
        // The first run comes after 30 s and then every 30 s, on the Timer's own background
        // thread.
        timer.schedule(task, 30000L, 30000L);
    }

    /**
     * Runs on the Timer thread, not the UI thread; the refresh happens only while isActive,
     * inherited from BaseActivity, is true.
     */
    public class Task extends TimerTask {

        @Override
        public void run() {
            Logger.w("start Real Task");
            if (isActive) {
                // The cast holds because every entry in mFragments is a GoodsTransactionFragment.
                GoodsTransactionFragment fragment = (GoodsTransactionFragment) mFragments.get(mPager.getCurrentItem());
                fragment.refreshRealData();
            }
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();

    }

    /**
     * Returning from another screen reloads whichever tab is showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {

            if (!isFirst) {
                GoodsTransactionFragment fragment = (GoodsTransactionFragment) mFragments.get(mPager.getCurrentItem());
                if (fragment != null) {
                    fragment.refreshRealData();
                }
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further runs, and nulling both fields drops their references
        // to this activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }



}
