/*
 * Lists past urge records in a pull-to-refresh list. initView picks one of two loaders by the role
 * id stored at login: requestData for role "3", leaderRequest otherwise. The chosen loader runs
 * once at start and again on each pull. Both post the stored token with fixed paging to their own
 * URL, parse the reply into bean and replace the list adapter, unless the session has expired. A
 * scroll listener allows the pull gesture only while the list sits at its very top.
 */
package com.zd.manageesb.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.MyHistoryAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HistoryBean;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.custom.SwipeRefreshView;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.srView)
    SwipeRefreshView srView;
    HttpResponseState baseBean;
    /**
     * Read once when the activity object is created; it is "" if no login has stored a token.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    HistoryBean bean;
    MyHistoryAdapter adapter;

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_my_history;
    }

    @Override
    public String setTitleInitLayout() {
        return "我的历史催办";
    }

    @Override
    public void initView() {
        //这个判断当前登录的角色
        if (SharedPrefsUtils.getInstance().get("roleid", "").equals("3")) {
            setTitle("我的历史被催办回复");
            srView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });
            // Shows the spinner for the first load; the loader turns it off in onError and after
            // filling the list.
            srView.setRefreshing(true);
            requestData();
        } else {
            srView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    leaderRequest();
                }
            });
            srView.setRefreshing(true);
            leaderRequest();
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no rows there is no child, and the method returns without changing whether
                // refresh is enabled.
                View firstChild = view.getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // Refresh is allowed only when row 0 is visible and its top edge is flush with the
                // list. For example, scrolling 10 pixels into row 0 gives getTop() of -10, which
                // disables refresh so the scroll gesture is not taken as a pull.
                if (firstVisibleItem == 0 && firstChild.getTop() == 0) {
                    srView.setEnabled(true);
                } else {
                    srView.setEnabled(false);
                }
            }
        });
    }

    /**
     * 领导看到的历史催办
     */
    public void leaderRequest() {
        // Only page 1 with a page size of 60 is requested; the shared param map keeps these keys
        // between calls, and each call overwrites them.
        param.put("pageNo", "1");
        param.put("pageSize", "60");
        param.put("token", token);
        String params = GsonUtils.toJson(param);
        OkHttpUtils.postString()
                .url(ApiUrls.urgeListHistoryUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        srView.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bean = GsonUtils.fromJson(response, HistoryBean.class);
                        if (bean.statusCode == 20305) { //会话过期
                            SessionExpiredDialog.showExpiredDialog(MyHistoryActivity.this);
                        } else {
                            // A new adapter is built from the whole reply on each response, so a
                            // refresh replaces the list rather than appending to it.
                            adapter = new MyHistoryAdapter(APP.getAppContext(), bean);
                            listView.setAdapter(adapter);
                            srView.setRefreshing(false);
                            Log.d("领导历史催办", response);
                        }
                    }
                });

    }

    /**
     * 被催办人请求网络
     */
    public void requestData() {
        // The body is the same as in leaderRequest; only the URL and the log tag differ.
        param.put("pageNo", "1");
        param.put("pageSize", "60");
        param.put("token", token);
        String params = GsonUtils.toJson(param);
        OkHttpUtils.postString()
                .url(ApiUrls.beurgeListHistoryUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        srView.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bean = GsonUtils.fromJson(response, HistoryBean.class);
                        // On the session-expired code the dialog is shown, and the list and
                        // spinner are left as they were.
                        if (bean.statusCode == 20305) { //会话过期
                            SessionExpiredDialog.showExpiredDialog(MyHistoryActivity.this);
                        } else {
                            Log.e("信息", "" + bean);
                            adapter = new MyHistoryAdapter(APP.getAppContext(), bean);
                            listView.setAdapter(adapter);
                            srView.setRefreshing(false);
                            Log.d("历史被催办", response);
                        }
                    }
                });

    }
}
