/*
 * Serves a fixed fragment list to a ViewPager and, by the same position, a title to its tab strip.
 */
package com.tormelix.star.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页标题给标签栏用。
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both collections are stored as passed and not copied, so later changes by the caller show
     * through here.
     */
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles must have at least that
        // many entries or getPageTitle throws for the extra positions.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
