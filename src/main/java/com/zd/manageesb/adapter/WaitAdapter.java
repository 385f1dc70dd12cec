/*
 * Supplies a ViewPager with a fixed list of fragments and forces every page to be rebuilt whenever
 * the data set changes.
 */
package com.zd.manageesb.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class WaitAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;
    public WaitAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Because every item is reported as gone, the ViewPager destroys each page and
        // instantiates it again on notifyDataSetChanged.
        return POSITION_NONE;    //刷新作用
    }

}
