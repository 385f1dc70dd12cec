/*
 * Shows a list of safety-quality project overviews filtered by conditions passed in the launching
 * Intent. initView reads the filter ids and their display names, shows the names as the condition
 * line, and lets pull-to-refresh start only while the list sits at its top. requestData posts the
 * filters as JSON. Its response handler then shows a session-expired dialog, an empty message or a
 * new adapter over the parsed bean. onResume and every pull-to-refresh call requestData, and
 * tapping a row opens SQDetailActivity for that project.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.SqSqueryAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.SQQueryBean;
import com.zd.manageesb.custom.SwipeRefreshView;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 安全质量概览查询。
 */
public class SQQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listV)
    ListView listV;
    @BindView(R.id.conditionTv)
    TextView conditionTv;
    @BindView(R.id.queryTv)
    TextView queryTv;
    @BindView(R.id.srfLisView)
    SwipeRefreshView srfLisView;
    @BindView(R.id.nullTV)
    TextView nullTV;
    @BindView(R.id.nullLL)
    LinearLayout nullLL;

    private String id;
    private String projectaddr;
    private String projectCompany;
    private String voltage;
    private String typeid;
    private String str1;

    SqSqueryAdapter adapter;
    SQQueryBean queryBean;
    /**
     * Read once when the activity object is constructed, so a token saved later is only used by a
     * new instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    private int projectid;
    private HashMap<String, String> hashMap = new HashMap<>();


    //接收
    public String xingzhihi;
    /**
     * With xingzhihi, these four hold the filter ids sent to the server; requestData replaces a
     * value of "0" with null in place, so the change persists for later requests.
     */
    public String danwei;
    public String diqu;
    public String dianya;
    /**
     * Display names of the chosen conditions, used only to build the condition line.
     */
    public String xingzhiName;
    public String executeName;
    public String cityName;
    public String voltageName;

    @Override
    public String setTitleInitLayout() {
        return "安全质量概览";
    }

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_sq_query;
    }
    @Override
    public void initView() {

        Intent intent = getIntent();
        xingzhihi = intent.getStringExtra("xingzhi");
        danwei = intent.getStringExtra("danwei");
        diqu = intent.getStringExtra("diqu");
        dianya = intent.getStringExtra("dianya");
        xingzhiName = intent.getStringExtra("pop");
        executeName = intent.getStringExtra("execute");
        cityName = intent.getStringExtra("cityName");
        voltageName = intent.getStringExtra("volName");
        // For example, names A, B, C and D produce 查询条件:A+B+C+D.
        conditionTv.setText("查询条件:" + xingzhiName + "+" + executeName + "+" + cityName + "+" + voltageName);

        listV.setOnItemClickListener(this);


        //设置颜色
        srfLisView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        listV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // When firstVisibleItem is 0, child 0 is the top row, and a null child means the
                // list has no rows. Refresh is enabled only then or when that row's top is at 0,
                // so a downward drag inside a scrolled list scrolls it instead of refreshing.
                View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (firstVisibleItemView == null || firstVisibleItemView
                        .getTop() == 0)) {
                    srfLisView.setEnabled(true);
                } else {
                    srfLisView.setEnabled(false);
                }

            }
        });
    }

    @Override
    public void initData() {
        srfLisView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

        });
        // This only shows the spinner; the fetch itself starts from onResume, and the error, empty
        // and list paths below hide the spinner again.
        srfLisView.setRefreshing(true);

    }

    @OnClick(R.id.queryTv)
    public void OnClick(View view) {
        // Only queryTv is bound to this handler; clicking it closes the activity.
        if (view.getId() == R.id.queryTv) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity returns to the foreground, including its first start.
        requestData();

    }


    /**
     * 请求数据
     */
    public void requestData() {
        // "0" means no restriction for a condition and becomes null. For example, xingzhi "0" and
        // diqu "5" send typeid null and projectaddr "5".
        if (xingzhihi != null && xingzhihi.equals("0")) {
            xingzhihi = null;
        }
        if (danwei != null && danwei.equals("0")) {
            danwei = null;
        }
        if (diqu != null && diqu.equals("0")) {
            diqu = null;
        }
        if (dianya != null && dianya.equals("0")) {
            dianya = null;
        }
        // Every request asks for page 1 with up to 55 rows. param is reused, so each call
        // overwrites the same keys.
        param.put("token", token);
        param.put("pageNo", "1");
        param.put("pageSize", "55");
        param.put("typeid", xingzhihi);
        param.put("projectCompany", danwei);
        param.put("projectaddr", diqu);
        param.put("voltage", dianya);

        String json = GsonUtils.toJson(param);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        srfLisView.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is parsed twice: first as SQQueryBean to check the session
                        // status, then as HttpResponseState to check for an empty result.
                        queryBean = GsonUtils.fromJson(response, SQQueryBean.class);

                        // Status 20305 opens the session-expired dialog and leaves the list as it
                        // was.
                        if (queryBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(SQQueryActivity.this);
                        } else {

                            HttpResponseState mHttpState = GsonUtils.fromJson(response, HttpResponseState.class);
                            // Status 20308 hides the list and shows the no-related-projects
                            // message.
                            if (mHttpState.statusCode == 20308) {
                                nullTV.setText("无相关工程");
                                nullTV.setVisibility(View.VISIBLE);
                                listV.setVisibility(View.GONE);
                                srfLisView.setRefreshing(false);


                            } else {
                                listV.setVisibility(View.VISIBLE);
                                nullTV.setVisibility(View.GONE);
                                // A new adapter is built around the new bean on every response.
                                // queryBean stays in the field so onItemClick reads the same rows
                                // the list shows.
                                adapter = new SqSqueryAdapter(SQQueryActivity.this, queryBean);
                                adapter.notifyDataSetChanged();
                                listV.setAdapter(adapter);
                                srfLisView.setRefreshing(false);
                                Log.d("安全质量", response);
                            }


                        }

                    }
                });


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes resultsBeans directly, so list rows must line up one to one
        // with the bean list. The project id is passed as a string under projectid, and the name
        // under proNmae.
        Intent intent = new Intent(this, SQDetailActivity.class);
        intent.putExtra("projectid", Integer.toString(queryBean.resultsBeans.get(position).projectid));
        intent.putExtra("proNmae", queryBean.resultsBeans.get(position).projectname);
        intent.putExtra("completePercent", queryBean.resultsBeans.get(position).completePercent);
        startActivity(intent);

    }

}
