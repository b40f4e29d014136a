/*
 * Builds a two-tab pager of DetailedFragment lists, one created with "1" and one with "2", and
 * links a tab strip to it. mTitles and mFragments are filled in the same order, so tab index i
 * shows title i and fragment i. The navigator adapter reads mTitles for its count and labels. Each
 * tab click moves the pager to its index, while ViewPagerHelper keeps the strip in step with
 * swipes.
 */
package xg.com.xnoption.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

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
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.fragment.DetailedFragment;
import xg.com.xnoption.ui.utils.CommonUtil;

/**
 * 余额明细：收入(type 1)与支出(type 2)两页
 */
public class DetailedActivity extends BaseActivity {
    /**
     * Parallel lists: they must stay the same length and order as each other, or titles and pages
     * mismatch.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailed;
    }

    @Override
    protected void initViews() {
        super.initViews();
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.topbar);
        initTopBar(topBar);
        topBar.setTitle("余额明细");

        mTitles.add("收入");
        mTitles.add("支出");
        mFragments.add(DetailedFragment.newInstance("1"));
        mFragments.add(DetailedFragment.newInstance("2"));

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The limit equals the page count (2), so both fragments stay alive and are not rebuilt
        // when switching tabs.
        pager.setOffscreenPageLimit(mFragments.size());
        pager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), mFragments, mTitles));

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_tab_layout);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = CommonUtil.getCommTitleView(context, mTitles.get(index));
                // index is final, so each tab's listener remembers its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonUtil.getCommIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator, so the highlight follows swipes as
        // well as clicks.
        ViewPagerHelper.bind(magicIndicator, pager);
    }
}
