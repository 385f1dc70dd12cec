/*
 * Pages a caller-supplied list of fragments, titling the tabs from a fixed array of two titles.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OverviewAdapter extends FragmentPagerAdapter {
    /**
     * Title lookup is by page index, so with more than two fragments getPageTitle throws
     * ArrayIndexOutOfBoundsException for the later pages.
     */
    String[] tabTitles={"安全质量","工程进度"};
    List<Fragment> fragments;

    public OverviewAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        // List order is tab order; position must be below the list size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
