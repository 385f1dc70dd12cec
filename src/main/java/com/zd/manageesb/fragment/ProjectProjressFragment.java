/*
 * Builds a project-progress filter screen with four spinners: project nature, executing
 * department, location and voltage level. All four are filled from the same list endpoint, and the
 * requests differ only in their apparid. The query button forwards the chosen names and values to
 * PlanOverviewActivity. Each time the fragment becomes visible, setUserVisibleHint fires the four
 * requests, and each callback rebuilds a pair of parallel name/value lists and a
 * FilterSpinnerAdapter for its spinner. Selection listeners copy the entry at the selected
 * position into the fields that onClick puts into the Intent, while the map, sqSpinnerBean,
 * spinnerAdapter and showValue fields are shared and overwritten by all four requests.
 */
package com.zd.manageesb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.PlanOverviewActivity;
import com.zd.manageesb.adapter.FilterSpinnerAdapter;
import com.zd.manageesb.adapter.StringSpinnerAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.SQSpinnerBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ProjectProjressFragment extends BaseFragment {


    @BindView(R.id.queryBtn)
    Button queryBtn;
    @BindView(R.id.proXingzhiSpin)
    Spinner proXingzhiSpin;
    @BindView(R.id.proExecuteSpin)
    Spinner proExecuteSpin;
    @BindView(R.id.proPlanCitySpi)
    Spinner proPlanCitySpi;
    @BindView(R.id.proVoltageSpin)
    Spinner proVoltageSpin;

    /**
     * Parallel lists for the project-nature spinner: index i of the names and of the values
     * describes spinner position i, so proXingzhiReq rebuilds both together.
     */
    private List<String> popuShowname;
    private List<String> popuShowValue;// 项目性质
    /**
     * Parallel lists for the executing-department spinner; whether index 0 is the 全部 entry depends
     * on the size field checked in proExecuteReq.
     */
    private List<String> executeShownam;
    private List<String> executeShowValue;// 执行部门
    /**
     * Lists for the location spinner, filled in proPlanCityReq.
     */
    private List<String> cityShowname;
    private List<String> cityShowValue;// 所属地
    /**
     * Lists for the voltage-level spinner, filled in proVoltageReq.
     */
    private List<String> voltageShowname;
    private List<String> voltageShowvalue;//电压等级
    private String showValue;//放置spin所传回showvalue

    /**
     * Selected value and name for each spinner. The selection listeners write them and onClick
     * reads them; each stays null until its listener has run.
     */
    private String value_pop;
    public String popName;
    private String value_execute;
    public String exeName;
    private String value_addr;
    public String cityName;
    private String value_volt;
    public String volName;

    /**
     * All four callbacks share this field, and each response replaces it with a new adapter for
     * its own spinner, so it refers only to the adapter from the response that arrived last.
     */
    FilterSpinnerAdapter spinnerAdapter;
    /**
     * Overwritten by whichever of the four responses is parsed last.
     */
    SQSpinnerBean sqSpinnerBean;
    StringSpinnerAdapter adapter;

    /**
     * Read once when the fragment object is created, defaulting to an empty string, so a token
     * stored later is not seen by this instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    private boolean isAutoSelect = true;


    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_pro_projress;
    }

    /**
     * Creates the eight empty lists. The selection listeners and request callbacks index into
     * them, so they must exist before any spinner is populated.
     */
    @Override
    protected void initView() {
        popuShowname = new ArrayList<>();
        popuShowValue = new ArrayList<>();
        executeShownam = new ArrayList<>();
        executeShowValue = new ArrayList<>();
        cityShowname = new ArrayList<>();
        cityShowValue = new ArrayList<>();
        voltageShowname = new ArrayList<>();
        voltageShowvalue = new ArrayList<>();
    }

    /**
     * Passes all eight selections to PlanOverviewActivity under fixed extra keys; for example,
     * proXingzhi carries value_pop and popName carries popName. Any field no listener has set yet
     * is sent as null.
     */
    @OnClick(R.id.queryBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.queryBtn:
                Intent intent = new Intent(APP.getAppContext(), PlanOverviewActivity.class);
                intent.putExtra("proXingzhi",value_pop);
                intent.putExtra("popName",popName);
                intent.putExtra("proExecute",value_execute);
                intent.putExtra("exename",exeName);
                intent.putExtra("proPlanCity",value_addr);
                intent.putExtra("city",cityName);
                intent.putExtra("proVoltage",value_volt);
                intent.putExtra("vol",volName);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData(Bundle bundle) {

        // Position lookups assume the spinner's adapter and the two lists have the same order and
        // length. On this spinner, position 0 maps to "全部" with value "0", and position 1 maps to
        // the first server entry.
        proXingzhiSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                popName = popuShowname.get(position);
                value_pop = popuShowValue.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        proExecuteSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                exeName = executeShownam.get(position);
                value_execute = executeShowValue.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Reads cityShowname and cityShowValue at the same position; proPlanCityReq determines
        // what each list holds at that index.
        proPlanCitySpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityName = cityShowname.get(position);
                value_addr = cityShowValue.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        proVoltageSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                volName = voltageShowname.get(position);
                value_volt = voltageShowvalue.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Runs the four requests each time the fragment becomes visible, so the spinners are refetched
     * and their adapters replaced on every return to this page. Nothing is done when the fragment
     * is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            proXingzhiReq();
            proExecuteReq();
            proPlanCityReq();
            proVoltageReq();
        }
    }

    /**
     *   apparid ：TYPEID
     *   页面函数取值：项目性质 popuShowname 、 popuShowValue
     */
    public void proXingzhiReq(){
        // Writes into the map field from BaseFragment. Every request puts the same two keys, so
        // each call overwrites the previous apparid before the map is serialised to JSON for the
        // POST body.
        map.put("apparid", "TYPEID");
        map.put("token", token);
        String params = GsonUtils.toJson(map);
        // The response arrives asynchronously in the callback below. onError is empty, so a failed
        // request leaves the spinner with its previous adapter and lists.
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        // A response that cannot be parsed yields null and is ignored, leaving the
                        // lists unchanged.
                        if(sqSpinnerBean == null){
                            return;
                        }
                        // Status 20305 shows the session-expired dialog and returns before the
                        // lists are cleared, so the old entries stay.
                        if(sqSpinnerBean.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // Rebuilds the lists with a leading "全部"/"0" entry, then one entry per
                        // server item. For example, 3 server items give 4 entries, and position 2
                        // selects the second server item.
                        popuShowValue.clear();
                        popuShowname.clear();
                        popuShowValue.add("0");
                        popuShowname.add("全部");
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            showValue = bean.showvalue;
                            popuShowname.add(bean.showname);
                            popuShowValue.add(showValue);
                        }

                        // Inserts a 全部 entry at the front of the adapter's list so adapter
                        // positions line up with the parallel lists built above.
                        SQSpinnerBean.ResultShowBean bean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, bean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        proXingzhiSpin.setAdapter(spinnerAdapter);

                        // Logs the full raw response at error level.
                        Log.e("<<<<<<<<<<<<<<<<<<","项目性质: "+response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     *   apparid : BRANCH
     *   页面函数取值：执行部门 executeShownam 、executeShowValue
     */
    public void proExecuteReq(){
        map.put("apparid", "BRANCH");
        map.put("token", token);
        String params = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if(sqSpinnerBean == null){
                            return;
                        }
                        if(sqSpinnerBean.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        executeShownam.clear();
                        executeShowValue.clear();
                        // When the response's size field is 1, no 全部 entry is added, so position 0
                        // is the first server entry and the adapter gets the server list
                        // unchanged. Otherwise the layout matches the project-nature spinner, with
                        // 全部 and value "0" at position 0.
                        if(sqSpinnerBean.size==1){

                            for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                                showValue = bean.showvalue;
                                executeShownam.add(bean.showname);
                                executeShowValue.add(showValue);
                            }
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            proExecuteSpin.setAdapter(spinnerAdapter);
                        }else{
                            executeShowValue.add("0");
                            executeShownam.add("全部");
                            for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                                showValue = bean.showvalue;
                                executeShownam.add(bean.showname);
                                executeShowValue.add(showValue);
                            }

                            SQSpinnerBean.ResultShowBean bean = new SQSpinnerBean.ResultShowBean("", "全部");
                            sqSpinnerBean.resultShowlist.add(0, bean);
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            proExecuteSpin.setAdapter(spinnerAdapter);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     *   apparid : PROJECTADDR
     *   页面函数取值：所在地区 cityShowname 、cityShowValue
     */
    public void proPlanCityReq(){
        map.put("apparid", "PROJECTADDR");
        map.put("token", token);
        String params = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if(sqSpinnerBean == null){
                            return;
                        }
                        if(sqSpinnerBean.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // cityShowValue gets a leading "0" before the server values, while
                        // cityShowname receives only the server names. cityShowname is then handed
                        // to the adapter through setNamesWithAllOption.
                        cityShowValue.clear();
                        cityShowname.clear();
                        cityShowValue.add("0");
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            cityShowname.add(bean.showname);
                            showValue = bean.showvalue;
                            cityShowValue.add(showValue);
                        }

                        // The adapter's list, like cityShowValue, starts with the added 全部 entry.
                        SQSpinnerBean.ResultShowBean bean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, bean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(cityShowname);
                        proPlanCitySpi.setAdapter(spinnerAdapter);

                        Log.e("<<<<<<<<<<<<<<<<<<","所在地区: "+response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     *   apparid : VOLTAGE
     *   页面函数取值：电压等级 voltageShowname 、voltageShowvalue
     */
    public void proVoltageReq(){
        map.put("apparid", "VOLTAGE");
        map.put("token", token);
        String params = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if(sqSpinnerBean == null){
                            return;
                        }
                        if(sqSpinnerBean.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // Filled the same way as the location lists: a leading "0" only in the
                        // values list, and the names list passed to setNamesWithAllOption below.
                        voltageShowvalue.clear();
                        voltageShowname.clear();
                        voltageShowvalue.add("0");
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            voltageShowname.add(bean.showname);
                            showValue = bean.showvalue;
                            voltageShowvalue.add(showValue);
                        }

                        SQSpinnerBean.ResultShowBean bean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, bean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(voltageShowname);
                        proVoltageSpin.setAdapter(spinnerAdapter);

                        Log.e("<<<<<<<<<<<<<<<<<<","电压等级: "+response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }


}
