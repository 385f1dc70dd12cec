/*
 * Supplies a ViewPager with the given fragments and two fixed tab titles, "人员安全" and "工程质量", which
 * are indexed by the same position as the fragment list.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SqDetailAdapter extends FragmentPagerAdapter {


    String[] tabTitles = new String[]{
            "人员安全",
            "工程质量"
    };


    List<Fragment> fragments;

    public SqDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // Commits an empty transaction on the manager; commitAllowingStateLoss keeps this from
        // throwing when the host's state has already been saved.
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //重写这个方法，将设置每个Tab的标题
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
