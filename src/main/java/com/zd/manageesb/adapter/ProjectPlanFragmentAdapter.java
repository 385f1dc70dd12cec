/*
 * Supplies a ViewPager with the given fragments and two fixed tab titles, "进度待办" and "物料核查".
 */
package com.zd.manageesb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ProjectPlanFragmentAdapter extends FragmentPagerAdapter {
    /**
     * getPageTitle reads this array at the same position as the fragment list, so title 0 belongs
     * to fragments.get(0).
     */
    String[] tabTitles = new String[]{
            "进度待办",
            "物料核查"
    };

    List<Fragment> fragments;

    public ProjectPlanFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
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
