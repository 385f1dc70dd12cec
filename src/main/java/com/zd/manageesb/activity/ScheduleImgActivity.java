/*
 * Shows one schedule task of a project: the ids come from the intent that started the activity, a
 * request is posted, and the views are filled from the answer. initData reads the project id and
 * schedule id and calls requestData. requestData sends the stored token as a JSON body to the
 * schedule task address built from both ids. The callback parses the answer into a
 * ScheduleImgBean. Status 20305 opens the session-expired dialog, status 200 fills the texts, the
 * file-name list and the image grid, and network errors are ignored.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.FileNameAdapter;
import com.zd.manageesb.adapter.GridViewAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.ScheduleImgBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ScheduleImgActivity extends BaseActivity {


    @BindView(R.id.contentName)
    TextView contentName;
    @BindView(R.id.okReckon)
    TextView okReckon;
    @BindView(R.id.scheduleInfo)
    TextView scheduleInfo;
    @BindView(R.id.gridView)
    GridView gridView;

    GridViewAdapter gridViewAdapter;

    @BindView(R.id.list_view)
    ListView listView;
    FileNameAdapter nameAdapter;
    /**
     * Read once, when the activity object is created, so a token saved later is not seen by this
     * instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    private String prijectId;
    private int scheduleid;
    @BindView(R.id.text_approver)
    TextView textApprover;

    ScheduleImgBean imgBean;
    public List<ImageView> objects;

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_schedule_img;
    }

    @Override
    public String setTitleInitLayout() {
        return "工程进度概览";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        prijectId = intent.getStringExtra("prijectId");
        // A missing "scheduleid" extra gives 0, which is still sent as part of the address.
        scheduleid = intent.getIntExtra("scheduleid", 0);
        requestData();
    }


    public void requestData() {
        // The token is put into param, and the whole param is then serialized as the request body.
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        // The address is the base plus prijectId, a slash and scheduleid. For example, project
        // "P1" and schedule 7 give base + "P1/7".
        OkHttpUtils.postString().url(ApiUrls.scheduleTaskInfoUrl + prijectId + "/" + scheduleid)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).build().execute(new StringCallback() {
            // A failed request leaves the screen empty and shows no message.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                imgBean = GsonUtils.fromJson(response, ScheduleImgBean.class);
                if (imgBean.statusCode == 20305) {
                    SessionExpiredDialog.showExpiredDialog(ScheduleImgActivity.this);
                } else if (imgBean.statusCode == 200) {
                    // Only an answer with status 200 carries results; any other leaves the views.
                    contentName.setText(imgBean.results.projectName);
                    okReckon.setText(imgBean.results.processName);
                    scheduleInfo.setText("进度说明: " + imgBean.results.instructions);
                    textApprover.setText(imgBean.results.submitUser);
                    // The list adapter gets only the file URLs, while the grid adapter below gets
                    // the whole bean.
                    nameAdapter = new FileNameAdapter(APP.getAppContext(), imgBean.results.fileUrls);
                    listView.setAdapter(nameAdapter);

                    gridViewAdapter = new GridViewAdapter(ScheduleImgActivity.this, imgBean);
                    gridView.setAdapter(gridViewAdapter);
                    // Replaced by a new empty list on each answer with status 200.
                    objects = new ArrayList<ImageView>();

                    Log.d("点击流程图的详情页", response);
                }
            }
        });
    }


}
