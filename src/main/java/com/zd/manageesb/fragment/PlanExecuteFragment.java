/*
 * Shows a pie chart of on-plan versus delayed completion for projects chosen through three
 * spinners: project type, owning company and project. Each time the fragment becomes visible, it
 * loads the type and company options and requests the project list filtered by the current type
 * and company. That response fills the project spinner, builds reqBean with every project id and
 * asks for the chart percentages, which showPieChart draws. Picks on the type or company spinner
 * rerun the project query, while picks on the project spinner rebuild the id list for one project
 * or all and rerun only the chart query. Each value list is kept index-aligned with its adapter,
 * with a leading "0" standing for the all entry.
 */
package com.zd.manageesb.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.FilterSpinnerAdapter;
import com.zd.manageesb.adapter.ProjectListAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.PlanExcuteReqBean;
import com.zd.manageesb.bean.PlanExecuteBean;
import com.zd.manageesb.bean.PlanExecuteReqDataBean;
import com.zd.manageesb.bean.SQSpinnerBean;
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

/**
 * 计划执行情况界面
 */
public class PlanExecuteFragment extends BaseFragment {
    @BindView(R.id.pieChart)
    PieChart pieChart;

    @BindView(R.id.xingzhiSpi)
    Spinner xingzhiSpi;//工程性质标签

    @BindView(R.id.executeSpi)
    Spinner executeSpi;//所属公司标签

    @BindView(R.id.itemsSpi)
    Spinner itemsSpi;//项目名称标签

    @BindView(R.id.nul)
    TextView nul;

    /**
     * Project ids in spinner order, so position p of itemsSpi maps to itemValue.get(p). Index 0 is
     * the 0 id of the inserted all entry. The list stays null until the first project list
     * arrives.
     */
    private List<Integer> itemValue;//项目名称ID标签

    /**
     * Holds "0" for the all entry at index 0, then the show values in response order, matching the
     * adapter data that gets the all entry inserted at index 0.
     */
    private List<String> xingzhiValue;//性质value标签
    /**
     * Starts with "0" only when the company response's size is not 1; otherwise it holds the show
     * values with no placeholder.
     */
    private List<String> executeValue;//执行value标签
    private List<String> xingzhiName;//性质name标签
    private List<String> executeName;//执行name标签

    private List<String> projectName;//项目名称name标签

    /**
     * Read once when the fragment is constructed, so a token saved later is not seen by this
     * instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");

    /**
     * Each is null or a real value; requestBotData turns a "0" from the all entry into null before
     * it goes into the request map.
     */
    private String typeId,projectCompany;//性质value和所属公司value

    private String showValue;//所属公司属性

    /**
     * Each flag swallows the first onItemSelected of its spinner, which Android delivers on layout
     * without a user touch, so that call starts no request. The flags are set to true only in
     * initView.
     */
    private boolean xingzhifirst;//三个社竖标签首次加载标志

    private boolean excutefirst;

    private boolean pronamefirst;

    /**
     * Both stay 0f until the first chart response fills them.
     */
    private float early = 0f;//按计划完成比例

    private float late = 0f;//延期完成比例

    /**
     * Shared by all three spinners: the first handled selection on any of them makes that spinner
     * visible and clears the flag for good.
     */
    private boolean isAutoSelect = true;//是否是自动选择

    private int proID;//项目ID

    private int selectedProjectId;

    /**
     * The body of the chart request. requestBotData replaces it and the project spinner edits it,
     * and requestProName serialises whatever it holds at call time.
     */
    PlanExcuteReqBean reqBean;

    SQSpinnerBean sqSpinnerBean;

    FilterSpinnerAdapter spinnerAdapter;

    ProjectListAdapter planExecuteAdapter;//项目名称适配器

    PlanExecuteReqDataBean planExecuteReqDataBean;//项目名称对应的图表数据

    PlanExecuteBean executeBean;//根据性质获取标签包含的工程项目集合

