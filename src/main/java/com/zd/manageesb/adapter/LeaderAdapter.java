/*
 * Pages a caller-supplied list of fragments in a view pager, titling each tab from a fixed array
 * of three titles.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LeaderAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    /**
     * Titles are matched to pages by index, so the fragment list must hold at most three entries,
     * or getPageTitle indexes past the array.
     */
    String[] tabTitles={"多维度统计","开/竣工统计","计划执行情况"};

    public LeaderAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        // Pages come straight from the list, so list order is tab order.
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
