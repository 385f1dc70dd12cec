/*
 * Loads the material checklist for one project and process step, shows it in a list with a
 * checkbox per row, and posts the user's confirmations or cancellations back to the server.
 * onAttach takes the ids and names from the hosting ProjectPlanActivity. initView builds the
 * request bean around the pending list materialLists, and onLazyLoad starts requestData, whose
 * response creates the adapter with this fragment as checkbox listener. Checkbox changes add or
 * remove pending entries; commitReq and commitcalReq adjust those entries, post the bean, then
 * reload the list and empty the pending entries. A status code of 20305 on any of the three
 * requests opens the session-expired dialog.
 */
package com.zd.manageesb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.adapter.ProPlanTwoAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.ProPlanTwoBean;
import com.zd.manageesb.bean.ProPlanTwoReqBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ProjectPlanTwoFragment extends BaseFragment implements ProPlanTwoAdapter.OnItemCheckBoxChangeListener{
    @BindView(R.id.lvList)
    ListView lvList;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    /**
     * Last parsed list response, null until the first reply arrives. The checkbox callback indexes
     * its results by row position, so it must describe the same rows as the adapter built from it.
     */
    ProPlanTwoBean martBean;
    ProPlanTwoAdapter twoAdapter;
    public int processid;
    /**
     * Read once when the fragment object is created, so a token saved later is not seen by this
     * instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    public SimpleDateFormat simpleDateFormat;
    public Date date;
    public int projectId;
    public String time;
    public List<ProPlanTwoReqBean.MaterialList> list;
    ProPlanTwoReqBean reqBean1;
    public String processName;
    public String projectName;
    /**
     * Pending entries for the next submit. After initView this same list object is reqBean's
     * material list, so a change made through either one reaches the request.
     */
    List<ProPlanTwoReqBean.MaterialList> materialLists;
    public String submitTime;
    List<Integer> isCheckedID = new ArrayList<>();
    public int mateID;
    public String ischeck;
    public String istrue;

    ProPlanTwoReqBean reqBean;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a ProjectPlanActivity, otherwise this cast throws ClassCastException.
        // initView reads projectName and processName, so it relies on these being set here first.
        ProjectPlanActivity activity = (ProjectPlanActivity) context;
        processid = activity.getProcessId();
        projectId = activity.getProjectId();
        projectName = activity.getProjectName();
        processName = activity.getHuanjieName();
    }


    @OnClick({R.id.commit, R.id.button_cancel})
    public void onClick(View view) {
        // Only the two buttons are bound to this method; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.commit:
                commitReq();
                break;
            case R.id.button_cancel:
                commitcalReq();
                break;
        }
    }


    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_pro_plan_two;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void initView() {
        materialLists = new ArrayList<>();
        // Year-month-day only, with no time of day.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The date is taken once, so time and every realtime written later use the day the view
        // was built, not the day of the click.
        date = new Date(System.currentTimeMillis());
        time = simpleDateFormat.format(date);
        reqBean = new ProPlanTwoReqBean();
        reqBean.setToken(token);
        reqBean.setProjectName(projectName);
        reqBean.setProcessName(processName);
        reqBean.setMaterialLists(materialLists);

    }

    @Override
    protected void onLazyLoad() {
        // Starts the first list request; later reloads come from the two submit callbacks.
        requestData();
    }

    public void requestData() {
        // map comes from the parent class; the token is put into it under "token" before it is
        // sent as the JSON body.
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        // The URL is the list address followed by processid, a slash and projectId; for processid
        // 3 and projectId 12 the suffix is "3/12".
        OkHttpUtils.postString()
                .url(ApiUrls.materialListUrl+processid+"/"+projectId)//这里要加项目和环节id
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load only shows a toast; the previous adapter and martBean stay
                        // in place.
                        ToastUtils.getInstance(APP.getAppContext()).show("加载失败");
                    }

                    @Override
                    public void onResponse(String data, int id) {

                        // martBean is replaced before the status check, so even a session-expired
                        // reply becomes the object the submit methods read.
                        martBean = GsonUtils.fromJson(data, ProPlanTwoBean.class);
                        if (martBean.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // A new adapter is built on every load, replacing the old one, and this
                        // fragment is registered to hear its checkbox changes.
                        twoAdapter = new ProPlanTwoAdapter(APP.getAppContext(),martBean);
                        twoAdapter.setOnItemCheckBoxChangeListener(ProjectPlanTwoFragment.this);
                        lvList.setAdapter(twoAdapter);
                        Log.d("物料这一页的请求数据是什么？》》》》", data);
                    }
                });

    }

    /**
     * Confirms the pending entries. If the first row's ischeck is "1" the whole list counts as
     * already checked and every pending entry gets ischeck 1 and istrue 1; otherwise unchecked
     * rows are added as described below. The bean is posted even when results are null or empty,
     * with the pending entries unchanged.
     */
    public void commitReq() {
        // Nothing is sent while the list has not loaded.
        if (martBean == null) {
            return;
        }
        if (martBean.getResults() != null && !martBean.getResults().isEmpty()) {
            List<ProPlanTwoBean.ResultsBean> results = martBean.getResults();
            // Only the first row decides the branch, and its ischeck must not be null.
            if (results.get(0).getIscheck().equals("1")) {

                if (reqBean.getMaterialLists() != null) {
                    for (int i = 0; i < reqBean.getMaterialLists().size(); i++) {
                        reqBean.getMaterialLists().get(i).setIscheck(1);
                        reqBean.getMaterialLists().get(i).setIstrue(1);
                    }

                }
            } else {

                //将checkBox勾选过的id存放到一个数组里
                String checkedIds[] = null;
                if (reqBean.getMaterialLists() != null) {
                    // checkedIds holds the pending material ids as strings in the same order as
                    // the pending list, which lets indexOf below map an id back to its entry.
                    checkedIds = new String[reqBean.getMaterialLists().size()];
                    for (int i = 0; i < reqBean.getMaterialLists().size(); i++) {
                        //checkBox选择过的id
                        checkedIds[i] = reqBean.getMaterialLists().get(i).getMaterialid()+"";
                    }
                }
                if (martBean.getResults() != null) {
                    // Every checked entry is set to ischeck 1 and istrue 1; every other result is
                    // appended with istrue 0, its own submittime and an empty realtime. For
                    // example, pending [5] with results 5 and 6 becomes [5 (istrue 1), 6
                    // (istrue 0)].
                    for (int i = 0; i < martBean.getResults().size(); i++) {
                        //所有checkBox的id
                        String materialId = martBean.getResults().get(i).getMaterialid()+"";
                        // checkedIds is fixed before the loop, so entries appended in the else
                        // branch never shift the positions indexOf returns.
                        List<String> checkedIdList = Arrays.asList(checkedIds);
                        if (checkedIdList.contains(materialId)) {
                            ProPlanTwoReqBean.MaterialList materialList = reqBean.getMaterialLists().get(checkedIdList.indexOf(materialId));
                            materialList.setIscheck(1);
                            materialList.setIstrue(1);
                        } else {
                            ProPlanTwoReqBean.MaterialList materialList = new ProPlanTwoReqBean.MaterialList();
                            mateID = martBean.results.get(i).materialid;
                            materialList.setMaterialid(mateID);
                            materialList.setIscheck(1);
                            materialList.setIstrue(0);
                            materialList.setSubmittime(martBean.results.get(i).submittime);
                            materialList.setRealtime("");
                            reqBean.getMaterialLists().add(materialList);
                        }
                    }
                } else {
                    ToastUtils.getInstance(APP.getAppContext()).show("kkk");
                }
            }
        }
        String json = GsonUtils.toJson(reqBean);
        OkHttpUtils.postString()
                .url(ApiUrls.materialUpdateUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    // A failed post shows nothing and keeps the pending entries, so a later tap
                    // sends them again.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String data, int id) {

                        // Any other response than 20305 reloads the list and clears the pending
                        // entries; a refusal shows the server's message.
                        HttpResponseState state = GsonUtils.fromJson(data, HttpResponseState.class);
                        if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        ToastUtils.getInstance(APP.getAppContext()).show(state.statusCode == 200 ? "提交成功" : state.statusMsg);
                        // The reload is asynchronous: the pending list is cleared and the current
                        // adapter refreshed at once, and the new adapter replaces it when the
                        // reload answers.
                        requestData();
                        if (reqBean.getMaterialLists()!=null){
                            reqBean.getMaterialLists().clear();
                        }
                        twoAdapter.notifyDataSetChanged();
                        Log.d("物料核查的返回", "onResponse:物料》》》 " + data);
                    }
                });
    }

    /**
     * Cancels the pending entries. Only when the first row's ischeck is "1" are they rewritten to
     * ischeck 1 and istrue 0; otherwise they are posted with the values the checkbox callback
     * copied from the server.
     */
    public void commitcalReq() {
        if (martBean == null) {
            return;
        }
        if (martBean.getResults() != null && !martBean.getResults().isEmpty()) {
            List<ProPlanTwoBean.ResultsBean> results = martBean.getResults();
            if (results.get(0).getIscheck().equals("1")) {

                if (reqBean.getMaterialLists() != null) {
                    for (int i = 0; i < reqBean.getMaterialLists().size(); i++) {
                        reqBean.getMaterialLists().get(i).setIscheck(1);
                        reqBean.getMaterialLists().get(i).setIstrue(0);
                    }

                }
            }
        }
        String json = GsonUtils.toJson(reqBean);
        OkHttpUtils.postString()
                .url(ApiUrls.materialUpdateUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String data, int id) {
                        HttpResponseState state = GsonUtils.fromJson(data, HttpResponseState.class);
                        if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        ToastUtils.getInstance(APP.getAppContext()).show(state.statusCode == 200 ? "取消成功" : state.statusMsg);
                        // Reloads and clears the pending entries the same way as after a confirm,
                        // with its own toast text.
                        requestData();
                        if (reqBean.getMaterialLists()!=null){
                            reqBean.getMaterialLists().clear();
                        }
                        twoAdapter.notifyDataSetChanged();
                        Log.d("物料核查的返回", "onResponse:物料》》》 " + data);
                    }
                });

    }
    /**
     * Called by the adapter with the row position and the checkbox view, whose tag must be a
     * non-null String. A tag of "1" adds an entry for that row; any other tag removes pending
     * entries with the same material id.
     */
    @Override
    public void onItemCheckBoxChange(int position, View view) {

        String tag = (String) view.getTag();
        ProPlanTwoReqBean.MaterialList materiallist = new ProPlanTwoReqBean.MaterialList();

        // The entry copies the row's server values; ischeck and istrue must be numeric strings, or
        // parseInt throws NumberFormatException.
        ischeck = martBean.results.get(position).ischeck;
        submitTime = martBean.results.get(position).submittime;
        istrue = martBean.results.get(position).istrue;
        mateID = martBean.results.get(position).materialid;

        materiallist.setMaterialid(mateID);
        materiallist.setIscheck(Integer.parseInt(ischeck));
        materiallist.setIstrue(Integer.parseInt(istrue));
        materiallist.setSubmittime(submitTime);
        // realtime is the day captured in initView.
        materiallist.setRealtime(simpleDateFormat.format(date));
        if (tag.equals("1")) {
            // The check day is also stored on the view under tag_four.
            view.setTag(R.id.tag_four, time);
            materialLists.add(materiallist);
        } else {
            if (materialLists != null) {
                for (int i = 0;i<materialLists.size();i++) {
                    if (materialLists.get(i).getMaterialid()==materiallist.getMaterialid()) {
                        materialLists.remove(i);
                    }
                }
            }
        }
        // reqBean's token and names are filled in initView too, so a commit without any checkbox
        // change carries them.
        reqBean.setToken(token);
        reqBean.setProjectName(projectName);
        reqBean.setProcessName(processName);
        reqBean.setMaterialLists(materialLists);
    }

}
