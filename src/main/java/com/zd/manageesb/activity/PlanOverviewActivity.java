/*
 * Shows a list of rows fetched from ApiUrls.scheduleListUrl, filtered by four codes passed in the
 * launching Intent. initData stores the codes and their display names, shows the names as the
 * query line, and installs a scroll listener that allows pull-to-refresh only when the list is at
 * its top. requestData turns the codes into a JSON POST. Its callback either swaps between the
 * list and a no-data label or opens the session-expired dialog. onResume arms the refresh gesture
 * and reloads, so the list is fetched again each time the screen returns to the foreground.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.PlanOverviewAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.PlanOverBean;
import com.zd.manageesb.custom.SwipeRefreshView;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class PlanOverviewActivity extends BaseActivity {


    @BindView(R.id.listV)
    ListView listV;
    @BindView(R.id.planSrf)
    SwipeRefreshView planSrf;
    @BindView(R.id.conditionTv)
    TextView conditionTv;

    @BindView(R.id.queryTv)
    TextView queryTv;
    /**
     * Read once, when the activity object is constructed, so a token saved later is only picked up
     * by a new instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    @BindView(R.id.NoData)
    TextView noData;
    /**
     * Filter codes from the Intent extras, sent as typeid, projectCompany, projectaddr and
     * voltage. Each is null when its extra is absent.
     */
    public String xingzhi;
    public String danwei;
    public String city;
    public String dianya;
    /**
     * Display names for the same four filters. They are used only for the query line text.
     */
    public String popName,exename,cityName,vol;

    /**
     * Holds the last parsed response. Its results list backs the adapter.
     */
    PlanOverBean overBean;

    PlanOverviewAdapter adapter;
    @Override
    public int returnLayoutResID() {
        return R.layout.activity_plan_overview;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        xingzhi=intent.getStringExtra("proXingzhi");
        danwei=intent.getStringExtra("proExecute");
        city=intent.getStringExtra("proPlanCity");
        dianya=intent.getStringExtra("proVoltage");
        popName = intent.getStringExtra("popName");
        exename = intent.getStringExtra("exename");
        cityName = intent.getStringExtra("city");
        vol = intent.getStringExtra("vol");

        requestData();
        // String concatenation prints an absent extra as "null". For example, names A, B, an
        // absent city and D give "查询条件:A+B+null+D".
        conditionTv.setText("查询条件:" + popName +"+"+ exename +"+"+ cityName+"+" + vol);

        listV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // This is only read in the branch where firstVisibleItem is 0, so it is the first
                // child on screen. It is null while the list has no children.
                View firstChild = view.getChildAt(firstVisibleItem);
                // Refresh is allowed only when the first row is fully in view. A top of 0 passes,
                // but a first row scrolled up to a top of -12 disables the gesture, so the swipe
                // scrolls the list instead.
                if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    planSrf.setEnabled(true);

                } else {
                    planSrf.setEnabled(false);

                }


            }
        });

    }

    @Override
    public String setTitleInitLayout() {
        return "工程进度概览";
    }


    /**
     * Tapping the query text closes this screen and returns to whatever activity started it.
     */
    @OnClick(R.id.queryTv)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.queryTv:
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each pull calls requestData with whatever filter codes the fields hold at that moment.
        planSrf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // The spinner is cleared in onResponse on both the empty and the filled branch, and in
        // onError.
        planSrf.setRefreshing(true);
        // Reloads on every resume, so coming back from another screen shows fresh rows.
        requestData();
    }


    public void requestData() {
        // a filter value of "0" is sent as no filter
        if (xingzhi!=null&&xingzhi.equals("0")){
            xingzhi=null;
        }
        if (danwei!=null&&danwei.equals("0")){
            danwei=null;
        }
        if (city!=null&&city.equals("0")){
            city=null;
        }
        if (dianya!=null&&dianya.equals("0")){
            dianya=null;
        }

        // param is inherited from BaseActivity. put replaces each key, so every call sends the
        // current codes, and a nulled code leaves its key mapped to null.
        param.put("typeid", xingzhi);
        param.put("projectCompany", danwei);
        param.put("projectaddr", city);
        param.put("voltage", dianya);

        // Always requests the first page of at most 50 rows. No further pages are fetched.
        param.put("pageNo", "1");
        param.put("pageSize", "50");
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils.postString().url(ApiUrls.scheduleListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                planSrf.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed twice: here as PlanOverBean for the status and results, and
                // again below as HttpResponseState for the no-data check.
                overBean = GsonUtils.fromJson(response, PlanOverBean.class);
                // Status 20305 opens the session-expired dialog and leaves the list and label as
                // they were.
                if (overBean.statusCode == 20305) {
                    SessionExpiredDialog.showExpiredDialog(PlanOverviewActivity.this);
                } else {
                    HttpResponseState dataInfo = GsonUtils.fromJson(response, HttpResponseState.class);
                    // Status 20308 hides the list and shows the no-data label in its place.
                    if (dataInfo.statusCode == 20308) {
                        noData.setText("无相关工程");
                        noData.setVisibility(View.VISIBLE);
                        listV.setVisibility(View.GONE);
                        planSrf.setRefreshing(false);
                    } else {
                        listV.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        // A new adapter is built with the application context on each successful
                        // response, replacing the old one rather than updating it.
                        adapter = new PlanOverviewAdapter(APP.getAppContext(), overBean.results);

                        listV.setAdapter(adapter);
                        planSrf.setRefreshing(false);

                        Log.e("工程进度概览>>>>>>>>>>>", response);
                    }
                }

            }
        });
    }


}
