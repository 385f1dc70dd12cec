/*
 * Pages a caller-supplied list of fragments and titles them from a fixed two-entry array.
 * getPageTitle throws ArrayIndexOutOfBoundsException for position 2 or above, so titles exist only
 * for the first two fragments.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PlanOverDetailAdapter extends FragmentPagerAdapter {
    String[] titles = {"基本信息","工程进度"};
    List<Fragment> fragments;
    public PlanOverDetailAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
        this.fragments=list;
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
        return titles[position];
    }
}
