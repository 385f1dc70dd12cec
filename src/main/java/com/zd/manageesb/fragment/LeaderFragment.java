/*
 * Hosts three statistics pages in a tab strip over a swipe pager. initView builds the list of
 * child fragments in a fixed order, wraps it in a LeaderAdapter, and links the tab layout to the
 * pager that carries that adapter.
 */
package com.zd.manageesb.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.LeaderAdapter;
import com.zd.manageesb.custom.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门领导统计
 */

public class LeaderFragment extends BaseFragment {
    @BindView(R.id.leaderTab)
    TabLayout leaderTab;
    @BindView(R.id.leaderVP)
    NoScrollViewPager leaderVP;

    LeaderAdapter leaderAdapter;
    List<Fragment> fragments;


    @Override
    protected int setLayoutResourceId() {

        return R.layout.fragment_leader;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new MMCSFragment());//多维度统计
        fragments.add(new StartEndStatFragment());//开竣工统计
        fragments.add(new PlanExecuteFragment());//计划执行情况
        // The child fragment manager keeps the three pages nested in this fragment's lifecycle
        // rather than the activity's.
        leaderAdapter = new LeaderAdapter(getChildFragmentManager(), fragments);
        leaderTab.setupWithViewPager(leaderVP);
        leaderVP.setAdapter(leaderAdapter);

    }
}
