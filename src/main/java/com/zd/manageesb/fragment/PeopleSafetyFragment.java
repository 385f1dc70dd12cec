/*
 * Lists the people of one project in an always-expanded ExpandableListView and lets editors select
 * and delete them. The project id and name come from the host SQDetailActivity in onAttach.
 * requestData fetches the list and rebuilds the adapter, which reports checkbox taps to
 * onItemCheckBoxChange. That callback toggles ids in isCheckedID and rebuilds deletePeoleBean,
 * which delPeoReq posts; a successful delete clears the selection and reloads the list. The edit
 * button only shows or hides the delete bar, and it is hidden when isemployee is "0".
 */
package com.zd.manageesb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.AddPeopleActivity;
import com.zd.manageesb.activity.SQDetailActivity;
import com.zd.manageesb.adapter.PeopleSafetyEXAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.DeletePeoleBean;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.PeopleSafetyBean;
import com.zd.manageesb.custom.SwipeRefreshView;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PeopleSafetyFragment extends BaseFragment implements PeopleSafetyEXAdapter.OnItemCheckBoxChangeListener{
    @BindView(R.id.srfView)
    SwipeRefreshView srfView;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.editTV)
    TextView editTV;
    @BindView(R.id.delChecked)
    ImageView delChecked;
    @BindView(R.id.peopleEX)
    ExpandableListView peopleEX;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btnLL)
    LinearLayout btnLL;
    private View view;
    private String projectId,proName;
    private HttpResponseState responseState;
    /**
     * Ids of the checked employees in tap order; onItemCheckBoxChange keeps each id at most once.
     */
    List<Integer> isCheckedID = new ArrayList<>();
    PeopleSafetyEXAdapter exAdapter;
    PeopleSafetyBean safetyBean;
    /**
     * Delete request body: the token plus one entry per id in isCheckedID, rebuilt on every
     * checkbox change.
     */
    DeletePeoleBean deletePeoleBean;
    List<DeletePeoleBean.DelPeo> delPeoList;
    public int projectempid;
    /**
     * True while the delete bar is hidden; the edit button flips it.
     */
    public boolean notEditing = true;
    String token = SharedPrefsUtils.getInstance().get("token","");
    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_people_safety;
    }

    /**
     * Read once, when the fragment object is created.
     */
    String isEmployee =  SharedPrefsUtils.getInstance().get("isemployee","");
    @OnClick({R.id.add,R.id.editTV,R.id.delChecked})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.add:
                // Passes the project id and name to AddPeopleActivity under "ProID" and "proName".
                Intent intent = new Intent(APP.getAppContext(), AddPeopleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ProID",projectId);
                bundle.putString("proName",proName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.editTV:
                // Edit mode only shows or hides the delete bar; the checked ids are kept when it
                // is left.
                if(notEditing){
                    editTV.setText("完成");
                    btnLL.setVisibility(View.VISIBLE);
                    notEditing = false;
                }else {
                    editTV.setText("编辑");
                    btnLL.setVisibility(View.GONE);
                    notEditing = true;
                }
                break;
            case R.id.delChecked:
                // An empty selection shows a toast and sends nothing.
                if(isCheckedID.isEmpty()){
                    ToastUtils.getInstance(APP.getAppContext()).show("至少选择一个");
                    return;
                }
                delPeoReq();
                // The spinner is turned on while the delete runs; every reply path in delPeoReq
                // turns it off again.
                srfView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        requestData();
                    }
                });
                srfView.setRefreshing(true);
                break;
        }
    }
    @Override
    protected void initView() {
        // With isemployee "0" the edit button is hidden, so the delete bar can't be opened; any
        // other value, including empty, shows it.
        if(isEmployee.equals("0")){
            editTV.setVisibility(View.GONE);
        }else {
            editTV.setVisibility(View.VISIBLE);
        }
        btnLL.setVisibility(View.GONE);
        view = findViewById(R.id.start);
        // proName is already set here, because onAttach runs before the fragment's view is
        // created.
        content.setText(proName);
        // The delete bean is created here, before any checkbox callback can fill it.
        deletePeoleBean = new DeletePeoleBean();
    }

    @Override
    protected void initData(Bundle bundle) {

        srfView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        srfView.setRefreshing(true);
        requestData();


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an SQDetailActivity; any other activity makes this cast throw a
        // ClassCastException.
        SQDetailActivity sqDetailActivity = (SQDetailActivity) activity;
        projectId = sqDetailActivity.getProjectId();
        proName = sqDetailActivity.getProName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from AddPeopleActivity lists the person just added.
        srfView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        srfView.setRefreshing(true);
        requestData();
    }

    public void requestData(){
        // Only page 1 with a page size of 80 is ever requested here.
        map.put("pageNo","1");
        map.put("pageSize","80");
        map.put("token",token);
        String json= GsonUtils.toJson(map);
        // projectId is appended to the URL path.
        OkHttpUtils.postString().url(ApiUrls.projectEmployeeListUrl+projectId).mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error the spinner stops and the old list stays on screen.
                srfView.setRefreshing(false);
                ToastUtils.getInstance(APP.getAppContext()).show("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("人员安全>>>>>>>>>>>>>>>>>", response);
                if (responseState != null) {
                    responseState = GsonUtils.fromJson(response, HttpResponseState.class);
                    ToastUtils.getInstance(APP.getAppContext()).show(responseState.statusMsg);
                }
                safetyBean = GsonUtils.fromJson(response, PeopleSafetyBean.class);
                if (safetyBean.statusCode == 20305) {
                    //token过期,弹窗
                    SessionExpiredDialog.showExpiredDialog(getActivity());
                } else {
                    exAdapter = new PeopleSafetyEXAdapter(PeopleSafetyFragment.this, safetyBean.results);
                    exAdapter.setOnItemCheckBoxChangeListener(PeopleSafetyFragment.this);
                    peopleEX.setGroupIndicator(null);
                    peopleEX.setAdapter(exAdapter);
                    // Returning true consumes group clicks, so a tap cannot collapse a group.
                    peopleEX.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                            return true;
                        }
                    });
                    // Taken right after setAdapter, when every group is still collapsed, the count
                    // equals the number of groups, so each group gets expanded.
                    int count = peopleEX.getCount();
                    for (int j = 0; j < count; j++) {
                        peopleEX.expandGroup(j);
                    }
                    // Of the answers, only this branch stops the spinner; on the expired-token
                    // code it keeps spinning.
                    srfView.setRefreshing(false);
                }
            }
        });
    }
    public void delPeoReq(){
        // The body is whatever deletePeoleBean holds: the token and the ids set by the last
        // checkbox change.
        String json = GsonUtils.toJson(deletePeoleBean);

        OkHttpUtils.postString().url(ApiUrls.deleteEmployeeUrl).mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                srfView.setRefreshing(false);
                ToastUtils.getInstance(APP.getAppContext()).show("删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A refused delete keeps the request bean and the selection, so it can be sent again.
                HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                if (state.statusCode != 200) {
                    srfView.setRefreshing(false);
                    if (state.statusCode == 20305) {
                        SessionExpiredDialog.showExpiredDialog(getActivity());
                    } else {
                        ToastUtils.getInstance(APP.getAppContext()).show(state.statusMsg);
                    }
                    return;
                }
                // On success the bean is replaced by the parsed reply; the next checkbox change
                // sets its token and list again.
                deletePeoleBean = GsonUtils.fromJson(response,DeletePeoleBean.class);
                exAdapter.notifyDataSetChanged();
                srfView.setRefreshing(false);
                ToastUtils.getInstance(APP.getAppContext()).show("删除成功");
                isCheckedID.clear();
                // Reloaded only now, so the list no longer holds the deleted people.
                requestData();
                Log.e("删除人员信息<><><>", response);
            }
        });
    }

    @Override
    public void onItemCheckBoxChange(int groupPosition, int childPosition) {
        delPeoList = new ArrayList<>();
        projectempid = safetyBean.results.get(groupPosition).tProjectemployees.get(childPosition).projectempid;

        if(isCheckedID.size() == 0){
            isCheckedID.add(projectempid);
        }else {
            int flag = 0; //用标记来确定，数据是否在数据列表中
            int m = 0;
            for (; m < isCheckedID.size(); m++) {
                // The Integer is unboxed for this comparison, so ids are compared by value.
                if (isCheckedID.get(m) == projectempid) {
                    flag = -1;
                    break;
                } else {
                    flag = 1;
                }
            }
            if(flag == 1){
                isCheckedID.add(projectempid);
            }else if(flag==-1){
                // remove(int) removes by index, the position m where the match was found, not by
                // value.
                isCheckedID.remove(m);
            }
        }
        // Rebuilds the whole delete list from the selection on every tap, so the bean always
        // mirrors isCheckedID.
        for (Integer i : isCheckedID) {
            DeletePeoleBean.DelPeo delPeo = new DeletePeoleBean.DelPeo();
            delPeo.setProjectempid(i);
            delPeoList.add(delPeo);
        }
        deletePeoleBean.setToken(token);
        deletePeoleBean.settProjectemployeeList(delPeoList);
    }
}
