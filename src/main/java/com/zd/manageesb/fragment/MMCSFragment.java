/*
 * Shows four statistics (go, ok, length, capacity) filtered by four spinners. initData creates the
 * name and value lists and starts four option requests plus a first count request. Each option
 * response fills a value list and sets its spinner's adapter. When a spinner selects an item, its
 * listener reads the value at that position, stores it in a filter field and calls requestBotData.
 * That method posts all four filters with the token and shows the counts from the newest response
 * only. Each value list must keep the same positions as its adapter rows, since selections are
 * mapped by index.
 */
package com.zd.manageesb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.FilterSpinnerAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.MMCSBean;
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

/**
 * 多维度统计
 */

public class MMCSFragment extends BaseFragment {


    @BindView(R.id.go)
    TextView go;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.capacity)
    TextView capacity;
    @BindView(R.id.popuSpi)
    Spinner popuSpi;
    @BindView(R.id.executeSpi)
    Spinner executeSpi;
    @BindView(R.id.citySpi)
    Spinner citySpi;
    @BindView(R.id.voltageSpi)
    Spinner voltageSpi;
    @BindView(R.id.unitKm)
    TextView unitKm;
    @BindView(R.id.unitMVA)
    TextView unitMVA;

    /**
     * Read once when the fragment object is built, so a token saved later is not seen by this
     * instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");//用于网络请求时使用的token值
    private List<String> popuShowname;//显示在项目属性里的名字
    /**
     * Parallel to the adapter rows: index 0 holds "0" for the prepended all row, then one server
     * value per row in order.
     */
    private List<String> popuShowValue;
    private List<String> executeShownam;//显示在实施单位的名字
    /**
     * Has no "0" entry when the unit list comes back with a single unit, because that spinner then
     * has no all row.
     */
    private List<String> executeShowValue;
    private List<String> cityShowname;//显示在所在地区的名字
    private List<String> cityShowValue;
    private List<String> voltageShowname;//电压等级里对应的电压等级的名字
    private List<String> voltageShowvalue;
    /**
     * Holds the last count response that passed the staleness check.
     */
    MMCSBean mmcsBean;
    /**
     * Reassigned by every option callback and read only inside that same callback.
     */
    SQSpinnerBean sqSpinnerBean;

    /**
     * Replaced by each option callback; each spinner keeps the adapter it was given.
     */
    FilterSpinnerAdapter spinnerAdapter;//下拉框的适配器

    /**
     * Null means no filter; the "0" taken from an all row is turned into null by requestBotData.
     */
    private String value_pop;//获取显示在项目性质下拉框的value值
    private String value_execute;//获取显示在实施单位下拉框的value值
    private String value_addr;//获取显示在所在地区下拉框的value值
    private String value_volt;//获取显示在电压等级下拉框的value值
    /**
     * Scratch slot reused by all four option callbacks; it ends up holding the last value copied.
     */
    private String showValue;

    /**
     * One flag shared by all four spinners, so the visibility step runs only for the first
     * selection event from any of them.
     */
    private boolean isAutoSelect = true;//是否是自动选中的
    /**
     * Each count request captures this counter after incrementing it; its response is used only if
     * no later request has been sent.
     */
    private int botReqCount;//已发出的统计请求数，只显示最后一次请求的结果

    @Override
    protected int setLayoutResourceId() {

        return R.layout.fragment_mmcs;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Created before the option requests start, so their callbacks have lists to append to.
        popuShowname = new ArrayList<>();//显示在项目属性里的名字
        popuShowValue = new ArrayList<>();
        executeShownam = new ArrayList<>();
        executeShowValue = new ArrayList<>();
        cityShowname = new ArrayList<>();
        cityShowValue = new ArrayList<>();
        voltageShowname = new ArrayList<>();
        voltageShowvalue = new ArrayList<>();


        // The responses arrive later, fill the value lists and set the adapters whose positions
        // the listeners in initView index into.
        initializeReq();//各个下拉框的请求方法
    }


    @Override
    protected void initView() {

        popuSpi.setSelection(0, true);
        popuSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("项目性质选的第", position + "个！");
                // Only the very first selection among the four spinners makes its spinner visible;
                // later events just clear the flag again.
                if (isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;

                // With the all row at adapter position 0, position 0 gives "0" and position n
                // gives the value of the n-th server row.
                value_pop = popuShowValue.get(position);

                // Every selection, including an automatic one, sends a fresh count request
                // carrying all four current filters.
                requestBotData();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        executeSpi.setSelection(0, true);
        executeSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("实施单位选的第", position + "个！");
                if (isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;

                // When only one unit came back, position 0 is that unit's own value, so this
                // filter is never cleared to null.
                value_execute = executeShowValue.get(position);

                requestBotData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        citySpi.setSelection(0, true);
        citySpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("所在地区选的第", position + "个！");
                if (isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;

                // Same index mapping as the other spinners: position 0 is the all row and gives
                // "0".
                value_addr = cityShowValue.get(position);
                requestBotData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        voltageSpi.setSelection(0, true);
        voltageSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("电压等级选的第", position + "个！");
                if (isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;

                // Position 0 gives "0", which requestBotData sends as no voltage filter.
                value_volt = voltageShowvalue.get(position);
                requestBotData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * 综合下来的进行的所有网络请求
     */
    public void initializeReq() {
        //请求项目属性里的信息
        popuSpiReq();

        //请求实施单位里的信息
        executeSpiReq();
        //请求所在地区里的信息
        citySpiReq();
        //请求电压等级里的信息
        voltageSpiReq();
        // All five requests are asynchronous and can finish in any order. This one runs before any
        // spinner has a selection, so every filter is still null; once a spinner sends a later
        // request, this one's answer is ignored.
        requestBotData();
    }


    /**
     * 请求项目属性里的信息
     */
    public void popuSpiReq() {
        // apparid picks which option list the shared list URL returns; the token goes in the same
        // JSON body.
        map.put("apparid", "TYPEID");
        map.put("token", token);
        String params = GsonUtils.toJson(map);
        // The call returns at once and the options arrive in onResponse; a failed request is
        // ignored, so the spinner keeps whatever adapter it had.
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(resp, SQSpinnerBean.class);
                        // A body that does not parse leaves the lists and the spinner untouched.
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        // Status 20305 shows the session-expired dialog and skips applying the
                        // options.
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }

                        // Added before the server values so that index 0 lines up with the all row
                        // inserted below. For example, server rows A and B give values ["0", a, b]
                        // and adapter rows [全部, A, B].
                        popuShowValue.add("0");
                        for (SQSpinnerBean.ResultShowBean item : sqSpinnerBean.resultShowlist) {
                            showValue = item.showvalue;
                            popuShowname.add(item.showname);
                            //下拉框选中后是value值
                            popuShowValue.add(showValue);
                        }

                        // The all row carries "全部" for display; the value used on selection comes
                        // from popuShowValue, not from this row.
                        SQSpinnerBean.ResultShowBean resultShowBean = new SQSpinnerBean.ResultShowBean("", "全部");
                        // Inserting at index 0 of the bean's own list shifts every server row down
                        // by one, which matches the "0" prefix in the value list.
                        sqSpinnerBean.resultShowlist.add(0, resultShowBean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        popuSpi.setAdapter(spinnerAdapter);
                        Log.e("<<<<<<<<<<<<<<<<<<", "popuSpiReq:项目性质信息 " + resp);

                    }
                });
    }


    /**
     * 实施单位里的信息
     */
    public void executeSpiReq() {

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
                    public void onResponse(String resp, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(resp, SQSpinnerBean.class);
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }

                        // Without an all row the value list gets no "0" prefix, so adapter
                        // position n and value index n both point to the n-th server row.
                        if (sqSpinnerBean.size == 1) {
                            // 只有一个实施单位时不添加“全部”选项
                            for (SQSpinnerBean.ResultShowBean item : sqSpinnerBean.resultShowlist) {

                                executeShownam.add(item.showname);
                                //下拉框选中后是value值
                                showValue = item.showvalue;
                                executeShowValue.add(showValue);
                            }
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            executeSpi.setAdapter(spinnerAdapter);
                            // Returning here skips the all-row branch below.
                            return;
                        }
                        // Same alignment as the other spinners: "0" for the all row, then the
                        // server values in order.
                        executeShowValue.add("0");
                        for (SQSpinnerBean.ResultShowBean item : sqSpinnerBean.resultShowlist) {
                            executeShownam.add(item.showname);
                            //下拉框选中后是value值
                            showValue = item.showvalue;
                            executeShowValue.add(showValue);

                        }
                        SQSpinnerBean.ResultShowBean resultShowBean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, resultShowBean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        // The name list handed over here excludes the all row, which exists only
                        // in the bean's list.
                        spinnerAdapter.setNamesWithAllOption(executeShownam);
                        executeSpi.setAdapter(spinnerAdapter);
                    }
                });

    }

    /**
     * 所在地区里的信息
     */
    public void citySpiReq() {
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
                    public void onResponse(String resp, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(resp, SQSpinnerBean.class);
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }


                        // "0" at index 0 matches the all row inserted into the adapter list below.
                        cityShowValue.add("0");
                        for (SQSpinnerBean.ResultShowBean item : sqSpinnerBean.resultShowlist) {
                            cityShowname.add(item.showname);
                            //下拉框选中后是value值
                            showValue = item.showvalue;
                            cityShowValue.add(showValue);
                        }

                        // Built after the loop, so the all row never enters cityShowname or
                        // cityShowValue.
                        SQSpinnerBean.ResultShowBean resultShowBean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, resultShowBean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(cityShowname);

                        citySpi.setAdapter(spinnerAdapter);
                        Log.e("<<<<<<<<<<<<<<<<<<", "citySpiReq: 所在地区信息" + resp);
                    }
                });

    }

    /**
     * 电压等级里的信息
     */
    public void voltageSpiReq() {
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
                    public void onResponse(String resp, int id) {
                        sqSpinnerBean = GsonUtils.fromJson(resp, SQSpinnerBean.class);
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }


                        // "0" at index 0 matches the all row inserted into the adapter list below.
                        voltageShowvalue.add("0");
                        for (SQSpinnerBean.ResultShowBean item : sqSpinnerBean.resultShowlist) {
                            voltageShowname.add(item.showname);
                            //下拉框选中后是value值
                            showValue = item.showvalue;
                            voltageShowvalue.add(showValue);
                        }

                        // Built after the loop, so the all row never enters voltageShowname or
                        // voltageShowvalue.
                        SQSpinnerBean.ResultShowBean resultShowBean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, resultShowBean);
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(voltageShowname);
                        voltageSpi.setAdapter(spinnerAdapter);
                        Log.e("<<<<<<<<<<<<<<<<<<", "voltageSpiReq: 电压等级信息" + resp);

                    }
                });

    }


    /**
     * Builds the count request from the four current filters and updates the four text views only
     * for the newest request.
     */
    public void requestBotData() {

        // A "0" filter comes from an all row and is cleared to null; it stays null until that
        // spinner selects again. The next three checks do the same for their filters.
        if (value_pop != null && value_pop == "0") {
            value_pop = null;
        }
        if (value_volt != null && value_volt == "0") {
            value_volt = null;
        }
        if (value_addr != null && value_addr == "0") {
            value_addr = null;

        }
        if (value_execute != null && value_execute == "0") {
            value_execute = null;

        }

        map.put("typeid", value_pop);//项目性质
        map.put("projectaddr", value_addr);//工程落地区域
        map.put("voltage", value_volt);//电压等级
        map.put("projectCompany", value_execute);//实施单位
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        // Pre-increment gives the first request the number 1. For example, two quick selections
        // send requests 1 and 2; if response 1 arrives after request 2 was sent, 1 differs from 2
        // and response 1 is dropped.
        final int sent = ++botReqCount;


        OkHttpUtils.postString()
                .url(ApiUrls.dimensionCountUrl)//多维度统计的url
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String resp, int id) {
                        // Every spinner change sends a new request and responses may arrive out of
                        // order: only the answer to the latest request sets the four counts.
                        if (sent != botReqCount) {
                            return;
                        }
                        // Parsed only after the staleness check, so stale bodies are never parsed.
                        mmcsBean = GsonUtils.fromJson(resp, MMCSBean.class);
                        // Status 20305 shows the session-expired dialog and leaves the previous
                        // counts on screen.
                        if (mmcsBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // The four result strings go straight into the views without formatting.
                        go.setText(mmcsBean.results.isgoing);
                        ok.setText(mmcsBean.results.iscomplete);
                        length.setText(mmcsBean.results.length);
                        capacity.setText(mmcsBean.results.capcity);

                        Log.d("多维度统计信息>>>>>", resp);
                    }
                });


    }
}
