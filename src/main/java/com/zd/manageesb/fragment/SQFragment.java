/*
 * Builds a filter screen of four spinners (project nature, executing unit, area and voltage level)
 * and passes the chosen filters to SQQueryActivity. On lazy load it sends four separate POSTs to
 * the same list endpoint, which differ only in the apparid key. Each callback fills a matching
 * pair of name and value lists, prepends an "all" item to the response list and installs a
 * FilterSpinnerAdapter on its spinner. The selection listeners set up in initView read those lists
 * by position into the name and value fields, and the query button copies the fields into Intent
 * extras. The four responses may arrive in any order, and each overwrites the shared sqSpinnerBean
 * and spinnerAdapter fields.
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
import com.zd.manageesb.adapter.FilterSpinnerAdapter;
import com.zd.manageesb.activity.SQQueryActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.SQSpinnerBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.Logger;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class SQFragment extends BaseFragment {
    @BindView(R.id.queryBtn)
    Button queryBtn;
    @BindView(R.id.popuSpin)
    Spinner popuSpin;
    @BindView(R.id.executeSpin)
    Spinner executeSpin;
    @BindView(R.id.citySpin)
    Spinner citySpin;
    @BindView(R.id.voltageSpin)
    Spinner voltageSpin;
    /**
     * Display names per spinner, read by selected position in the listeners from initView; each
     * list is refilled only by its own request callback.
     */
    private List<String> popuShowname, executeShownam, cityShowname, voltageShowname;
    /**
     * Values sent to the query screen, looked up by the same spinner position as the names; every
     * list starts with "0" for the "all" item, then one value per server item.
     */
    private List<String> popuShowValue, executeShowValue, cityShowValue, voltageShowvalue;
    private List<String> listValue;
    private String showValue;
    /**
     * Value of the current selection per spinner; null until that spinner reports a selection, and
     * then sent as the xingzhi, danwei, diqu and dianya extras.
     */
    private String value_pop, value_execute, value_addr, value_volt;
    /**
     * Display name of the current project-nature selection, sent as the pop extra; the other
     * public names below go out as execute, cityName and volName.
     */
    public String xingzhiName;
    public String cityName;
    public String executeName;
    public String voltageName;
    public String popName;
    /**
     * Read once when the fragment instance is created, so a token saved after that is not picked
     * up by these requests.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    /**
     * Last parsed spinner response; all four callbacks write it, so it only reflects whichever
     * response was handled last.
     */
    SQSpinnerBean sqSpinnerBean;
    private boolean isAutoSelect = true;
    /**
     * Replaced by each callback; each spinner keeps the adapter instance it was given, so
     * overwriting this field does not change an installed adapter.
     */
    FilterSpinnerAdapter spinnerAdapter;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_sq;
    }

    @Override
    protected void initView() {
        // Each listener below copies the name and value at the selected position; Spinner also
        // reports position 0 once an adapter is set, so the fields start at the first item.
        listValue = new ArrayList<>();
        popuSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 of both popu lists is the "all" item and server items follow, matching
                // the adapter list, so picking position 2 yields the second server item's name and
                // value.
                xingzhiName = popuShowname.get(position);
                value_pop = popuShowValue.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //实施单位
        executeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Value index 0 is "0" whenever the "all" item was added; in the single-unit case
                // there is no "0" and index 0 is that unit's value.
                value_execute = executeShowValue.get(position);
                executeName = executeShownam.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        citySpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives the "0" value of the "all" item; position n gives the value of
                // server item n.
                value_addr = cityShowValue.get(position);
                cityName = cityShowname.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        voltageSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                value_volt = voltageShowvalue.get(position);
                voltageName = voltageShowname.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // Both the callbacks and the listeners dereference these lists, so they must exist before
        // onLazyLoad fires a request or a spinner reports a selection.
        popuShowname = new ArrayList<>();
        popuShowValue = new ArrayList<>();
        executeShownam = new ArrayList<>();
        executeShowValue = new ArrayList<>();
        cityShowname = new ArrayList<>();
        cityShowValue = new ArrayList<>();
        voltageShowname = new ArrayList<>();
        voltageShowvalue = new ArrayList<>();
    }

    @Override
    protected void onLazyLoad() {
        // All four requests are in flight at once; each puts its apparid into the inherited map
        // and serializes it immediately, so each body carries its own apparid.
        xiangmuReq();
        executeReq();
        cityReq();
        voltageReq();

    }

    /**
     * Fetches the project-nature options (apparid TYPEID) and fills popuSpin and its two lists.
     */
    public void xiangmuReq() {
        map.put("apparid", "TYPEID");
        map.put("token", token);
        // Serialized right after the puts, so later requests changing map do not alter this body.
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    // A failed request leaves the lists and the spinner exactly as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("<<<<<<<<<<<<<<<<<<", "项目性质请求: " + response);
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        // An unparsable response stops here and keeps the previous list contents.
                        if (null == sqSpinnerBean) {
                            return;
                        }
                        // 20305 is the status treated as an expired login: the stored token is
                        // logged, the expired-session dialog is shown and the lists are left
                        // untouched.
                        if (sqSpinnerBean.statusCode == 20305) {
                            Logger.logVerbose("登录过期信息token", SharedPrefsUtils.getInstance().get("token", ""));
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // Clearing before refilling stops a repeated load from appending
                        // duplicates; after this, index 0 of both lists is the "all" item with
                        // value "0".
                        popuShowValue.clear();
                        popuShowname.clear();
                        popuShowValue.add("0");
                        popuShowname.add("全部");
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            showValue = bean.showvalue;
                            popuShowname.add(bean.showname);
                            popuShowValue.add(showValue);
                        }
                        // The adapter draws its rows from resultShowlist, so the "all" item is
                        // inserted at its head too, keeping adapter position 0 in line with list
                        // index 0 above.
                        SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, allOption); // 插入到第一位

                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        popuSpin.setAdapter(spinnerAdapter);
                    }
                });
    }

    /**
     * Fetches executing-unit options (apparid BRANCH); with size 1 the spinner shows only the
     * server items, otherwise an "all" item is put in front.
     */
    public void executeReq() {
        map.put("apparid", "BRANCH");
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("<<<<<<<<<<<<<<<<<<", "实施单位请求: " + response);
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (null == sqSpinnerBean) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            Logger.logVerbose("登录过期信息token", SharedPrefsUtils.getInstance().get("token", ""));
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        executeShownam.clear();
                        executeShowValue.clear();
                        // size is the count field from the response; for example, with size 1 and
                        // one unit the spinner has a single row and no "all" choice.
                        if (sqSpinnerBean.size == 1) {
                            for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                                executeShownam.add(bean.showname);
                                // Saves the unit name in shared preferences under showname; each
                                // iteration overwrites it, so the last item's name is what
                                // remains.
                                SharedPrefsUtils.getInstance().put("showname", bean.showname);
                                showValue = bean.showvalue;
                                executeShowValue.add(showValue);
                            }
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            executeSpin.setAdapter(spinnerAdapter);
                        } else {
                            // Only the value list gets the leading "0" here; the names list holds
                            // server names only.
                            executeShowValue.add("0");
                            for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                                executeShownam.add(bean.showname);
                                showValue = bean.showvalue;
                                executeShowValue.add(showValue);
                            }
                            // 在头部添加一个“全部”选项
                            SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                            sqSpinnerBean.resultShowlist.add(0, allOption); // 插入到第一位

                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            // The adapter gets the plain server names through
                            // setNamesWithAllOption in addition to the item list that already
                            // carries the "all" row.
                            spinnerAdapter.setNamesWithAllOption(executeShownam);
                            executeSpin.setAdapter(spinnerAdapter);
                        }
                    }
                });
    }

    /**
     * Fetches area options (apparid PROJECTADDR) by the same steps as the multi-unit branch of
     * executeReq.
     */
    public void cityReq() {
        map.put("apparid", "PROJECTADDR");
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("<<<<<<<<<<<<<<<<<<", "所在地区请求: " + response);
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (null == sqSpinnerBean) {
                            return;
                        }
                        // Expired login: dialog shown, area lists kept as before.
                        if (sqSpinnerBean.statusCode == 20305) {
                            Logger.logVerbose("登录过期信息token", SharedPrefsUtils.getInstance().get("token", ""));
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        cityShowValue.clear();
                        cityShowname.clear();
                        // The value list alone starts with "0"; cityShowname holds server names
                        // only and goes to setNamesWithAllOption.
                        cityShowValue.add("0");
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            cityShowname.add(bean.showname);
                            showValue = bean.showvalue;
                            cityShowValue.add(showValue);
                        }
                        // 在头部添加一个“全部”选项
                        SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, allOption); // 插入到第一位

                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(cityShowname);
                        citySpin.setAdapter(spinnerAdapter);
                    }
                });
    }

    /**
     * Fetches voltage-level options (apparid VOLTAGE) by the same steps as cityReq.
     */
    public void voltageReq() {
        map.put("apparid", "VOLTAGE");
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("<<<<<<<<<<<<<<<<<<", "电压等级请求: " + response);
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (null == sqSpinnerBean) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            Logger.logVerbose("登录过期信息token", SharedPrefsUtils.getInstance().get("token", ""));
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        voltageShowvalue.clear();
                        voltageShowname.clear();
                        // As in cityReq, "0" leads only the value list before the server items.
                        voltageShowvalue.add("0");
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            voltageShowname.add(bean.showname);
                            showValue = bean.showvalue;
                            voltageShowvalue.add(showValue);
                        }
                        // 在头部添加一个“全部”选项
                        SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, allOption); // 插入到第一位

                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(voltageShowname);
                        // Setting the adapter makes the spinner report position 0, which loads the
                        // "0" value into value_volt.
                        voltageSpin.setAdapter(spinnerAdapter);
                    }
                });
    }

    @OnClick({R.id.queryBtn})
    public void onClick(View view) {
        // Only queryBtn is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.queryBtn:
                //跳转到查询页面
                Intent intent = new Intent(APP.getAppContext(), SQQueryActivity.class);
                // Values go under xingzhi, danwei, diqu and dianya, display names under pop,
                // execute, cityName and volName; a spinner that never reported a selection sends
                // null.
                intent.putExtra("xingzhi", value_pop);
                intent.putExtra("pop", xingzhiName);
                intent.putExtra("execute", executeName);
                intent.putExtra("cityName", cityName);
                intent.putExtra("volName", voltageName);
                intent.putExtra("danwei", value_execute);
                intent.putExtra("diqu", value_addr);
                intent.putExtra("dianya", value_volt);
                startActivity(intent);
                break;
        }
    }
}
