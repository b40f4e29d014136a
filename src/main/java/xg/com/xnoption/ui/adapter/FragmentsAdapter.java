/*
 * Feeds a ViewPager with a given list of fragments and their tab titles, matched by position. The
 * lists are the caller's own, not copies, so changes to them show through this adapter.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, with one title per page.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {
    /**
     * Page count comes from this list alone; mTitles is expected to have an entry at every
     * position it has.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException; getCount keeps the pager
        // inside the range.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem or getPageTitle for one.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles is null or shorter than fragments while the pager has pages to label.
        return mTitles.get(position);
    }
}
