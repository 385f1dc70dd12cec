/*
 * Hosts a two-tab pager holding BasicInfoFragment and SideBasicInfoFragment. It keeps the project
 * id, percent and name from the launching intent and exposes them through getters. All setup
 * happens in initView, and initData is empty. belong has no value until setBelong is called.
 */
package com.zd.manageesb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.PlanOverDetailAdapter;
import com.zd.manageesb.fragment.BasicInfoFragment;
import com.zd.manageesb.fragment.SideBasicInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class PlanOverDetailActivity extends BaseActivity {

    PlanOverDetailAdapter adapter;

    @BindView(R.id.detailTab)
    TabLayout detailTab;
    @BindView(R.id.detailVP)
    ViewPager detailVP;

    List<Fragment> fragments;

    private String proID;
    private String percent;
    private String proName;

    private String belong;

    @Override
    public String setTitleInitLayout() {
        return "工程进度概览";
    }

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_plan_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        fragments.add(new BasicInfoFragment());
        fragments.add(new SideBasicInfoFragment());

        adapter = new PlanOverDetailAdapter(getSupportFragmentManager(),fragments);
        detailTab.setupWithViewPager(detailVP);
        detailVP.setAdapter(adapter);
        // The fragments receive none of these values when constructed; getProjectId, getPercent
        // and getProName make them available afterwards.
        proID = getIntentStringExtra("projeID");
        percent = getIntentStringExtra("percent");
        proName = getIntentStringExtra("proName");
        Log.d("工程进度概览ID>>>>>>>>>>", proID);
    }

    public String getProjectId() {
        return proID;
    }
    public String getPercent() {
        return percent;
    }
    public String getProName() {
        return proName;
    }
    /**
     * Returns null until setBelong has been called.
     */
    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }
}
