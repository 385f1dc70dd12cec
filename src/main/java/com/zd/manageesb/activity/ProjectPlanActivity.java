/*
 * Drives one pending project-progress task: it loads the task's details, lets the user attach
 * photos, up to three documents and, for some tasks, a voice recording, then approves or rejects
 * the task. A pass press starts a cleanup request and the photo, document and optional recording
 * uploads together, and a success counter calls approve only after every expected upload has
 * succeeded. The approve and reject responses go through processData into a push payload that
 * pullPush posts before the screen closes. Every request puts its keys into the same inherited
 * param map, and the isSpecial value kept in shared preferences decides the layout and whether a
 * recording is expected. Material managers get a material list instead of the task form.
 */
package com.zd.manageesb.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.adapter.GridImageAdapter;
import com.zd.manageesb.adapter.ProPlanTwoSecondAdapter;
import com.zd.manageesb.adapter.ProjectPlanFragmentAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.ProPlanTwoBean;
import com.zd.manageesb.bean.PushReqBean;
import com.zd.manageesb.bean.PushUploadBean;
import com.zd.manageesb.bean.WaitDetailBean;
import com.zd.manageesb.custom.FullyGridLayoutManager;
import com.zd.manageesb.custom.NoScrollViewPager;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.fragment.ProjectPlanOneFragment;
import com.zd.manageesb.fragment.ProjectPlanTwoFragment;
import com.zd.manageesb.utils.FilePathResolver;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.Logger;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class ProjectPlanActivity extends BaseActivity {
    @BindView(R.id.pass)
    Button pass;
    @BindView(R.id.reject)
    Button reject;

    @BindView(R.id.text_file_name)
    TextView textFileName;
    @BindView(R.id.text_file_name_one)
    TextView textFileNameOne;
    @BindView(R.id.text_file_name_two)
    TextView textFileNameTwo;
    @BindView(R.id.kehu)
    TextView kehu;
    @BindView(R.id.gongsi)
    TextView gongsi;
    @BindView(R.id.diquName)
    TextView diquName;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.xiangxiCity)
    TextView xiangxiCity;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.dianya)
    TextView dianya;
    @BindView(R.id.staDate)
    TextView staDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.finishDate)
    TextView finishDate;
    @BindView(R.id.remakeInfo)
    TextView remakeInfo;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.huanjie)
    TextView huanjie;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.content)
    TextView content;
    public EditText editText;
    @BindView(R.id.tabL)
    TabLayout tabL;
    @BindView(R.id.viewVP)
    NoScrollViewPager viewVP;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.llVis)
    LinearLayout llVis;
    @BindView(R.id.layout_wuliao)
    LinearLayout layoutWuliao;
    @BindView(R.id.text_record_preview)
    TextView recordPreview;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.startRecord)
    Button startRecord;
    @BindView(R.id.stopRecord)
    Button stopRecord;
    @BindView(R.id.record_play)
    LinearLayout recordPlayLL;
    @BindView(R.id.stopPlay)
    Button stopPlay;
    @BindView(R.id.upload_record)
    TextView uploadRecord;
    @BindView(R.id.pausePlay)
    Button pausePlay;
    @BindView(R.id.startPlay)
    Button startPlay;
    /**
     * Request codes for the three document slots; onActivityResult uses them to tell which label
     * and which entry in files a chosen file belongs to.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int FILE_SELECT_FIRST_CODE = 1;
    private static final int FILE_SELECT_SECOND_CODE = 2;

    /**
     * Read once when the activity object is built, with an empty default, and put into the request
     * bodies as "token".
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    /**
     * The photos picked so far. A new picker result replaces the whole list, renameFile may change
     * an entry's path, and unknowFileReq and upLoadOnClick read it when pass is pressed.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The same cap of 30 goes to both the picture selector and the grid adapter.
     */
    private int maxSelectNum = 30;
    private GridImageAdapter adapter;

    /**
     * The value "1" makes initView show the material list in place of the task form.
     */
    String isMaterial = SharedPrefsUtils.getInstance().get("ismaterial", "");
    LinearLayout buttonList;
    LinearLayout wuliaoLayout;
    ListView lvList;
    ProPlanTwoSecondAdapter secondAdapter;
    /**
     * Replaced by the parsed material list response in requestWuLiao; initData also sets an empty
     * instance.
     */
    ProPlanTwoBean martBean;
    //物料下的方法
    public void requestWuLiao() {
        //传递id
        Intent intent = getIntent();
        // The ids are read straight from the launching intent and default to 0 when an extra is
        // absent; the body holds only what param already contains plus the token.
        processId =   intent.getIntExtra("processId",0);
        projectId = intent.getIntExtra("projectId",0);
        param.put("token", token);
        final String json = GsonUtils.toJson(param);
        OkHttpUtils.postString().
                url(ApiUrls.materialListUrl + processId + "/" + projectId)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(json)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Each response creates a new adapter for lvList. A failed request
                                // is ignored, so the list stays empty.
                                martBean = GsonUtils.fromJson(response, ProPlanTwoBean.class);
                                secondAdapter = new ProPlanTwoSecondAdapter(martBean, ProjectPlanActivity.this);
                                lvList.setAdapter(secondAdapter);
                                Log.d("物料这一部分的请求数据是什么><><><>", response);

                            }
                        });

    }
    private void initList() {
        // The record directory path is set here even when storage is not mounted, and startRecord
        // creates it on first use. initData calls this first, so the path exists before any
        // recording starts.
        pathFiel = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Anhry/" + getPackageName() + "/Record";
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD卡状态异常，无法获取录音列表！", Toast.LENGTH_LONG).show();
        } else {
            File path = new File(pathFiel);
            File[] recordFiles = path.listFiles();
            if (recordFiles != null) {
                for (int i = 0; i < recordFiles.length; i++) {
                    if (recordFiles[i].getName().indexOf(".") >= 0) {
                        String suffix = recordFiles[i].getName().substring(recordFiles[i].getName().indexOf("."));
                        if (suffix.toLowerCase().equals(".mp3") || suffix.toLowerCase().equals(".amr") || suffix.toLowerCase().equals(".mp4")) {

                        }
                    }
                }
            }
        }
    }


    /**
     * agree and proID come from the approve or reject response in processData. beLong comes from
     * requestData and is sent as processBelong. tojson holds the push body for pullPush.
     */
    public String agree;
    public String beLong;
    public String special;
    public String proID;
    PushReqBean pushReqBean;
    public String tojson;
    ProjectPlanFragmentAdapter planFragmentAdapter;
    List<Fragment> fragments;


    //判断是否为物料管理员，如果是则隐藏数据并显示物料列表
    @Override
    public void initView() {
        // The layout is inflated without a parent and then added to layoutWuliao. The button row,
        // the wuliao section and lvList are looked up in that inflated view, not in the activity
        // layout.
        View view = LayoutInflater.from(ProjectPlanActivity.this).inflate(R.layout.fragment_pro_plan_two, null);
        buttonList = view.findViewById(R.id.button_list);
        wuliaoLayout = view.findViewById(R.id.wuliaoLayout);
        lvList = view.findViewById(R.id.lvList);
        layoutWuliao.addView(view);
        // For a material manager the scroll form is hidden and the material list is requested at
        // once. For anyone else the material section is hidden.
        if (isMaterial.equals("1")) {
            Log.d("物料管理员", "是");
            buttonList.setVisibility(View.GONE);
            wuliaoLayout.setVisibility(View.VISIBLE);
            layoutWuliao.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            requestWuLiao();
        } else {
            wuliaoLayout.setVisibility(View.GONE);
            layoutWuliao.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private WaitDetailBean detailBean;

    /**
     * The token is not added here. The body carries the token that requestData already put into
     * the shared param map, together with any other keys earlier requests left there.
     */
    public void refuseProc() {
        // procId and processName come from the requestData response. If reject is pressed before
        // that response arrives, procId is still null and is sent as the text "null".
        param.put("procId", procId + "");
        param.put("processName", processName);
        param.put("processBelong", beLong);
        final String json = GsonUtils.toJson(param);
        OkHttpUtils.postString().
                url(ApiUrls.refuseProcUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.getInstance(ProjectPlanActivity.this).show("审批退回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                        // 20305 opens the session-expired dialog. Any other code except 200 shows
                        // the server's message and stops, so no push is sent and the screen stays
                        // open.
                        if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(ProjectPlanActivity.this);
                            return;
                        } else if (state.statusCode != 200) {
                            ToastUtils.getInstance(ProjectPlanActivity.this).show(state.statusMsg);
                            return;
                        }
                        // processData has to run before pullPush, because pullPush posts the
                        // tojson body that processData builds from this response.
                        processData(response);
                        pullPush();
                        ToastUtils.getInstance(ProjectPlanActivity.this).show("审批退回成功");
                        Log.d("审批退回的信息", response);
                        finish();
                        Logger.logDebugMsg("审批退回了");
                    }
                });
    }
    /**
     * onClick does not call this directly. approveWhenUploaded calls it once every upload started
     * by a pass press has succeeded. The text in etExplain is sent as the message.
     */
    public void approve() {
        String message = etExplain.getText().toString();
        // The same map still holds taskId and any typeN flag from unknowFileReq, so those keys go
        // out in this body as well.
        param.put("token", token);
        param.put("procId", procId + "");
        param.put("processName", processName);
        param.put("processBelong", beLong);
        param.put("message", message);
        final String json = GsonUtils.toJson(param);
        OkHttpUtils.postString().
                url(ApiUrls.passProcUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.getInstance(ProjectPlanActivity.this).show("审批通过失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                        if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(ProjectPlanActivity.this);
                            return;
                        } else if (state.statusCode != 200) {
                            ToastUtils.getInstance(ProjectPlanActivity.this).show(state.statusMsg);
                            return;
                        }
                        // As in refuseProc, the push body is built from this response before it is
                        // sent, and the screen closes after the push request has been started.
                        processData(response);
                        pullPush();
                        finish();
                        ToastUtils.getInstance(ProjectPlanActivity.this).show("审批通过成功");
                        Log.d("审批通过的信息", response);
                    }
                });
    }
    @Override
    public void initData() {
        // initList comes first so that pathFiel is set. The play and stop buttons stay disabled
        // until there is a recording to pause or play.
        initList();
        pausePlay.setEnabled(false);
        stopRecord.setEnabled(false);
        startPlay.setEnabled(false);
        stopPlay.setEnabled(false);
        martBean = new ProPlanTwoBean();
        pushReqBean = new PushReqBean();
        final Intent intent = getIntent();
        // The pending id is part of the URLs for the task details, the photo upload and the
        // document upload. All ids default to 0 when the launching intent lacks them.
        pending = intent.getIntExtra("pendingId", 0);
        projectName = intent.getStringExtra("projName");
        huanjieName = intent.getStringExtra("huanjie");
        processId =   intent.getIntExtra("processId",0);
        projectId = intent.getIntExtra("projectId",0);
        content.setText(projectName);
        huanjie.setText(huanjieName);
        // initWidget attaches the photo grid before requestData starts the asynchronous detail
        // request.
        initWidget();
        requestData();


        // The two-fragment pager is used only when requestData reports isSpecial "2".
        fragments = new ArrayList<>();
        fragments.add(new ProjectPlanOneFragment());
        fragments.add(new ProjectPlanTwoFragment());
        planFragmentAdapter = new ProjectPlanFragmentAdapter(getSupportFragmentManager(), fragments);
        // files has to exist before onActivityResult adds a chosen document path to it.
        files = new ArrayList<>();
    }

    @OnClick({R.id.pass, R.id.reject, R.id.text_file_name, R.id.text_file_name_one,
            R.id.text_file_name_two, R.id.startRecord, R.id.stopRecord, R.id.startPlay,
            R.id.stopPlay, R.id.pausePlay})
    public void onClick(View view) {
        switch (view.getId()) {
            // These requests are all asynchronous and fired back to back; approve follows once the
            // uploads have succeeded (approveWhenUploaded). uploadRecord runs only when the
            // isSpecial value stored by requestData is "3".
            case R.id.pass:
                // unknowFileReq runs first so its type flags and taskId are in param before the
                // uploads. upLoadOnClick resets the success counter before uploadDocument can add
                // to it.
                unknowFileReq();
                upLoadOnClick();
                uploadDocument();
                if(SharedPrefsUtils.getInstance().get("isSpecial", "").equals("3")){
                    uploadRecord();
                }
                break;
            case R.id.reject:
                refuseProc();
                break;
            case R.id.startPlay:
                playRecord();
                break;
            case R.id.startRecord:
                // Recording needs mounted external storage, because segments are written under
                // pathFiel. When storage is unavailable only a toast is shown.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.getInstance(ProjectPlanActivity.this).show("SD卡状态异常，请检查后重试");
                    break;
                }
                startRecord();
                // The duration timer starts together with the recorder. pauseRecord and stopRecord
                // cancel it.
                recordTime();
                break;
            case R.id.stopPlay:
                // Stopping playback releases the player and returns the buttons to their idle
                // state, so pressing play again builds a new player.
                startPlay.setEnabled(true);
                stopPlay.setEnabled(false);
                startRecord.setEnabled(true);
                pausePlay.setEnabled(false);
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                break;
            case R.id.stopRecord:
                // The same button pauses while recording and finishes the take while paused.
                // startRecord and pauseRecord switch its label to match.
                if (isPause) {
                    stopRecord();
                } else {
                    try {
                        pauseRecord();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.pausePlay:
                // isPausePlay is true while playback is paused, so this branch resumes it and the
                // other branch pauses it. Both leave the button enabled.
                if (isPausePlay) {
                    pausePlay.setText("暂停播放");
                    pausePlay.setEnabled(true);
                    isPausePlay = false;
                    mPlayer.start();
                } else {
                    if (mPlayer != null) {
                        mPlayer.pause();
                    }
                    pausePlay.setText("继续播放");
                    pausePlay.setEnabled(true);
                    isPausePlay = true;
                }
                break;
            case R.id.text_file_name:
                // Any file type is offered through a chooser. When no app can handle the request,
                // only a toast is shown.
                Intent inputs = new Intent(
                        Intent.ACTION_GET_CONTENT);
                //设置类型为任意类型
                inputs.setType("*/*");
                inputs.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(inputs, getString(R.string.select_file)), FILE_SELECT_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));

                }
                break;
            case R.id.text_file_name_one:
                Intent inputsFist = new Intent(
                        Intent.ACTION_GET_CONTENT);
                //设置类型为任意类型
                inputsFist.setType("*/*");
                inputsFist.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(inputsFist, getString(R.string.select_file)), FILE_SELECT_FIRST_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));

                }
                break;
            case R.id.text_file_name_two:
                Intent inputsTwo = new Intent(
                        Intent.ACTION_GET_CONTENT);
                //设置类型为任意类型
                inputsTwo.setType("*/*");
                inputsTwo.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(inputsTwo, getString(R.string.select_file)), FILE_SELECT_SECOND_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));

                }
                break;
        }
    }

    /**
     * Sends the body processData built last. The result is only logged and does not change the
     * approve or reject flow.
     */
    public void pullPush() {
        OkHttpUtils.postString().
                url(ApiUrls.newsPushUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(tojson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("极光相关的", e.getLocalizedMessage() + call);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d("推送的返回信息", "" + response);
                    }
                });
    }

    /**
     * Because of the else-if chain, only the first empty category is flagged. No photos gives
     * type1 only, and photos with no files gives type2 only. type3 is sent only when both exist
     * and nothing was recorded. Each call first drops the keys an earlier press put, so a retry
     * flags only what is empty now.
     */
    public void unknowFileReq() {
        param.remove("type1");
        param.remove("type2");
        param.remove("type3");
        if (selectList.isEmpty()) {
            param.put("type1", "photo");
        } else if (files.isEmpty()) {
            param.put("type2", "file");
        } else if (TextUtils.isEmpty(fileName)) {
            param.put("type3", "record");
        }
        // taskId is the pending id from the intent, sent with the token to deleteFileUrl.
        param.put("token", token);
        param.put("taskId", pending + "");
        String json = GsonUtils.toJson(param);
        OkHttpUtils.postString().url(ApiUrls.deleteFileUrl).mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("空照片的时候", "onResponse: " + response);
            }

        });
    }

    /**
     * The token is put into the shared map here, so it is already present when refuseProc later
     * builds its body. The response supplies procId, processName and beLong for approve and
     * refuseProc.
     */
    public void requestData() {
        param.put("token", token);
        final String json = GsonUtils.toJson(param);
        OkHttpUtils.postString().
                url(ApiUrls.taskInfoUrl + pending)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(json)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("带无聊核查的工程待办页", "" + response);
                                detailBean = GsonUtils.fromJson(response, WaitDetailBean.class);
                                // Only the session-expired code is checked here. Any other
                                // response is read as task details.
                                if (detailBean.statusCode == 20305) {
                                    SessionExpiredDialog.showExpiredDialog(ProjectPlanActivity.this);
                                } else {
                                    procId = detailBean.results.procId;
                                    processName = detailBean.results.processName;
                                    beLong = detailBean.results.processBelong;
                                    kehu.setText(detailBean.results.projectUserType);
                                    gongsi.setText(detailBean.results.company);
                                    diquName.setText(detailBean.results.address);
                                    city.setText(detailBean.results.JLcompany);
                                    xiangxiCity.setText(detailBean.results.detailAddr);
                                    num.setText(detailBean.results.length);
                                    number.setText(detailBean.results.biabdian);
                                    staDate.setText(detailBean.results.planTime);
                                    endDate.setText(detailBean.results.planEndTime);
                                    finishDate.setText(detailBean.results.completeMsg);
                                    remakeInfo.setText(detailBean.results.note);
                                    dianya.setText(detailBean.results.electric);

                                    // isSpecial "1" hides reject, "2" swaps the scroll form for
                                    // the tabbed pager, and "3" shows the recording controls.
                                    // Other values show the plain form with reject available.
                                    if (detailBean.results.isSpecial.equals("1")) {
                                        reject.setVisibility(View.GONE);
                                    } else {
                                        reject.setVisibility(View.VISIBLE);
                                    }
                                    special = detailBean.results.isSpecial;
                                    if (detailBean.results.isSpecial.equals("2")) {
                                        scrollView.setVisibility(View.GONE);
                                        llVis.setVisibility(View.VISIBLE);
                                        tabL.setupWithViewPager(viewVP);
                                        viewVP.setAdapter(planFragmentAdapter);

                                    } else {
                                        llVis.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    }
                                    // Kept in shared preferences so that onClick and
                                    // approveWhenUploaded can read it without detailBean. The
                                    // stored value is the one from the task loaded last.
                                    SharedPrefsUtils.getInstance().put("isSpecial", detailBean.results.isSpecial);
                                    if (detailBean.results.isSpecial.equals("3")) {
                                        recordLayout.setVisibility(View.VISIBLE);
                                        time.setVisibility(View.VISIBLE);
                                        uploadRecord.setVisibility(View.VISIBLE);
                                        recordPreview.setVisibility(View.VISIBLE);
                                        recordPlayLL.setVisibility(View.VISIBLE);
                                    } else {
                                        recordLayout.setVisibility(View.GONE);
                                        time.setVisibility(View.GONE);
                                        uploadRecord.setVisibility(View.GONE);
                                        recordPreview.setVisibility(View.GONE);
                                        recordPlayLL.setVisibility(View.GONE);
                                    }

                                }
                            }
                        });

    }

    /**
     * Path of the current recording. It is null until startRecord first runs. startRecord sets it
     * to each new segment, and stopRecord then points it at the merged file that playRecord and
     * uploadRecord use.
     */
    public String fileName;

    // 添加图片上传的remark
    private String renameFile(String oldPath, String fileModifyName) {
        if (TextUtils.isEmpty(oldPath)) {
            return "";
        }
        if (TextUtils.isEmpty(fileModifyName)) {
            return oldPath;
        }
        File f = new File(oldPath);
        String oldName = f.getName();
        // For example, oldPath "/sd/pics/a1.jpg" with name "wall" gives "/sd/pics/wall.jpg". The
        // extension is taken from the last dot of the old name.
        String newFilePath = new File(oldPath).getParent() + File.separator + fileModifyName + oldName.substring(oldName.lastIndexOf("."));
        Log.e("renameFile", "newFilePath 路径 " + newFilePath);
        // A name another file already has is refused, so that file is not overwritten.
        boolean renamed = !new File(newFilePath).exists() && f.renameTo(new File(newFilePath));
        if (renamed) {
            // The media scanner is told about both paths, so the new file gets indexed and the old
            // entry gets dropped.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(newFilePath)));
            sendBroadcast(intent);
            Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBroadcast.setData(Uri.fromFile(f));
            sendBroadcast(intentBroadcast);
            Log.e("renameFile", "改名成功 " + newFilePath);
        } else {
            Log.e("renameFile", "改名失败 " + newFilePath);
        }
        return renamed ? newFilePath : oldPath;
    }

    /**
     * Holds at most one path per document slot, because each slot removes its previous path before
     * adding a new one.
     */
    public ArrayList<String> files;
    /**
     * The most recently resolved document path, shared by all three slots.
     */
    String path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The photo picker result replaces selectList and redraws the grid. The adapter
                // then shows the same list the uploads read.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setMedias(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    Log.e("Stone", ">>>>>>>>>>>>>>>>");
                    break;
            }
        }

        // The document slots are handled outside the RESULT_OK check. A cancelled chooser returns
        // null data, and the method returns before anything changes.
        Uri uri = null;
        if (requestCode == FILE_SELECT_CODE) {
            if (data == null) {
                return;
            }
            //得到uri，后面就是将uri转化成file的过程。
            uri = data != null ? data.getData() : null;
            // Example: choosing a.pdf and then b.pdf for this slot leaves only b.pdf in files. The
            // first time, the tag is null and nothing is removed.
            if (Build.VERSION.SDK_INT > 19) {
                path = FilePathResolver.getInstance().getPath(ProjectPlanActivity.this, uri);
                textFileName.setText(FilePathResolver.getInstance().getFileName(path));
                // The slot's label keeps its path as tag, so choosing a file for the same slot
                // again replaces the earlier path. On SDK 19 or lower the pick is ignored.
                files.remove(textFileName.getTag());
                textFileName.setTag(path);
                files.add(path);
            }
        }
        if (requestCode == FILE_SELECT_FIRST_CODE) {
            if (data == null) {
                return;
            }
            //得到uri，后面就是将uri转化成file的过程。
            uri = data != null ? data.getData() : null;
            if (Build.VERSION.SDK_INT > 19) {
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), uri);
                textFileNameOne.setText(FilePathResolver.getInstance().getFileName(path));
                files.remove(textFileNameOne.getTag());
                textFileNameOne.setTag(path);
                files.add(path);
            }
        }
        if (requestCode == FILE_SELECT_SECOND_CODE) {
            if (data == null) {
                return;
            }
            //得到uri，后面就是将uri转化成file的过程。
            uri = data != null ? data.getData() : null;
            if (Build.VERSION.SDK_INT > 19) {
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), uri);
                textFileNameTwo.setText(FilePathResolver.getInstance().getFileName(path));
                files.remove(textFileNameTwo.getTag());
                textFileNameTwo.setTag(path);
                files.add(path);
            }
        }
    }

    /**
     * The add-photo action opens the gallery with the current selection preselected. The picker's
     * result comes back in onActivityResult as CHOOSE_REQUEST and replaces selectList.
     */
    private GridImageAdapter.OnPicActionListener onAddPicClickListener = new GridImageAdapter.OnPicActionListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ProjectPlanActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .compress(true)
                    .enableCrop(false)
                    .scaleEnabled(true)
                    .previewImage(true)
                    .previewEggs(true)
                    .imageSpanCount(4)
                    .minSelectNum(1)
                    .selectionMedia(selectList)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }

        @Override
        public void inputcheage(int position, String value) {
            // Renames the photo at this position to the typed value and stores the resulting path
            // in its LocalMedia. Because the upload reads these paths, it sends the renamed file.
            LocalMedia localMedia = selectList.get(position);
            String filePath = localMedia.getPath();

            String newPath = renameFile(filePath, value);
            localMedia.setPath(newPath);
            Logger.logError("inputcheage", "改名字了" + "   " + newPath);
        }
    };

    /**
     * A shared buffer: upLoadOnClick clears it and fills it with photo paths, and stopRecord
     * appends recording names to it.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Counts successful uploads for the current pass press. upLoadOnClick resets it, and
     * approveWhenUploaded increments it.
     */
    int uploaderFileCount = 0;

    private void upLoadOnClick() {
        // Only photos with a non-empty path are sent. Resetting the counter here means a pass
        // pressed again after a failed upload starts counting from zero.
        list.clear();
        for (LocalMedia photo : selectList) {
            if (!TextUtils.isEmpty(photo.getPath())) {
                list.add(photo.getPath());
            }
        }
        uploaderFileCount = 0;
        uploaderFile1(list);
    }

    /**
     * 初始化选择器
     */
    private void initWidget() {
        // The grid shows three columns, and the same selectList instance is given to the adapter.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(APP.getAppContext(),
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);

        adapter.setMedias(selectList);
        adapter.setMaxSelectNum(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a tile previews it by media kind. The numbers 1, 2 and 3 handled below
                // open the image, video and audio previews, and any other value does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    String fileName = media.getName();
                    media.setName(fileName);
                    adapter.notifyDataSetChanged();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ProjectPlanActivity.this).externalPicturePreview(position, fileName, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ProjectPlanActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ProjectPlanActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Task id from the intent, appended to the detail, photo upload and document upload URLs.
     */
    private int pending;

    private void uploaderFile1(ArrayList<String> fileList) {
        // Each path becomes a multipart part named "file". With no photos the body has no parts,
        // but it is still posted, and a success still counts toward approval.
        RequestParams params = new RequestParams(ApiUrls.uploadFileUrl + pending);
        List<KeyValue> forms = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i));
            forms.add(new KeyValue("file", file));
            Log.i("", "fileList.get(i)  ---> " + fileList.get(i));
        }
        MultipartBody requestBody = new MultipartBody(forms, "UTF-8");
        params.setRequestBody(requestBody);
        params.setMultipart(true);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // After a successful photo upload, the picker's cache files are deleted and the
                // success is counted. On an error the counter stays short, so approve is not
                // called.
                Log.d("上传成功没", "------------");
                onPhoto();
                approveWhenUploaded();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.getInstance(ProjectPlanActivity.this).show("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.d("上传成功没", "------上传的啊------");
            }
        });
    }

    /**
     * 上传成功后，删除选择图片产生的缓存文件
     */
    public void onPhoto() {
        // Cache files are deleted only after write-storage permission is granted. A refusal shows
        // a toast and deletes nothing.
        new RxPermissions(this).
                request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(ProjectPlanActivity.this);
                } else {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.picture_jurisdiction));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_pro_plan;
    }

    @Override
    public String setTitleInitLayout() {
        return "工程进度待办";
    }

    /**
     * Public getters that expose the ids and names read from the launching intent.
     */
    public int getPendingId() {
        return pending;
    }

    public int processId;
    public int projectId;
    public int getProcessId(){
        return processId;
    }
    public int getProjectId(){
        return projectId;
    }
    public String projectName;
    public String huanjieName;
    public String getProjectName() {
        return projectName;
    }

    public  String getHuanjieName() {
        return huanjieName;
    }

    public String procId;
    public String processName;

    private void processData(String result) {
        // Copies the process list from the approve or reject response into a new PushUploadBean
        // together with the token, agree and procId, then serializes it into tojson for pullPush.
        final List list = new ArrayList<>();
        uploadBean = new PushUploadBean();
        PushReqBean pushReqBean = GsonUtils.fromJson(result, PushReqBean.class);
        // When parsing gives null, tojson keeps its previous value, so pullPush sends that value,
        // or null if none was built.
        if (pushReqBean == null) {
            return;
        }
        agree = pushReqBean.results.agree;
        proID = pushReqBean.results.procId;
        for (int i = 0; i < pushReqBean.results.processList.size(); i++) {
            list.add(pushReqBean.results.getProcessList().get(i));
        }
        uploadBean.setToken(token);
        uploadBean.setProcessLists(list);
        uploadBean.setAgree(agree);
        uploadBean.setProcId(proID);
        tojson = GsonUtils.toJson(uploadBean);

        Log.e("测试>工程进度待办Activity》》》", "解析成功==" + result);
    }

    /**
     * This sends the path chosen last for each slot, as "file" parts to uploadDocumentUrl +
     * pending. files is not cleared after the upload.
     */
    public void uploadDocument() {
        RequestParams params = new RequestParams(ApiUrls.uploadDocumentUrl + pending);
        List<KeyValue> forms = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            forms.add(new KeyValue("file", file));
            Log.i("", "fileList.get(i)  ---> " + files.get(i));
        }
        MultipartBody requestBody = new MultipartBody(forms, "UTF-8");
        Logger.logDebug("文件信息", forms + "");
        params.setRequestBody(requestBody);
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Document upload success counts toward the approval threshold. An error only
                // shows a toast.
                approveWhenUploaded();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.getInstance(ProjectPlanActivity.this).show("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.d("文档上传成功没", "------------");
            }
        });
    }

    /**
     * Counts the uploads that pass started as they succeed and approves after the last one: the
     * photos, the documents and, when uploadRecord sends one, the voice note.
     */
    private void approveWhenUploaded() {
        // Example: for isSpecial "3" with a recording, the photo, document and recording successes
        // give 1, 2 and 3, and approve runs on the third. Without a recording, approve runs on the
        // second.
        uploaderFileCount++;
        // The same condition makes onClick call uploadRecord and keeps uploadRecord from returning
        // early, so the expected count matches the uploads actually started.
        boolean record = SharedPrefsUtils.getInstance().get("isSpecial", "").equals("3") && fileName != null;
        if (uploaderFileCount == (record ? 3 : 2)) {
            approve();
        }
    }

    /**
     * isPause is true between pausing a take and resuming or finishing it. mList holds the paths
     * of the closed segments of the current take, in recording order.
     */
    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;
    private boolean isPause = false;
    private boolean isPausePlay = false;
    private ArrayList<String> mList = new ArrayList<String>();
    private ArrayList<String> listRecord = new ArrayList<String>();
    private String pathFiel = "";
    private String playFileName = null;
    /**
     * 录音信息
     */

    private int second = 0;
    private int minute = 0;
    private int hour = 0;
    PushUploadBean uploadBean;

    public void uploadRecord() {

        // With nothing recorded there is no upload, and approveWhenUploaded then expects only two
        // successes.
        if (fileName == null) {
            return;
        }
        // The recording goes to uploadRecordUrl plus the project id, not the pending id used for
        // photos and documents.
        RequestParams params = new RequestParams(ApiUrls.uploadRecordUrl + projectId);
        params.addBodyParameter("file", new File(fileName));
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.d("这是录音上传的成功返回", "/-------/-/-/");
                approveWhenUploaded();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.getInstance(ProjectPlanActivity.this).show("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.d("录音上传这是完成返回", "------------");
            }
        });
    }

    /**
     * Starts a new segment. On a fresh take the segment list is cleared; when resuming after a
     * pause, the earlier segments are kept for the merge.
     */
    private void startRecord() {
        stopRecord.setText("暂停录音");
        startRecord.setText("录音中...");

        startRecord.setEnabled(false);
        startPlay.setEnabled(false);
        stopRecord.setEnabled(true);

        if (!isPause) {
            mList.clear();
        }
        File dirFile = new File(pathFiel);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Each segment gets its own timestamped file under pathFiel, and fileName points at it
        // until stopRecord replaces it with the merged file.
        fileName = pathFiel + "/" + getTime() + ".mp3";
        isPause = false;
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(fileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // If prepare fails, the recorder is released and set to null so the start below is
            // skipped, and the screen is closed.
            mRecorder.prepare();
        } catch (Exception e) {
            Log.d("错误信息", "" + e);
            Toast.makeText(ProjectPlanActivity.this, "录音器启动失败，请返回重试！" + e, Toast.LENGTH_LONG).show();
            startPlay.setEnabled(false);
            stopPlay.setEnabled(false);
            startRecord.setEnabled(false);
            stopRecord.setEnabled(false);
            mRecorder.release();
            mRecorder = null;
            finish();

        }
        if (mRecorder != null) {
            mRecorder.start();
            // The start time is used by pauseRecord to refuse segments shorter than 1100 ms.
            limitTime = System.currentTimeMillis();
        }

    }

    private String getTime() {
        // The timestamp has one-second resolution and is used as the file name for both segments
        // and the merged recording.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH：mm：ss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Reached only from onClick while paused, so pauseRecord has already closed the last segment
     * and added it to mList.
     */
    private void stopRecord() {
        mRecorder.release();
        mRecorder = null;
        isPause = false;
        startRecord.setEnabled(true);
        startRecord.setText("开始录音");
        stopRecord.setEnabled(false);
        startPlay.setEnabled(true);
        timer.cancel();
        // The merged output gets a new timestamped path, and fileName now points at it, which is
        // what playRecord and uploadRecord read.
        fileName = pathFiel + "/" + getTime() + ".mp3";
        String name = getTime() + ".mp3";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        try {
            // 合并各段录音，第一段之后的每段跳过6字节的文件头
            for (int i = 0; i < mList.size(); i++) {
                File file = new File(mList.get(i));
                fis = new FileInputStream(file);
                byte fileData[] = new byte[fis.available()];
                int length = fileData.length;
                if (i == 0) {
                    while ((fis.read(fileData)) != -1) {
                        fos.write(fileData, 0, length);
                    }
                } else {
                    while ((fis.read(fileData)) != -1) {
                        fos.write(fileData, 6, length - 6);
                    }
                }
            }
            // The name goes into the same list the photo upload uses. upLoadOnClick clears that
            // list before collecting photo paths, so the name is not uploaded with the photos.
            list.add(name);
            Log.d("录音文件", name + "文件位置" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ProjectPlanActivity.this, "录音合成出错，请重试！", Toast.LENGTH_LONG).show();
        } finally {
            try {
                fos.flush();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Resetting the counters in finally means the next take's displayed time starts from
            // zero even if the merge failed.
            hour = 0;
            second = 0;
            minute = 0;
        }
        // The segment files are deleted once merged, leaving only the merged file.
        for (int i = 0; i < mList.size(); i++) {
            File file = new File(mList.get(i));
            if (file.exists()) {
                file.delete();
            }

        }
    }

    /**
     * Plays fileName, which after stopRecord is the merged recording. Any earlier player is
     * released first, so only one plays at a time.
     */
    private void playRecord() {
        startRecord.setEnabled(false);
        stopPlay.setEnabled(true);
        startPlay.setEnabled(false);
        pausePlay.setEnabled(true);

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;

        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, the player is released and the buttons return to their idle
                // state, matching what the stop button does.
                mPlayer.release();//播放结束后，将player释放掉
                mPlayer = null;

                startRecord.setEnabled(true);
                startPlay.setEnabled(true);
                stopPlay.setEnabled(false);
                pausePlay.setEnabled(false);
            }

        });
        try {
            mPlayer.setDataSource(fileName);
            mPlayer.prepare();
            mPlayer.start();


        } catch (Exception e) {
            // On a failed setup the player is released. Start play stays disabled, so another take
            // has to be recorded before playback is offered again.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }

            Toast.makeText(ProjectPlanActivity.this, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
            stopPlay.setEnabled(false);
            pausePlay.setEnabled(false);
        }
    }

    private Timer timer;
    private long limitTime = 0;

    /**
     * The Timer thread cannot touch views, so each tick posts a message here. Example: hour 0,
     * minute 1, second 5 shows as "00:01:05".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            time.setText("您本次的录音时长为：       " + String.format("%1$02d:%2$02d:%3$02d", hour, minute, second));
            super.handleMessage(msg);
        }
    };

    /**
     * Each call builds a new Timer, but the counters are not reset. A resumed segment therefore
     * keeps adding to the time of the segments before it.
     */
    private void recordTime() {

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                second++;
                // Example: at 0:59, the next tick makes second 60, which carries into minute 1 and
                // second 0. Minutes carry into hours the same way at 60.
                if (second >= 60) {
                    minute++;
                    second = 0;
                    if (minute >= 60) {
                        hour++;
                        minute = 0;
                    }
                }
                handler.sendEmptyMessage(1);
            }
        };
        timer = new Timer();
        // The first tick comes one second after start and then one each second until pauseRecord
        // or stopRecord cancels the timer.
        timer.schedule(task, 1000, 1000);
    }

    private void pauseRecord() throws InterruptedException {
        // Example: pressing pause 800 ms after the segment started only shows a toast, and
        // recording goes on. From 1100 ms on, the segment is closed.
        if ((System.currentTimeMillis() - limitTime) < 1100) {
            Toast.makeText(ProjectPlanActivity.this, "录音时间长度不得低于1秒钟！", Toast.LENGTH_SHORT).show();
            return;
        }

        stopRecord.setEnabled(true);
        // The current segment is stopped and its path is added to mList for the merge. The timer
        // stops, so the displayed time holds until recording resumes.
        mRecorder.stop();
        mRecorder.release();
        timer.cancel();
        isPause = true;
        mList.add(fileName);
        startRecord.setEnabled(true);
        startRecord.setText("继续录音");
        stopRecord.setText("完成录音");

    }

    /**
     * Leaving the screen while recording closes the current segment as a pause, subject to the
     * 1100 ms minimum; a paused take, whose recorder is already released, is left as it is. It
     * also pauses playback and sets the button to resume.
     */
    @Override
    protected void onPause() {
        if (mRecorder != null && !isPause) {
            try {
                pauseRecord();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mPlayer != null) {
            mPlayer.pause();
            isPausePlay = true;
            pausePlay.setText("继续播放");
            pausePlay.setEnabled(true);
        }
        super.onPause();

    }
}
