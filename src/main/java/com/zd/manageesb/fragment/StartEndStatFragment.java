/*
 * Shows a bar chart of project start and completion counts, filtered by four spinners (xiangmuSpi,
 * danweiSpi, diquSpi, voltageSpi) and a month picker. Each time the fragment becomes visible, it
 * requests the four option lists from one endpoint, told apart by apparid, and then the
 * statistics. Each option reply refills a parallel pair of name and value lists, whose index
 * matches the spinner position. Choosing a spinner item or a month stores a filter code and calls
 * requestBotDataStartEnd. That method posts all filters as JSON and either shows an empty-state
 * text or hands the counts to showBar. Every request builds its body in the map field inherited
 * from BaseFragment.
 */
package com.zd.manageesb.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.FilterSpinnerAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.SQSpinnerBean;
import com.zd.manageesb.bean.StartEndStatBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @ClassName: StartEndStatFragment
 * @Description: 开竣工统计
 */

public class StartEndStatFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * A spinner's selected position indexes its matching value list, such as xiangmuShowValue, to
     * get the code sent as a filter.
     */
    @BindView(R.id.xiangmuSpi)
    Spinner xiangmuSpi;
    @BindView(R.id.danweiSpi)
    Spinner danweiSpi;
    @BindView(R.id.diquSpi)
    Spinner diquSpi;
    @BindView(R.id.voltageSpi)
    Spinner voltageSpi;
    /**
     * showTime opens the month picker when clicked and then displays the chosen month.
     */
    @BindView(R.id.showTime)
    TextView showTime;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    /**
     * emptyView replaces the chart when all four counts in a response are "0".
     */
    @BindView(R.id.kong)
    TextView emptyView;

    /**
     * All four option callbacks reuse sqSpinnerBean, and each reads it right after assigning it;
     * statBean holds the latest statistics reply.
     */
    SQSpinnerBean sqSpinnerBean;
    StartEndStatBean statBean;
    /**
     * Reassigned by each option reply; every spinner keeps the adapter instance it was last given.
     */
    FilterSpinnerAdapter spinnerAdapter;
    /**
     * Read once when the fragment is constructed and sent with every request.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    /**
     * Counts are kept as the strings received. realBeg, realEnd, unBeg and unEnd start at "0" so
     * they parse as numbers. showBar charts only these four, not planBeg or planEnd.
     */
    private String realBeg = "0";
    private String realEnd = "0";
    private String planBeg;
    private String planEnd;
    private String unBeg = "0";
    private String unEnd = "0";

    /**
     * Entry i of a name list and of its value list come from the same ResultShowBean, so a spinner
     * position maps directly to its code.
     */
    private List<String> xiangmuShowname;
    private List<String> xiangmuShowValue;
    private List<String> danweiShownam;
    private List<String> danweiShowValue;
    private List<String> diquShowname;
    private List<String> diquShowValue;
    private List<String> voltageShowname;
    private List<String> voltageShowvalue;

    /**
     * typeId, projectCompany, projectAddr and voltage hold the chosen codes. searchTime holds the
     * chosen month and stays null until one is picked.
     */
    private String showValue;
    private String typeId;
    private String projectCompany;
    private String projectAddr;
    private String voltage;
    private String searchTime;

    /**
     * Each flag is cleared by its spinner's first onItemSelected, which is then ignored. Without
     * this, setting an adapter would fire an extra stats request on top of the one
     * setUserVisibleHint already sends.
     */
    private boolean xiangmufirst;
    private boolean danweifirst;
    private boolean diqufirst;
    private boolean voltfirst;

    @Override
    protected void initData(Bundle bundle) {
        xiangmuShowname = new ArrayList<>();
        xiangmuShowValue = new ArrayList<>();
        danweiShownam = new ArrayList<>();
        danweiShowValue = new ArrayList<>();
        diquShowname = new ArrayList<>();
        diquShowValue = new ArrayList<>();
        voltageShowname = new ArrayList<>();
        voltageShowvalue = new ArrayList<>();
    }

    @Override
    protected int setLayoutResourceId() {
        // Layout resource this fragment supplies to BaseFragment.
        return R.layout.fragment_startend_stat;
    }

    @OnClick(R.id.showTime)
    public void onClick(View v) {
        // Only showTime is bound to this handler, and each click builds and shows a new month
        // picker.
        switch (v.getId()) {
            case R.id.showTime:
                initTimePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, so each time the fragment becomes visible all four
        // option lists and the statistics are requested again. The stats request uses the filters
        // currently held, which stay null until something is selected.
        if (isVisibleToUser) {
            xiangmuReq();
            danweiReq();
            diquReq();
            voltageReq();
            requestBotDataStartEnd();
        }
    }


    @Override
    protected void initView() {
        // The flags are reset here, before the listeners are attached, so the first selection
        // event of each spinner is swallowed.
        xiangmufirst = true;
        danweifirst = true;
        diqufirst = true;
        voltfirst = true;
        /*忽略Spinner初次加载时自动触发的选中事件*/
        xiangmuSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (xiangmufirst) {
                    xiangmufirst = false;
                    return;
                }
                // The value list is in the same order as the adapter's list, so pos picks the
                // code. The "全部" entry at index 0 carries "", which requestBotDataStartEnd turns
                // into null.
                typeId = xiangmuShowValue.get(pos);
                requestBotDataStartEnd();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        danweiSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (danweifirst) {
                    danweifirst = false;
                    return;
                }
                // Same pattern as xiangmuSpi. When danweiReq built the list without a "全部" entry,
                // position 0 is the single unit's code.
                projectCompany = danweiShowValue.get(pos);
                requestBotDataStartEnd();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        diquSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (diqufirst) {
                    diqufirst = false;
                    return;
                }
                // Region code chosen the same way; "" from "全部" later becomes null.
                projectAddr = diquShowValue.get(pos);
                requestBotDataStartEnd();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        voltageSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (voltfirst) {
                    voltfirst = false;
                    return;
                }
                // Voltage code chosen the same way, followed by a fresh stats request with all
                // current filters.
                voltage = voltageShowvalue.get(pos);
                requestBotDataStartEnd();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /*---------------------------------工程类型---------------------------------*/
    public void xiangmuReq() {
        // Puts apparid TYPEID and the token into map and posts it as JSON to safetyPubApprListUrl.
        // The reply fills xiangmuSpi.
        map.put("apparid", "TYPEID");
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
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        // If parsing yields null, the lists and spinner stay as they were.
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        // A statusCode of 20305 shows SessionExpiredDialog and skips the list
                        // update.
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        xiangmuShowValue.clear();
                        xiangmuShowname.clear();
                        // Adding the "全部" entry with an empty value at index 0 of the response
                        // list keeps the adapter list and the value lists aligned. For example,
                        // two server items become positions 1 and 2, and position 0 means no
                        // filter.
                        SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, allOption);
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            showValue = bean.showvalue;
                            xiangmuShowValue.add(showValue);
                            xiangmuShowname.add(bean.showname);
                        }
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        xiangmuSpi.setAdapter(spinnerAdapter);
                        spinnerAdapter.setNamesWithAllOption(xiangmuShowname);
                        Log.e("<<<<<<<<<<<<<<<<<<", "natureData: " + response);
                    }
                });
    }

    /*---------------------------------单位---------------------------------*/
    public void danweiReq() {
        // Same request with apparid BRANCH; the reply fills danweiSpi.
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
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        danweiShowValue.clear();
                        danweiShownam.clear();
                        // When size is 1, no "全部" entry is added and setNamesWithAllOption is not
                        // called, so the spinner lists only that one unit. Otherwise the list is
                        // built like the other three.
                        if (sqSpinnerBean.size == 1) {
                            for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                                showValue = bean.showvalue;
                                danweiShowValue.add(showValue);
                                danweiShownam.add(bean.showname);
                            }
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            danweiSpi.setAdapter(spinnerAdapter);
                        } else {
                            SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                            sqSpinnerBean.resultShowlist.add(0, allOption);
                            for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                                showValue = bean.showvalue;
                                danweiShowValue.add(showValue);
                                danweiShownam.add(bean.showname);
                            }
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                            danweiSpi.setAdapter(spinnerAdapter);
                            spinnerAdapter.setNamesWithAllOption(danweiShownam);
                        }

                    }
                });
    }

    /*---------------------------------地区---------------------------------*/
    public void diquReq() {
        // Same request with apparid PROJECTADDR; the reply fills diquSpi.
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
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        diquShowValue.clear();
                        diquShowname.clear();
                        SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, allOption);
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            showValue = bean.showvalue;
                            diquShowValue.add(showValue);
                            diquShowname.add(bean.showname);
                        }
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        diquSpi.setAdapter(spinnerAdapter);
                        spinnerAdapter.setNamesWithAllOption(diquShowname);
                        Log.e("<<<<<<<<<<<<<<<<<<", "natureData: " + response);
                    }
                });
    }

    /*---------------------------------电压---------------------------------*/
    public void voltageReq() {
        // Same request with apparid VOLTAGE; the reply fills voltageSpi.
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
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (sqSpinnerBean == null) {
                            return;
                        }
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        voltageShowvalue.clear();
                        voltageShowname.clear();
                        SQSpinnerBean.ResultShowBean allOption = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, allOption);
                        for (SQSpinnerBean.ResultShowBean bean : sqSpinnerBean.resultShowlist) {
                            showValue = bean.showvalue;
                            voltageShowvalue.add(showValue);
                            voltageShowname.add(bean.showname);
                        }
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(), sqSpinnerBean.resultShowlist);
                        voltageSpi.setAdapter(spinnerAdapter);
                        spinnerAdapter.setNamesWithAllOption(voltageShowname);
                        Log.e("<<<<<<<<<<<<<<<<<<", "natureData: " + response);
                    }
                });
    }

    /*开竣工统计信息*/
    public void requestBotDataStartEnd() {
        // Null, "" and "0" all mean no filter and are stored back as null. So choosing "全部" and
        // never choosing send the same thing. The normalized value stays in the field for later
        // requests.
        if (typeId == null || typeId.equals("") || typeId.equals("0")) {
            typeId = null;
        }
        if (projectCompany == null || projectCompany.equals("") || projectCompany.equals("0")) {
            projectCompany = null;
        }
        if (projectAddr == null || projectAddr.equals("") || projectAddr.equals("0")) {
            projectAddr = null;
        }
        if (voltage == null || voltage.equals("") || voltage.equals("0")) {
            voltage = null;
        }
        // Clearing map drops the apparid left by an option request. All six keys are put even when
        // null, and searchTime is null until a month is picked.
        map.clear();
        map.put("typeid", typeId);
        map.put("projectCompany", projectCompany);
        map.put("projectaddr", projectAddr);
        map.put("voltage", voltage);
        map.put("token", token);
        map.put("searchTime", searchTime);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.beginAndEndCountUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        statBean = GsonUtils.fromJson(response, StartEndStatBean.class);
                        // A statusCode of 20305 shows SessionExpiredDialog and leaves the chart
                        // and stored counts unchanged.
                        if (statBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }

                        // The counts are compared as strings, so the empty text appears only when
                        // realBegin, realEnd, unBegin and unEnd are all exactly "0". The plan
                        // counts take no part in this check.
                        if(statBean.results.realBeginCount.equals("0") && statBean.results.realEndCount.equals("0")
                                && statBean.results.unBeginCount.equals("0")&& statBean.results.unEndCount.equals("0")){
                            mBarChart.setVisibility(View.GONE);
                            emptyView.setText("无相关工程");
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            mBarChart.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            // The counts are copied into fields because showBar reads them from
                            // there, not from statBean.
                            realBeg = statBean.results.realBeginCount;
                            planBeg = statBean.results.planBeginCount;
                            realEnd = statBean.results.realEndCount;
                            planEnd = statBean.results.planEndCount;
                            unBeg = statBean.results.unBeginCount;
                            unEnd = statBean.results.unEndCount;

                            Log.d("开竣工统计信息>>>>>", response);
                            Log.d("开竣工统计信息详细输出>>>>>", realBeg + unBeg + unEnd + realEnd);
                            showBar();
                        }
                    }
                });
    }

    /**
     * Builds two stacked bars: x=0 for starts and x=1 for completions, each with the real count
     * below the not-on-plan count. For example, realBeg "5" and unBeg "2" give a bar at 0 with
     * segments 5 and 2, total height 7. Float.parseFloat throws on a null or non-numeric count.
     */
    public void showBar() {

        ArrayList<BarEntry> yVals = new ArrayList<>();
        if (realBeg == null) {
            Log.e("\u9519 \u65e0\u4fe1\u606f\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b\u300b", "看看吧");
        }
        yVals.add(new BarEntry(0f, new float[]{Float.parseFloat(realBeg), Float.parseFloat(unBeg)}));
        yVals.add(new BarEntry(1f, new float[]{Float.parseFloat(realEnd), Float.parseFloat(unEnd)}));

        BarDataSet set1;

        // Once the chart holds a dataset, later calls only swap its values and notify the chart.
        // This keeps the colors, stack labels and value formatter set on the first call.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals, "");
            // getResources needs the fragment to be attached; when it is not, the set keeps the
            // library's default colors.
            if (isAdded()) {
                set1.setColors(getColors());
            }
            // The stack labels, like getColors, put the real count first, matching the order of
            // each entry's float array.
            set1.setStackLabels(new String[]{"实际开/竣工数量", "未按计划开/竣工数量"});
            set1.setDrawValues(true);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            // Bar width is in x units, so bars centred at 0 and 1 with width 0.4 leave a 0.6 gap
            // between them.
            data.setBarWidth(0.4f);
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Values print as whole numbers: 3.0 shows as 3, and the cast drops any
                    // fraction.
                    return "" + (int) value;
                }
            });
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(12f);
            mBarChart.setData(data);
        }

        mBarChart.setExtraOffsets(15f, 15f, 15f, 25f);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setEnabled(true);
        // With granularity 0.5 the axis may ask for a label at 0.5 as well. The formatter returns
        // "" for anything other than exactly 0 or 1, so only the two bar positions are labelled.
        xAxis.setGranularity(0.5f);
        xAxis.setDrawAxisLine(false);
        final String labels[] = new String[]{"开工", "   竣工"};
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                axis.setTextColor(Color.BLACK);
                if (value == 0) {
                    return labels[0];
                } else if (value == 1) {
                    return labels[1];
                }
                return "";
            }
        });

        Legend legend = mBarChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setDrawInside(false);
        legend.setTextSize(10f);

        // The left axis starts at zero, so a stacked bar's height equals the sum of its two
        // counts.
        mBarChart.getAxisLeft().setStartAtZero(true);
        mBarChart.getAxisRight().setEnabled(false);

        mBarChart.setOnChartValueSelectedListener(this);

        mBarChart.getDescription().setEnabled(false);

        //动画
        mBarChart.animateY(1000);

        // With touch disabled below, pinch zoom and value selection have no effect on this chart.
        mBarChart.setPinchZoom(true);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightFullBarEnabled(false);
        //true表示显示（默认），false表示不显示
        mBarChart.setTouchEnabled(false);
        // Redraws with the new settings. The one-second animateY above replays on every showBar
        // call, including value-only updates.
        mBarChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    private int[] getColors() {
        // stacksize must equal the length of each BarEntry's float array, which is two, so each
        // segment gets one color. Index 0 colors the real counts and index 1 the not-on-plan
        // counts.
        int stacksize = 2;

        // have as many colors as stack-values per entry
        int[] colors = new int[stacksize];
        colors[0] = getResources().getColor(R.color.char_bar_bg1);
        colors[1] = getResources().getColor(R.color.char_bar_bg2);
        return colors;
    }

    private void initTimePicker() {
        // Each click builds a new picker that shows only the year and month columns. On selection
        // it sets the label, stores searchTime and refetches the statistics with the other filters
        // unchanged.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                showTime.setText(getTime(date));
                // Read back from the label, so searchTime is always exactly the output of getTime.
                searchTime = showTime.getText().toString();
                requestBotDataStartEnd();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).isDialog(true).build();

        // With isDialog(true) the picker is hosted in a Dialog. Its container is stretched to full
        // width and pinned to the bottom, and the window gets a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        mDialog.show();
    }

    /**
     * Formats as a four-digit year, a dash and a two-digit month in the default locale. Day and
     * time are dropped, matching the picker's year and month columns.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

}
