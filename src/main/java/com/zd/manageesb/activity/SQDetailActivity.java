/*
 * Shows a two-tab screen whose pager holds a PeopleSafetyFragment and a ProjectQualityFragment. It
 * also keeps three Intent extras that public getters hand to other code. initView builds the
 * fragment list and adapter, joins the tab bar to the pager, and reads the extras. initData adds
 * nothing beyond the base class call.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.SqDetailAdapter;
import com.zd.manageesb.custom.NoScrollViewPager;
import com.zd.manageesb.fragment.PeopleSafetyFragment;
import com.zd.manageesb.fragment.ProjectQualityFragment;

import java.util.ArrayList;
import java.util.List;

public class SQDetailActivity extends BaseActivity {

    @BindView(R.id.detailTab)
    TabLayout detailTab;
    @BindView(R.id.detailVP)
    NoScrollViewPager detailVP;
    List<Fragment> fragments;
    SqDetailAdapter sqDetailAdapter;
    private String projectId;
    private String proName;
    private String completePercent;

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        fragments.add(new PeopleSafetyFragment());
        fragments.add(new ProjectQualityFragment());
        sqDetailAdapter = new SqDetailAdapter(getSupportFragmentManager(), fragments);
        // The tab bar follows the pager, so the tab labels come from the adapter's page titles.
        detailTab.setupWithViewPager(detailVP);
        detailVP.setAdapter(sqDetailAdapter);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectid");
        // The extra key is spelled "proNmae". The sender must use this exact key, or proName stays
        // null.
        proName = intent.getStringExtra("proNmae");
        completePercent = intent.getStringExtra("completePercent");
        Log.e("传过来了没", "initView: >>>>>>>>>" + projectId);

    }

    /**
     * Null when the launching Intent lacks the projectid extra.
     */
    public String getProjectId() {
        return projectId;
    }

    public String getProName() {
        return proName;
    }

    /**
     * Returned as the raw string extra, with no parsing into a number.
     */
    public String getCompletePercent() {
        return completePercent;
    }

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_sq_detail;
    }

    @Override
    public void initData() {
        super.initData();



    }

    @Override
    public String setTitleInitLayout() {
        return "安全质量概览";
    }
}
