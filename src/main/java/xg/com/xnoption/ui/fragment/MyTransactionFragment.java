/*
 * Hosts three TransactionListFragment pages, one per type code "1" to "3", in a NoScrollViewPager
 * topped by a MagicIndicator tab strip. The strip is built from a CommonNavigator with dividers
 * between titles. Titles and fragments live in two parallel lists that share indices. The starting
 * page comes from mDefPage, which setCurrentItem may set before the views exist. refreshData and
 * refreshAll let callers reload the current page or every page.
 */
package xg.com.xnoption.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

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
import xg.com.xnoption.ui.base.BaseFragment;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.NoScrollViewPager;

/**
 * 用户交易信息主页面
 */
public class MyTransactionFragment extends BaseFragment
{

    @Override
    protected void initViews(View mRoot)
    {
        // Titles and fragments are appended in the same order, so mTitles.get(i) labels
        // mFragments.get(i).
        mTitles.add("未成交");
        mTitles.add("持仓中");
        mTitles.add("已结算");

        mFragments.add(TransactionListFragment.newInstance(TYPE_ONE));
        mFragments.add(TransactionListFragment.newInstance(TYPE_TWO));
        mFragments.add(TransactionListFragment.newInstance(TYPE_THREE));

        // With the limit set to the page count (3), every page is kept alive rather than rebuilt
        // on each switch.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(new FragmentsAdapter(getChildFragmentManager(), mFragments, mTitles));

        mMagicIndicator.setBackgroundColor(Color.WHITE);
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setSkimOver(false);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                // The tab count is read from mTitles, which must stay the same size as mFragments.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                SimplePagerTitleView simplePagerTitleView = CommonUtil.getCommTitleView(context, mTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A title tap switches the pager to the index captured when that title
                        // view was built.
                        mPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                return CommonUtil.getCommIndicator(context);
            }
        });

        //设置indicator
        mMagicIndicator.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The 12 dp divider padding is converted to pixels for the current screen density.
        titleContainer.setDividerPadding(UIUtil.dip2px(mContext, 12));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        ViewPagerHelper.bind(mMagicIndicator, mPager);
        // The default page is index 1, the second tab, unless setCurrentItem stored a non-negative
        // value first. For example, setCurrentItem(2) before initViews opens page 2; no earlier
        // call opens page 1.
        mPager.setCurrentItem(mDefPage > -1 ? mDefPage : 1);
    }

    @BindView(R.id.pager)
    NoScrollViewPager mPager;
    @BindView(R.id.magic_tab_layout)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    private CommonNavigator mCommonNavigator;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_my_transaction;
    }

    /**
     * A negative pos is ignored. Otherwise it is stored for a later initViews and, once the pager
     * exists, applied after a 1000 ms delay posted on the pager.
     */
    public void setCurrentItem(final int pos)
    {
        if (pos < 0)
        {
            return;
        }
        mDefPage = pos;
        if (mPager != null)
        {
            mPager.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mPager.setCurrentItem(pos);
                }
            }, 1000);
        }
    }

    /**
     * -1 means no page has been requested, so initViews falls back to index 1.
     */
    private int mDefPage = -1;

    public void refreshData()
    {
        // Needs mPager to be bound, because the current pager index selects which list entry to
        // reload.
        Fragment fragment = mFragments.get(mPager.getCurrentItem());
        if (fragment != null)
        {
            // The cast holds because initViews fills mFragments with TransactionListFragment
            // instances only.
            TransactionListFragment listFragment = (TransactionListFragment) fragment;
            listFragment.loadData();
        }
    }

    public void refreshAll()
    {
        // Reloads all three pages, whether or not they are on screen.
        for (Fragment fragment : mFragments)
        {
            TransactionListFragment f = (TransactionListFragment) fragment;
            f.loadData();
        }
    }
}
