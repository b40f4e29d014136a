/*
 * Builds a tab pager whose pages depend on config: a stock page when isShowStock is true and a
 * goods page when isShowGoods is true. It may therefore hold two, one or no pages. Titles and
 * fragments are appended in step to parallel lists that feed both the FragmentsAdapter and the
 * CommonNavigator tab strip. setCurrentPage either jumps immediately or stores the page for
 * initViews, and refreshRealData reloads the stock page when present.
 */
package xg.com.xnoption.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.adapter.FragmentsAdapter;
import xg.com.xnoption.ui.base.BaseFragment;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.NoScrollViewPager;

public class SelfSelectionFragment extends BaseFragment implements View.OnClickListener
        , BaseQuickAdapter.OnItemClickListener
{

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_self_selection;
    }


    @Override
    protected void initViews(View mRoot)
    {
        // The stock page is added before goods, so its presence puts it at index 0. For example,
        // stock off and goods on gives a single "商品" tab at index 0.
        if (ConfigData.isShowStock())
        {
            mTitles.add("个股");
            mFragments.add(ZixuanStockFragment.newInstance());
        }

        if (ConfigData.isShowGoods())
        {
            mTitles.add("商品");
            mFragments.add(ZixuanGoodsFragment.newInstance(false));
        }

        // The limit equals the page count (0, 1 or 2), so every configured page is kept alive.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setAdapter(new FragmentsAdapter(getChildFragmentManager(), mFragments, mTitles));

        mMagicIndicator.setBackgroundColor(Color.WHITE);
        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                // The tab count follows mTitles, which grows in step with mFragments.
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
        ViewPagerHelper.bind(mMagicIndicator, mPager);
        // Starts on the page stored by an earlier setCurrentPage call, or on 0 by default.
        mPager.setCurrentItem(mDefPage);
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
    private boolean isFirst = true;

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {

    }

    public void refreshRealData()
    {
        // The stock page, when the config shows it, is the first one.
        Fragment fragment = mFragments.isEmpty() ? null : mFragments.get(0);
        // When stock is hidden, index 0 holds the goods page or is null, and nothing is reloaded.
        if (fragment instanceof ZixuanStockFragment)
        {
            ((ZixuanStockFragment) fragment).loadData();
        }
    }

    private int mDefPage = 0;

    public void setCurrentPage(int page)
    {
        this.mDefPage = page;
        // Before the views exist, the page is only stored, and initViews applies it.
        if (mPager != null)
        {
            mPager.setCurrentItem(page);
        }
    }
}
