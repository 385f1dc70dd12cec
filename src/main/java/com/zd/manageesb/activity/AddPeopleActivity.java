/*
 * Lets the user pick employees to add to one project, whose id and name arrive in the launching
 * intent. Three filter spinners in an end-side drawer are filled by separate server calls, and
 * their choices feed requestScreen, which loads up to 500 matching employees into the list.
 * Ticking rows goes through onItemCheckBoxChange, which keeps the running set of chosen ids and
 * rebuilds the request body; the title-bar button posts that body and closes the screen. Every
 * request serialises the same param map, and status 20305 in any reply opens the session-expired
 * dialog.
 */
package com.zd.manageesb.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.AddPeoDepartAdapter;
import com.zd.manageesb.adapter.AddPeopleAdapter;
import com.zd.manageesb.adapter.FilterSpinnerAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.AddPeoDepartBean;
import com.zd.manageesb.bean.AddPeopleBean;
import com.zd.manageesb.bean.AddPeopleListBean;
import com.zd.manageesb.bean.HttpResponseState;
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
 * Registers itself as the adapter's checkbox listener, so every tick or untick on a row reaches
 * onItemCheckBoxChange with that row's position.
 */
public class AddPeopleActivity extends BaseActivity implements AddPeopleAdapter.OnItemCheckBoxChangeListener {

