/*
 * Shows safety and quality details for one task of a project. initView reads the project id and
 * schedule id from the intent and calls requestData, which posts the stored token as JSON to the
 * safety task address built from both ids. The answer is parsed into a SafetyOverDetailBean.
 * Status 20305 opens the session-expired dialog. Status 200 fills sixteen text views, gives the
 * file URLs to a list adapter and the whole bean to an image grid adapter. Network errors are
 * ignored.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.FileUrlNameAdapter;
import com.zd.manageesb.adapter.WebJsImageAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.SafetyOverDetailBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class WebJSInfoActivity extends BaseActivity {


    @BindView(R.id.contentName)
    TextView contentName;
    @BindView(R.id.okReckon)
    TextView okReckon;
    @BindView(R.id.kehuTV)
    TextView kehuTV;
    @BindView(R.id.gongsiTV)
    TextView gongsiTV;
    @BindView(R.id.diquName)
    TextView diquName;
    @BindView(R.id.dianyaName)
    TextView dianyaName;
    @BindView(R.id.cityTV)
    TextView cityTV;
    @BindView(R.id.xiangxiCity)
    TextView xiangxiCity;
    @BindView(R.id.numTV)
    TextView numTV;
    @BindView(R.id.numberTV)
    TextView numberTV;
    @BindView(R.id.staDateTV)
    TextView staDateTV;
    @BindView(R.id.endDateTV)
    TextView endDateTV;
    @BindView(R.id.finishDateTV)
    TextView finishDateTV;
    @BindView(R.id.remakeInfoTV)
    TextView remakeInfoTV;
    @BindView(R.id.reportInfo)
    TextView reportInfo;
    @BindView(R.id.gridView)
    GridView gridView;
    public String tmp;
    @BindView(R.id.list_view)
    ListView listView;
    FileUrlNameAdapter nameAdapter;
    WebJsImageAdapter jsImageAdapter;
    /**
     * Read once, when the activity object is created, so a token stored later is not picked up by
     * this instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    private String prijectId;
    private int scheduleid;
    @BindView(R.id.text_approver)
    TextView textApprover;
    SafetyOverDetailBean detailBean;

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_web_js_act;
    }

    @Override
    public String setTitleInitLayout() {
        return "安全质量概览";
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        prijectId = intent.getStringExtra("prijectId");
        // A missing "scheduleid" extra becomes 0, which still goes into the address.
        scheduleid = intent.getIntExtra("scheduleid", 0);
        requestData();
    }

    public void requestData() {
        // The token is put into param, and the whole param is then serialized as the request body.
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        // The address is the base plus prijectId, a slash and scheduleid. For example, project
        // "P9" with schedule 3 ends in "P9/3".
        OkHttpUtils.postString().url(ApiUrls.safetyTaskInfoUrl + prijectId + "/" + scheduleid)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json)
                .build().execute(new StringCallback() {
            // Failures leave every view blank and show no message to the user.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                detailBean = GsonUtils.fromJson(response, SafetyOverDetailBean.class);
                if (detailBean.statusCode == 20305) {
                    SessionExpiredDialog.showExpiredDialog(WebJSInfoActivity.this);
                } else if (detailBean.statusCode == 200) {
                    // Only an answer with status 200 carries results; any other leaves the views.
                    contentName.setText(detailBean.results.projectName);
                    okReckon.setText(detailBean.results.processName);
                    kehuTV.setText(detailBean.results.projectUserType);
                    gongsiTV.setText(detailBean.results.company);
                    diquName.setText(detailBean.results.address);
                    dianyaName.setText(detailBean.results.electric);
                    // Here the view names and the data differ: cityTV receives JLcompany, and
                    // numberTV below receives biabdian.
                    cityTV.setText(detailBean.results.JLcompany);
                    xiangxiCity.setText(detailBean.results.detailAddr);
                    numTV.setText(detailBean.results.length);
                    numberTV.setText(detailBean.results.biabdian);
                    staDateTV.setText(detailBean.results.planStartTime);
                    endDateTV.setText(detailBean.results.planEndTime);
                    finishDateTV.setText(detailBean.results.completeMsg);
                    remakeInfoTV.setText(detailBean.results.note);
                    reportInfo.setText(detailBean.results.reportName);
                    textApprover.setText(detailBean.results.submitUser);

                    // The list adapter gets only the file URL list, while the grid adapter below
                    // gets the whole bean.
                    nameAdapter = new FileUrlNameAdapter(WebJSInfoActivity.this,
                            detailBean.results.fileUrls);
                    listView.setAdapter(nameAdapter);
                    jsImageAdapter = new WebJsImageAdapter(WebJSInfoActivity.this, detailBean);
                    gridView.setAdapter(jsImageAdapter);
                    // Logs the raw server answer on each status-200 response.
                    Log.d("详情页>>>>>>>>>", response);
                }
            }
        });
    }
}
