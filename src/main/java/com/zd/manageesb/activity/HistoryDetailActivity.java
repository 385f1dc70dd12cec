/*
 * Shows the details of one past urge record. initView reads the record id from the launching
 * intent and sets a title based on the stored role. requestData then posts the stored token to the
 * history-detail URL with that id appended. The JSON reply is parsed into detailBean and its
 * results fields are copied into eight text views, unless the status code marks an expired
 * session, in which case the expiry dialog is shown instead.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HistoryDetailBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class HistoryDetailActivity extends BaseActivity {

    @BindView(R.id.proName)
    TextView proName;
    @BindView(R.id.littleName)
    TextView littleName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.info)
    TextView info;
    /**
     * Read once when the activity object is created; a missing token gives the empty string, and a
     * token saved later is not seen by this instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token","");
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.replyTV)
    TextView replyTV;
    @BindView(R.id.staTimeTV)
    TextView staTimeTV;
    @BindView(R.id.replyTimeTV)
    TextView replyTimeTV;

    HistoryDetailBean detailBean;
    /**
     * Taken from the "urge" extra and appended directly to the request URL, so a missing extra
     * becomes the text null in the path.
     */
    public String urgeid;

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_history_detail;
    }

    @Override
    public String setTitleInitLayout() {
        return "我的历史被催办";
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        urgeid = intent.getStringExtra("urge");
        //这个判断当前登录的角色
        if (SharedPrefsUtils.getInstance().get("roleid", "").equals("3")) {
            setTitle("我的历史被催办");
            requestData();
        } else {
            setTitle("我的历史催办");
            requestData();
        }
    }

    /**
     * 详情页请求网络
     */
    public void requestData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        String params = GsonUtils.toJson(map);
        // The token travels in the JSON body while the record id rides in the URL path; the reply
        // is handled in onResponse, which writes straight into the bound views.
        OkHttpUtils.postString()
                .url(ApiUrls.urgeInfoHistoryUrl + urgeid)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        detailBean = GsonUtils.fromJson(response, HistoryDetailBean.class);
                        // Any status code other than this one, error codes included, goes to the
                        // branch that reads results and fills the views.
                        if (detailBean.statusCode == 20305) { //会话过期
                            SessionExpiredDialog.showExpiredDialog(HistoryDetailActivity.this);
                        } else {
                            proName.setText(detailBean.results.projectid);
                            littleName.setText(detailBean.results.processid);
                            time.setText(detailBean.results.plantime);
                            info.setText(detailBean.results.message);
                            nameTV.setText(detailBean.results.urgeperson);
                            replyTV.setText(detailBean.results.replyperson);
                            staTimeTV.setText(detailBean.results.urgetime);
                            replyTimeTV.setText(detailBean.results.replytime);
                            Log.d("催办的返回值啥", response);
                        }
                    }
                });
    }
}
