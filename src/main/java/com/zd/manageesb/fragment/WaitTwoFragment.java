/*
 * Shows the list of tasks the user has been urged on, refreshed by pulling down. initData and
 * onStart raise the spinner and call pullData. pullData posts the token with a fixed first page
 * and either shows the session-expired dialog or replaces the adapter with the parsed results. As
 * in the pending-task screen, a scroll listener enables the swipe only when the list is scrolled
 * fully to its top.
 */
package com.zd.manageesb.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.WaitTwoAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.WaitTwoBean;
import com.zd.manageesb.custom.SwipeRefreshView;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class WaitTwoFragment extends BaseFragment {


    @BindView(R.id.hurryList)
    ListView hurryList;
    @BindView(R.id.swipeView)
    SwipeRefreshView swipeView;

    WaitTwoBean twoBean;
    WaitTwoAdapter twoAdapter;

    /**
     * Read once at construction; a token stored afterwards is not picked up by this instance.
     */
    String token= SharedPrefsUtils.getInstance().get("token","");

    @Override
    protected void initData(Bundle bundle) {

        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullData();
            }
        });
        // The spinner is cleared by a failed request or by a response that is not a
        // session-expired status.
        swipeView.setRefreshing(true);
        pullData();
        hurryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Same top-of-list test as the pending list: position 0 with its first row's top
                // at 0, or no child at all, enables the swipe; any scroll offset disables it.
                View topView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (topView == null || topView.getTop() == 0)) {
                    // 如果listview的第一个item距离顶部的距离等于0，就说明已经滚动到顶部了（此时，用户可能还在拖动），就可以激活SwipeRefresh的事件了
                    swipeView.setEnabled(true);
                } else {
                    swipeView.setEnabled(false);// 事件交给子view处理，SwipeRefresh不拦截事件。
                }
            }
        });
    }

    //刷新列表数据
    @Override
    public void onStart() {
        super.onStart();
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullData();
            }
        });
        // The spinner is cleared only by the callbacks in pullData, so a session-expired reply
        // leaves it showing.
        swipeView.setRefreshing(true);
        //查询
        pullData();
    }

    //查询被催办任务列表
    public void pullData(){

        // A fresh map is built on each call, so exactly these three entries are sent.
        HashMap<String,String> map=new HashMap<>();
        map.put("token",token);
        // Always asks for page 1 with up to 80 rows; no later page is ever requested, so a 90-item
        // list shows its first 80.
        map.put("pageNo","1");
        map.put("pageSize","80");
        String json=GsonUtils.toJson(map);
        OkHttpUtils.postString().url(ApiUrls.beurgeListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeView.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        twoBean = GsonUtils.fromJson(response, WaitTwoBean.class);
                        // 20305 is the status treated as an expired session; the dialog is shown
                        // and the current adapter is kept.
                        if (twoBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                        } else {
                            // Each successful reply builds a new adapter, replacing the rows from
                            // the previous pull.
                            twoAdapter = new WaitTwoAdapter(APP.getAppContext(), twoBean.results);
                            hurryList.setAdapter(twoAdapter);
                            swipeView.setRefreshing(false);
                            Log.d("被催办列表数据>>>>>>>", response);
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_wait_two;
    }


}
