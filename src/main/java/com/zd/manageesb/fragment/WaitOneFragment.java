/*
 * Shows the user's pending task list in a pull-to-refresh list. initView and onStart both raise
 * the refresh spinner and call refreshData. refreshData posts the stored token as JSON and, on
 * reply, either shows the session-expired dialog or rebuilds the adapter from the parsed results.
 * A scroll listener lets the swipe gesture start only while the list sits at its very top, so
 * pulling inside a scrolled list scrolls it instead of refreshing.
 */
package com.zd.manageesb.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.WaitOneAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.WaitProBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class WaitOneFragment extends BaseFragment {

    @BindView(R.id.waitList)
    ListView waitList;
    @BindView(R.id.swipeLY)
    SwipeRefreshLayout swipeLY;

    WaitProBean beans;
    WaitOneAdapter adapter;

    /**
     * Read once when the fragment object is created, so a token saved later is only seen by a new
     * instance.
     */
    String token= SharedPrefsUtils.getInstance().get("token","");

    @Override
    protected void initView() {

        swipeLY.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The spinner is cleared by a failed request or by a response that is not a
        // session-expired status.
        swipeLY.setRefreshing(true);
        //查询待办任务列表
        refreshData();
        waitList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // firstVisibleItem is an adapter position while getChildAt takes a child index;
                // they line up when firstVisibleItem is 0, the only case the check relies on. At
                // position 0 with the first row's top at 0, swipe is enabled; scrolled by 10 px,
                // its top is -10 and swipe is disabled. An empty list gives a null child and keeps
                // swipe enabled.
                View topView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0
                        && (topView == null || topView.getTop() == 0)) {
                    // 如果listview的第一个item距离顶部的距离等于0，就说明已经滚动到顶部了（此时，用户可能还在拖动），就可以激活SwipeRefresh的事件了
                    swipeLY.setEnabled(true);
                } else {
                    swipeLY.setEnabled(false);// 事件交给子view处理，SwipeRefresh不拦截事件。
                }
            }
        });
    }

    //刷新列表数据
    @Override
    public void onStart() {
        super.onStart();
        // Sets the listener again on every start; setOnRefreshListener replaces the previous one,
        // so a pull still triggers a single reload.
        swipeLY.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeLY.setRefreshing(true);
        //查询待办任务列表
        refreshData();
    }

    //查询待办任务列表
    public void refreshData(){
        // Writes into the map field inherited from the base fragment, so any entries already in it
        // are posted along with the token.
        map.put("token",token);
        String toJson= GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.taskListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(toJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the spinner on a failed request; whatever list was shown before
                        // stays on screen.
                        swipeLY.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        beans= GsonUtils.fromJson(response,WaitProBean.class);
                        // 20305 is the status this screen treats as an expired session; the list
                        // is left untouched in that case.
                        if (beans.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                        }else {
                            // A new adapter replaces the old one on each successful reply, so the
                            // list shows only the latest results.
                            adapter=new WaitOneAdapter(APP.getAppContext(),beans.results);
                            waitList.setAdapter(adapter);
                            swipeLY.setRefreshing(false);
                            Log.e("打出来的信息待办首页列表",response);
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_wait_one;
    }


}
