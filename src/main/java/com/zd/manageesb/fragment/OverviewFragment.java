/*
 * Hosts two pages, SQFragment and then ProjectProjressFragment, in a NoScrollViewPager linked to a
 * TabLayout, all set up in initData.
 */
package com.zd.manageesb.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.OverviewAdapter;
import com.zd.manageesb.custom.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class OverviewFragment extends BaseFragment {
    @BindView(R.id.overviewTab)
    TabLayout overviewTab;
    @BindView(R.id.overviewVP)
    NoScrollViewPager overviewVP;
    List<Fragment> fragments=new ArrayList<>();
    OverviewAdapter overviewAdapter;
    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_overview;
    }

    @Override
    protected void initData(Bundle bundle) {
        fragments.add(new SQFragment());
        fragments.add(new ProjectProjressFragment());
        // The child fragment manager is used because the pages are nested inside this fragment and
        // follow its lifecycle.
        overviewAdapter = new OverviewAdapter(getChildFragmentManager(),fragments);
        overviewVP.setAdapter(overviewAdapter);
        // One tab is made per adapter page, titled from the adapter's page titles, and tab and
        // page selection stay in sync.
        overviewTab.setupWithViewPager(overviewVP);
    }
}