    List<PlanExcuteReqBean.PeojectList> projectLists;//其内部的载荷:项目对象

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_plan_execute;
    }

    @Override
    protected void initData(Bundle bundle) {
        reqBean = new PlanExcuteReqBean();
        xingzhiValue = new ArrayList<>();
        executeValue = new ArrayList<>();
        xingzhiName = new ArrayList<>();
        executeName = new ArrayList<>();
    }

    @Override
    protected void initView() {
        xingzhifirst = true;
        excutefirst = true;
        pronamefirst = true;
        xingzhiSpi.setSelection(0,true);
        xingzhiSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback is dropped; after that, the position indexes xingzhiValue
                // directly.
                if(xingzhifirst){
                    xingzhifirst = false;
                    return;
                }
                // Example: after a response with types A and B, xingzhiValue is ["0", A, B].
                // Picking position 0 sets typeId to "0", which requestBotData turns into null, and
                // position 2 sets B.
                typeId = xingzhiValue.get(position);
                requestBotData();
                if(isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        executeSpi.setSelection(0,true);
        executeSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(excutefirst){
                    excutefirst = false;
                    return;
                }
                // Same first-call skip and visibility handling as the type spinner; the position
                // indexes executeValue.
                if(isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;
                projectCompany = executeValue.get(position);
                requestBotData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        itemsSpi.setSelection(0,true);
        itemsSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(pronamefirst){
                    pronamefirst = false;
                    return;
                }
                if(isAutoSelect)
                    parent.setVisibility(View.VISIBLE);
                isAutoSelect = false;

                // Builds the id list for the chart request from the picked position. It reuses the
                // reqBean last built by requestBotData.
                List<PlanExcuteReqBean.PeojectList> reqBeans = new ArrayList<>();
                PlanExcuteReqBean.PeojectList peo = new PlanExcuteReqBean.PeojectList();
                // Position 0 is the all entry, so its placeholder id at index 0 is skipped:
                // itemValue [0, 12, 15] yields request ids 12 and 15.
                if (position == 0) {
                    //当选择全部的时候,将剩余的projectid全部查询一下
                    if (itemValue == null) return;//空值处理下
                    for (int i = 1; i < itemValue.size(); i++) {
                        //构造数据
                        selectedProjectId = itemValue.get(i);
                        PlanExcuteReqBean.PeojectList bean = new PlanExcuteReqBean.PeojectList();
                        bean.setProjectid(selectedProjectId);
                        reqBeans.add(bean);
                    }
                } else {
                    //单独查询一项 这里对应适配器返回的结果来看 下面须增加一个全部来匹配数据.不然将相对相对应多一个
                    selectedProjectId = itemValue.get(position);
                    // A single pick sends only that id, e.g. position 2 of [0, 12, 15] sends 15.
                    peo.setProjectid(selectedProjectId);
                    reqBeans.add(peo);
                }

                // Only the token and id list of the existing reqBean are overwritten before the
                // chart is requested again; the project list itself is not reloaded.
                reqBean.setToken(token);
                reqBean.setPeojectLists(reqBeans);

                requestProName();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so each return to this page reloads both option lists
        // and the project list with the current typeId and projectCompany. The three requests run
        // independently; the project query does not wait for the option lists.
        if (isVisibleToUser) {
            //初始化 三个下拉框
            xingzhiReq();

            executeReq();

            requestBotData();
        }
    }

    /**
     * 性质标签处理
     */
    public void xingzhiReq(){
        // Uses the same endpoint as executeReq, which differs only in sending BRANCH instead of
        // TYPEID as apparid.
        map.put("apparid","TYPEID");
        map.put("token",token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored, so the spinner keeps its previous adapter and values.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // sqSpinnerBean is a field shared with executeReq; each callback reads it
                        // only within its own onResponse.
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if(sqSpinnerBean == null){
                            return;
                        }
                        //登录判断
                        if(sqSpinnerBean.statusCode == 20305){
                            // A 20305 status code shows the session-expired dialog and leaves the
                            // lists untouched.
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        // Both lists are cleared before refilling, so repeated visits do not
                        // append duplicates. The "0" goes into the values only, so values hold one
                        // entry more than names.
                        xingzhiValue.clear();
                        xingzhiName.clear();
                        xingzhiValue.add("0");
                        for (SQSpinnerBean.ResultShowBean show : sqSpinnerBean.resultShowlist) {
                            showValue = show.showvalue;
                            String showName = show.showname;
                            xingzhiName.add(showName);
                            xingzhiValue.add(showValue);
                        }

                        // The all entry, with an empty value, is inserted at adapter index 0 so
                        // adapter positions match xingzhiValue. The listener reads the "0" from
                        // xingzhiValue, not this empty value.
                        SQSpinnerBean.ResultShowBean resultShowBean = new SQSpinnerBean.ResultShowBean("","全部");
                        sqSpinnerBean.resultShowlist.add(0,resultShowBean);
                        //初始化适配器
                        spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(),sqSpinnerBean.resultShowlist);
                        spinnerAdapter.setNamesWithAllOption(xingzhiName);
                        xingzhiSpi.setAdapter(spinnerAdapter);
                    }
                });

    }

    /**
     * “所属公司标签处理”
     */
    public void executeReq(){
        map.put("apparid","BRANCH");
        map.put("token",token);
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
                        if(sqSpinnerBean == null){
                            return;
                        }
                        //登录判断
                        if(sqSpinnerBean.statusCode == 20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        executeValue.clear();
                        executeName.clear();
                        // When size is 1, neither an all entry nor a "0" placeholder is added, so
                        // position p maps straight to entry p and position 0 filters by that
                        // company.
                        if (sqSpinnerBean.size == 1) {
                            for (SQSpinnerBean.ResultShowBean show : sqSpinnerBean.resultShowlist) {
                                showValue = show.showvalue;
                                String showName = show.showname;
                                executeName.add(showName);
                                executeValue.add(showValue);
                            }
                            //初始化适配器
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(),sqSpinnerBean.resultShowlist);
                            executeSpi.setAdapter(spinnerAdapter);
                        } else {
                            // Otherwise the layout matches the type list: "0" followed by the
                            // values, with the all entry inserted at adapter index 0.
                            executeValue.add("0");
                            for (SQSpinnerBean.ResultShowBean show : sqSpinnerBean.resultShowlist) {
                                showValue = show.showvalue;
                                String showName = show.showname;
                                executeName.add(showName);
                                executeValue.add(showValue);

                            }
                            SQSpinnerBean.ResultShowBean resultShowBean = new SQSpinnerBean.ResultShowBean("","全部");
                            sqSpinnerBean.resultShowlist.add(0,resultShowBean);
                            //初始化适配器
                            spinnerAdapter = new FilterSpinnerAdapter(APP.getAppContext(),sqSpinnerBean.resultShowlist);
                            spinnerAdapter.setNamesWithAllOption(executeName);
                            executeSpi.setAdapter(spinnerAdapter);
                        }

                    }
                });
    }

    /**
     * 根据性质请求工程项目集合
     */
    public void requestBotData() {
        // A "0" from either all entry is replaced by null in the field itself before it is put in
        // the map, so the placeholder is never sent and later calls also see null.
        if (typeId != null && typeId.equals("0"))
            typeId = null;
        if (projectCompany != null && projectCompany.equals("0"))
            projectCompany = null;
        map.put("typeid", typeId);
        map.put("projectCompany",projectCompany);
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.selectProjectByTypeUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("计划执行情况>>>>", response);
                        executeBean = GsonUtils.fromJson(response, PlanExecuteBean.class);
                        //登录判断
                        if(executeBean.statusCode == 20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        projectName = new ArrayList<>();
                        // With no results, the spinner gets a single placeholder entry with id 0,
                        // the chart is hidden and the message view is shown. itemValue and reqBean
                        // keep their previous contents.
                        if(executeBean.results == null) {
                            List<PlanExecuteBean.ResultsBean> resultsBeanList = new ArrayList<>();
                            resultsBeanList.add(new PlanExecuteBean.ResultsBean(0,"无相关工程"));
                            planExecuteAdapter = new ProjectListAdapter(APP.getAppContext(), resultsBeanList);
                            itemsSpi.setAdapter(planExecuteAdapter);
                            planExecuteAdapter.setNames(projectName);

                            pieChart.setVisibility(View.GONE);
                            nul.setText("无相关工程");
                            nul.setVisibility(View.VISIBLE);
                            return;
                        }
                        pieChart.setVisibility(View.VISIBLE);
                        nul.setVisibility(View.GONE);
                        // With results, the all entry (id 0) is inserted at index 0. The loop then
                        // fills projectName, itemValue and peojectLists in the same order as the
                        // adapter data.
                        List<PlanExcuteReqBean.PeojectList> peojectLists = new ArrayList<>();
                        itemValue = new ArrayList<>();
                        PlanExecuteBean.ResultsBean resultsBean = new PlanExecuteBean.ResultsBean(0,"全部");
                        executeBean.results.add(0,resultsBean);
                        // reqBean is recreated on every pass, so only the last instance receives
                        // the token and list. peojectLists includes the 0 id of the all entry:
                        // results 12 and 15 give [0, 12, 15], while choosing all in the spinner
                        // later sends [12, 15].
                        for (PlanExecuteBean.ResultsBean bean : executeBean.results) {
                            proID = bean.projectid;
                            reqBean = new PlanExcuteReqBean();
                            String projectname = bean.projectname;
                            projectName.add(projectname);
                            itemValue.add(proID);
                            PlanExcuteReqBean.PeojectList list = new PlanExcuteReqBean.PeojectList();
                            list.setProjectid(proID);
                            peojectLists.add(list);

                        }
                        planExecuteAdapter = new ProjectListAdapter(APP.getAppContext(), executeBean.results);
                        itemsSpi.setAdapter(planExecuteAdapter);
                        planExecuteAdapter.setNames(projectName);

                        reqBean.setToken(token);
                        reqBean.setPeojectLists(peojectLists);

                        // The chart is refreshed at once for all listed projects, without waiting
                        // for a spinner pick.
                        requestProName();
                    }
                });
    }

    /**
     * 请求饼状图数据
     */
    private void requestProName() {
        // The log masks the token only when it is non-empty, because String.replace with an empty
        // target would insert the mask between every character.
        String json = GsonUtils.toJson(reqBean);
        // the request body carries the session token, keep it out of the log
        Log.i("看看Bean什么样", TextUtils.isEmpty(token) ? json : json.replace(token, "***"));
        OkHttpUtils.postString()
                .url(ApiUrls.executionStateUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("项目名称信息>>>>>>>", response);

                        // A null results object leaves early and late, and so the drawn chart, at
                        // their previous values.
                        planExecuteReqDataBean = GsonUtils.fromJson(response, PlanExecuteReqDataBean.class);
                        //登录判断
                        if(planExecuteReqDataBean.statusCode == 20305){
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }
                        if (planExecuteReqDataBean.results == null) {
                            return;
                        }
                        // Both figures are cast from double to float; showPieChart draws each as a
                        // share of their sum.
                        early = (float) planExecuteReqDataBean.results.earlyPercentX;

                        late = (float) planExecuteReqDataBean.results.latePercentX;


                        // The same body is parsed again as HttpResponseState to get statusMsg for
                        // a toast.
                        HttpResponseState httpResponseState = GsonUtils.fromJson(response, HttpResponseState.class);
                        if (httpResponseState.statusCode == 20305) {
                            ToastUtils.getInstance(APP.getAppContext()).show(httpResponseState.statusMsg);
                        }

                        //显示饼状图
                        showPieChart();

                    }
                });
    }

    /**
     * 显示饼状图
     */
    public void showPieChart(){
        // Configures the chart, builds two slices from early and late, and calls setData last so
        // every setting is in place before drawing.
        pieChart.setDrawCenterText(true);//是否在饼图的中心位置写字
        pieChart.setDrawHoleEnabled(false);//饼图中心是否有空心圆
        pieChart.setRotationEnabled(false);//控制饼图的旋转
        // In percent mode each slice shows its share of the total: early 60 and late 20 show as
        // 75% and 25%.
        pieChart.setUsePercentValues(true);//显示成百分比
        // This later call overrides the false set above, so the chart is drawn as a ring with a
        // hole of 40 percent of the radius.
        pieChart.setDrawHoleEnabled(true);//设置为true把中间实心饼图，改为环状饼图
        pieChart.setHoleRadius(40f);//设置空心距圆的半径
        pieChart.setTransparentCircleRadius(0f);//是否显示空心圆和空心圆的半径大小
        pieChart.setExtraOffsets(13f, 13f, 13f, 23f);//饼图距离上下左右的偏移量
        pieChart.setHighlightPerTapEnabled(true);//选中的扇形是否凸起
        List<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(early, "按计划完成"));
        entries.add(new PieEntry(late,"延期完成"));
        PieDataSet pieDataSet = new PieDataSet(entries, "");

        //添加背景颜色
        List<Integer> colors = new ArrayList<>();
        // getResources throws when the fragment is not attached, which can happen because this
        // runs from a network callback. When detached, the colour list stays empty.
        if(isAdded()) {
            colors.add(getResources().getColor(R.color.char_bar_bg1));
            colors.add(getResources().getColor(R.color.char_bar_bg2));
        }

        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        // The slice gap of 5 is scaled by densityDpi / 160, so 480 dpi gives 15.
        if(isAdded())
            pieDataSet.setSliceSpace(getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        pieData.setValueFormatter(new PercentFormatter());

        Legend legend = pieChart.getLegend();
        legend.setFormSize(12f);
        legend.setWordWrapEnabled(true);
        legend.setYEntrySpace(4f);
        legend.setTextSize(12f);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setYOffset(20f);

        // An empty description text keeps the chart's default description label from showing.
        com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
        description.setText("");
        pieChart.setDescription(description);

        pieChart.animateXY(1000,1000);

        // The no-data text appears only while the chart has no data, that is, before setData.
        pieChart.setNoDataText("无相关工程");

        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.WHITE);

        // setData comes after the formatter, text size and colour have been set on pieData.
        pieChart.setData(pieData);


    }



}
