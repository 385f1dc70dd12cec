/*
 * Home screen with two tabs, each backed by its own child fragment in a ViewPager. initView builds
 * the pager and gives each tab a custom view with a title and a count badge that starts at 0.
 * Every onStart posts the token to the task-count endpoint and writes the two returned counts into
 * the badges. The badges show 0 when the results are empty, when the status is 20308, or when the
 * session has expired (20305); the expired case also opens the expiry dialog.
 */
package com.zd.manageesb.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.WaitAdapter;
import com.zd.manageesb.adapter.WaitOneAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.WaitNumBean;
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
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.homeTab)
    TabLayout homeTab;
    @BindView(R.id.homeVP)
    ViewPager homeVP;

    /**
     * Order matters: index 0 is WaitOneFragment and index 1 is WaitTwoFragment, which match the
     * titles in stringList and the tabs fetched by index in initView.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    String token = SharedPrefsUtils.getInstance().get("token", "");


    private View tabTopView1;
    private View tabTopView2;

    WaitNumBean numBean;


    WaitAdapter waitAdapter;
    List<String> stringList = new ArrayList<>();

    public WaitOneAdapter waitOneAdapter;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        stringList.add("待办工程");
        stringList.add("被催办工程");

        fragmentList.add(new WaitOneFragment());
        fragmentList.add(new WaitTwoFragment());
        // Uses the child fragment manager because the pages live inside this fragment.
        waitAdapter = new WaitAdapter(getChildFragmentManager(), fragmentList);
        homeVP.setAdapter(waitAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // return tabs only if the adapter reports at least two pages.
        homeTab.setupWithViewPager(homeVP);

        TabLayout.Tab unReadTab = homeTab.getTabAt(0);
        TabLayout.Tab unReadTab2 = homeTab.getTabAt(1);
        // The badges show 0 until the count request answers.
        tabTopView1 = buildTabView(0, stringList.get(0));
        unReadTab.setCustomView(tabTopView1);
        tabTopView2 = buildTabView(0, stringList.get(1));
        unReadTab2.setCustomView(tabTopView2);
        waitOneAdapter = new WaitOneAdapter(APP.getAppContext());


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the badges refresh each time the fragment starts again, for
        // example after returning from another activity.
        requestData();
    }

    public void requestData() {

        // Puts the token into the static map shared with the other fragments before serialising
        // it.
        map.put("token", token);
        String jsons = GsonUtils.toJson(map);
        OkHttpUtils.postString().url(ApiUrls.taskNumberUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsons)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("打出来的数字是什么", response);
                        // The same response is parsed twice: once for the counts and once for the
                        // status code.
                        numBean = GsonUtils.fromJson(response, WaitNumBean.class);
                        //获取的是code状态码
                        HttpResponseState status = GsonUtils.fromJson(response, HttpResponseState.class);
                        // These defaults of 0 remain when results is null.
                        int urge = 0;
                        int beUrge = 0;
                        //有数据时取数字
                        if (numBean.results != null) {
                            urge = numBean.results.totalCount_urge;
                            beUrge = numBean.results.totalCount_beUrge;
                        }
                        // Example: results with totalCount_urge 3 and totalCount_beUrge 1 but
                        // statusCode 20308 still show 0 on both badges.
                        if (status.statusCode == 20308) {
                            urge = 0;
                            beUrge = 0;
                        }

                        if (status.statusCode == 20305) {//登录过期信息
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            urge = 0;
                            beUrge = 0;

                        }
                        Log.i("打出来的数字是什么", "urge " + urge + " beUrge " + beUrge);
                        // The tab views exist here because onStart follows onCreateView, where
                        // initView built them.
                        updateTabView(tabTopView1, urge);
                        updateTabView(tabTopView2, beUrge);

                    }
                });
    }

    public View buildTabView(int num, String text) {
        // Inflated with no parent because setCustomView attaches the view; the layout params
        // declared on the layout's root are therefore not applied.
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_wait_for, null);
        TextView tv = tabView.findViewById(R.id.iv_tab_red);
        tv.setText(Integer.toString(num));//数字
        TextView tab_text = tabView.findViewById(R.id.tab_text);
        tab_text.setText(text);//名称
        return tabView;
    }

    /**
     * Changes only the number and leaves the tab title untouched.
     */
    public void updateTabView(View tabView, int num) {
        TextView tv = tabView.findViewById(R.id.iv_tab_red);
        tv.setText(Integer.toString(num));
    }
}