    @BindView(R.id.addPeoList)
    ListView addPeoList;
    //筛选
    @BindView(R.id.text_screen)
    TextView textScreen;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.button_ok)
    Button buttonOk;
    @BindView(R.id.spinner_one)
    Spinner spinnerOne;
    @BindView(R.id.spinner_two)
    Spinner spinnerTwo;
    @BindView(R.id.spinner_three)
    Spinner spinnerThree;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.text_wu)
    TextView textWu;

    /**
     * Replaced by a new adapter on each list reply; its rows come from peopleBean.
     */
    AddPeopleAdapter peopleAdapter;
    /**
     * The latest list reply; onItemCheckBoxChange indexes its results by adapter position, so it
     * has to match the adapter on screen.
     */
    AddPeopleBean peopleBean;

    /**
     * Shared by requestBranch and requestPersontype, so it holds whichever of the two replies
     * arrived last.
     */
    SQSpinnerBean sqSpinnerBean;
    FilterSpinnerAdapter spinnerAdapter;
    /**
     * proID comes from the intent and is sent as projectId in each request and appended to the
     * insert URL.
     */
    private String showValue, proID;
    public String proName;
    /**
     * Parallel lists: index i of a value list is the server value for spinner position i, and
     * index 0 is "0" whenever a 全部 entry was put in front.
     */
    private List<String> branchValue, persontypeValue, departmentValue, branchName, departmentName, persontypeName;
    /**
     * The chosen filter values; null or "0" means no filter, and requestScreen turns "0" into null
     * before sending.
     */
    private String value_branch, value_persontype, value_department;
    AddPeoDepartBean addPeoDepartBean;
    AddPeoDepartAdapter addPeoDepartAdapter;

    /**
     * Read once when the activity object is built; the value is not read again later.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    //勾选的选项
    private List<Integer> ischeckedempid = new ArrayList<>();
    private int empID;
    /**
     * Request body for rightClick; it is built only in onItemCheckBoxChange, so it is non-null
     * whenever ischeckedempid holds at least one id.
     */
    private AddPeopleListBean listBean;
    private List<AddPeopleListBean.EmployeeList> arrayList;

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_add_people;
    }

    @Override
    public String setTitleInitLayout() {
        setRightButtonText("完成");
        return "新增人员";
    }

    @Override
    public void rightClick(View view) {
        // An empty selection never reaches the server; the other branch relies on listBean having
        // been built by at least one checkbox change.
        if (ischeckedempid.isEmpty()) {
            ToastUtils.getInstance(this).show("至少选择一个");
        } else {
            // Serialised at tap time, so the body matches the selection at that moment.
            final String json = GsonUtils.toJson(listBean);
            Log.i("listJson转换成数组", "" + ischeckedempid);
            // Posts the chosen ids as JSON to the insert endpoint for this project.
            OkHttpUtils
                    .postString()
                    .url(ApiUrls.insertEmployeeUrl + proID)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .build()
                    .execute(new StringCallback() {
                        // Errors are ignored, so the screen stays open and the selection is kept
                        // for another try.
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // Any reply that reaches onResponse closes the screen, whatever its
                            // content.
                            AddPeopleActivity.this.finish();
                            Log.d("新增人员的返回信息>>>>>>>>", response);
                        }
                    });
        }
    }

    @Override
    public void initView() {
        // Both extras are read before any request is started, so proID is set for the projectId
        // fields.
        proID = getIntent().getStringExtra("ProID");
        proName = getIntent().getStringExtra("proName");
        content.setText(proName);
        // The three requests start together; requestPersontype starts requestDepartment only once
        // its own reply arrives.
        requestScreen();//请求筛选人员
        requestBranch();
        requestPersontype();//請求人員類別
        // The lists are created after the requests are started; the reply callbacks only add to
        // them later, when a reply comes back.
        branchValue = new ArrayList<>();
        persontypeValue = new ArrayList<>();
        departmentValue = new ArrayList<>();
        branchName = new ArrayList<>();
        persontypeName = new ArrayList<>();
        departmentName = new ArrayList<>();

    }

    @Override
    public void initData() {
        // Android fires onItemSelected once when a spinner first lays out its adapter, so setting
        // an adapter here also reloads the list.
        spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // isAutoSelect is shared by all three spinners, so only the first selection
                // callback of any spinner takes this branch.
                if (isAutoSelect) {
                    adapterView.setVisibility(View.VISIBLE);
                }
                isAutoSelect = false;
                // Position i maps into branchValue because the adapter list and branchValue get
                // the same leading 全部 entry, or neither gets one.
                value_branch = branchValue.get(i);
                // Unlike the department spinner, a branch or type change reloads the list at once.
                requestScreen();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (isAutoSelect) {
                    adapterView.setVisibility(View.VISIBLE);
                }
                isAutoSelect = false;
                value_persontype = persontypeValue.get(i);
                requestScreen();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (isAutoSelect) {
                    adapterView.setVisibility(View.VISIBLE);
                }
                isAutoSelect = false;
                // Only records the department; it is sent the next time requestScreen runs, for
                // example from button_ok.
                value_department = departmentValue.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The drawer is locked closed after each close and unlocked when it opens, so after the
        // first close it can be opened only through text_screen, while an open drawer can still be
        // swiped shut.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            //展开
            @Override
            public void onDrawerOpened(@NonNull View view) {
                //启动侧滑
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            //关闭后
            @Override
            public void onDrawerClosed(@NonNull View view) {
                //禁用侧滑
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    /**
     * Field initialisers run when the activity is constructed, so this is true before any spinner
     * callback; the listeners clear it on their first call.
     */
    private boolean isAutoSelect = true;

    @OnClick({R.id.text_screen, R.id.button_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_screen:
                // openDrawer still works under LOCK_MODE_LOCKED_CLOSED, since that lock only
                // blocks the user's swipe.
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.button_ok:
                // Reloads with all three current spinner values, including the department, which
                // its own listener never sends.
                requestScreen();
                drawerLayout.closeDrawers();
                break;
        }

    }

    //新增人员点击筛选跳转
    public void requestScreen() {
        // The 全部 entries carry value "0"; mapping it to null drops that filter. For example,
        // picking 全部 in spinnerOne sets value_branch to "0", which becomes null here and is put
        // into param as null.
        if (value_branch != null && value_branch.equals("0")) {
            value_branch = null;
        }
        if (value_persontype != null && value_persontype.equals("0")) {
            value_persontype = null;
        }
        if (value_department != null && value_department.equals("0")) {
            value_department = null;
        }
        param.put("branch", value_branch);
        param.put("persontype", value_persontype);
        param.put("department", value_department);
        // A single page of up to 500 rows is requested; no further pages are fetched.
        param.put("pageNo", "1");
        param.put("pageSize", "500");
        param.put("projectId", "" + proID);
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.employeeListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Parsed first as AddPeopleBean for the status code and rows, then parsed
                        // again as HttpResponseState to test for the no-data code.
                        peopleBean = GsonUtils.fromJson(response, AddPeopleBean.class);
                        if (peopleBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(AddPeopleActivity.this);
                            return;
                        }
                        HttpResponseState no_date = GsonUtils.fromJson(response, HttpResponseState.class);
                        // Status 20308 hides the list behind the textWu placeholder; the old
                        // adapter stays on the hidden list, so no row can be ticked.
                        if (no_date.statusCode == 20308) {
                            textWu.setVisibility(View.VISIBLE);
                            addPeoList.setVisibility(View.GONE);
                        } else {
                            addPeoList.setVisibility(View.VISIBLE);
                            textWu.setVisibility(View.GONE);

                            // ischeckedempid is not cleared when the list is refiltered. Ids
                            // checked under an earlier filter stay selected and are still posted
                            // even if they are no longer listed, and rows listed again show them ticked.
                            for (AddPeopleBean.ResultsBean people : peopleBean.results) {
                                // Rows are marked before the adapter is built, so the adapter
                                // starts from the saved ticks.
                                people.setSelect(ischeckedempid.contains(people.empid));
                            }
                            // A new adapter is made for each reply, so the checkbox listener has
                            // to be attached again each time.
                            peopleAdapter = new AddPeopleAdapter(AddPeopleActivity.this, peopleBean);
                            peopleAdapter.setOnItemCheckBoxChangeListener(AddPeopleActivity.this);
                            addPeoList.setAdapter(peopleAdapter);
                            Log.d("筛选的结果", response);
                        }
                    }
                });
    }

    /**
     * Fills the branch spinner from safetyPubApprListUrl, with apparid BRANCH.
     */
    public void requestBranch() {
        param.put("apparid", "BRANCH");
        param.put("projectId", "" + proID);
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.safetyPubApprListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("所属分中心", response);
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(AddPeopleActivity.this);
                            return;
                        }
                        // With size 1, both lists get only the server entries, so position 0 is
                        // that entry. Otherwise, for example, entries with values "5" and "7" give
                        // branchValue ["0","5","7"], and the adapter list gets a matching 全部 at 0.
                        if (sqSpinnerBean.size == 1) {
                            for (SQSpinnerBean.ResultShowBean show : sqSpinnerBean.resultShowlist) {
                                showValue = show.showvalue;
                                branchName.add(show.showname);
                                branchValue.add(showValue);
                            }
                            spinnerAdapter = new FilterSpinnerAdapter(AddPeopleActivity.this, sqSpinnerBean.resultShowlist);
                            spinnerOne.setAdapter(spinnerAdapter);
                        } else {
                            branchValue.add("0");
                            branchName.add("全部");
                            for (SQSpinnerBean.ResultShowBean show : sqSpinnerBean.resultShowlist) {
                                showValue = show.showvalue;
                                branchName.add(show.showname);
                                branchValue.add(showValue);
                            }
                            // Put into the adapter's list too, keeping adapter position i in line
                            // with branchValue index i.
                            SQSpinnerBean.ResultShowBean showBean = new SQSpinnerBean.ResultShowBean("", "全部");
                            sqSpinnerBean.resultShowlist.add(0, showBean);
                            spinnerAdapter = new FilterSpinnerAdapter(AddPeopleActivity.this, sqSpinnerBean.resultShowlist);
                            spinnerOne.setAdapter(spinnerAdapter);
                        }
                    }
                });
    }


    /**
     * 人员类别选项
     */
    public void requestPersontype() {
        param.put("projectId", "" + proID);
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.empTypeListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        sqSpinnerBean = GsonUtils.fromJson(response, SQSpinnerBean.class);
                        if (sqSpinnerBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(AddPeopleActivity.this);
                            return;
                        }
                        // After a valid reply, a 全部 entry with value "0" is added first, so
                        // position 0 means no type filter.
                        persontypeValue.add("0");
                        persontypeName.add("全部");
                        for (SQSpinnerBean.ResultShowBean show : sqSpinnerBean.resultShowlist) {
                            showValue = show.showvalue;
                            persontypeName.add(show.showname);
                            persontypeValue.add(showValue);
                        }
                        SQSpinnerBean.ResultShowBean showBean = new SQSpinnerBean.ResultShowBean("", "全部");
                        sqSpinnerBean.resultShowlist.add(0, showBean);
                        spinnerAdapter = new FilterSpinnerAdapter(AddPeopleActivity.this, sqSpinnerBean.resultShowlist);
                        spinnerTwo.setAdapter(spinnerAdapter);
                        // Started only after the type list arrives; it sends value_persontype as
                        // it stands at that moment.
                        requestDepartment();
                    }
                });

    }

    //所属部门选择
    public void requestDepartment() {
        // Department names come from departmentListUrl, filtered by the chosen person type.
        param.put("apparid", "EMPBELONG");
        param.put("token", token);
        param.put("projectId", proID);
        param.put("persontype",value_persontype);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.departmentListUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("所属部門的信息",response);
                        addPeoDepartBean = GsonUtils.fromJson(response, AddPeoDepartBean.class);
                        if (addPeoDepartBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(AddPeopleActivity.this);
                            return;
                        }
                        departmentValue.add("0");
                        departmentName.add("全部");
                        // The department name serves as both label and value, so the filter sent
                        // is the name itself.
                        for (AddPeoDepartBean.ResultsBean depart : addPeoDepartBean.results) {
                            departmentName.add(depart.department);
                            departmentValue.add(depart.department);
                        }
                        // The leading 全部 row keeps adapter positions in line with departmentValue,
                        // whose index 0 is "0".
                        AddPeoDepartBean.ResultsBean showBean = new AddPeoDepartBean.ResultsBean( "全部");
                        addPeoDepartBean.results.add(0, showBean);
                        addPeoDepartAdapter = new AddPeoDepartAdapter(AddPeopleActivity.this,addPeoDepartBean.results);
                        spinnerThree.setAdapter(addPeoDepartAdapter);
                    }
                });

    }
    //新增人员勾选的点击事件
    @Override
    public void onItemCheckBoxChange(int position) {
        // listBean and arrayList are rebuilt from scratch on each change, so they always mirror
        // ischeckedempid.
        listBean = new AddPeopleListBean();
        arrayList = new ArrayList<>();
        // position indexes the current peopleBean rows, which back the adapter that raised the
        // event.
        empID = peopleBean.results.get(position).empid;
        // An empty list skips the search and just adds the id.
        if (ischeckedempid.size() == 0) {
            ischeckedempid.add(empID);
        } else {
            // Linear search: count rises with i until a match, so count equals the list size only
            // when empID is absent. For example, with [12, 30], ticking 30 stops at i = 1 and
            // removes it, leaving [12]; ticking 45 runs on to count = 2 and appends it.
            int i = 0;
            int count = 0;
            while (i < ischeckedempid.size()) {
                int checkedId = ischeckedempid.get(i);
                if (checkedId == empID) {
                    break;
                }
                count++;
                i++;
            }
            if (count == ischeckedempid.size()) {
                ischeckedempid.add(empID);
            } else {
                // remove by index, not by value
                ischeckedempid.remove(i);
            }
        }
        // Each chosen id becomes one EmployeeList entry, in the order the ids were ticked.
        for (int id : ischeckedempid) {
            AddPeopleListBean.EmployeeList e = new AddPeopleListBean.EmployeeList();
            e.setEmpid(id);
            arrayList.add(e);
        }

        listBean.setEmployeeLists(arrayList);
        // The token goes inside the body because rightClick posts only this object.
        listBean.setToken(token);
    }

}
