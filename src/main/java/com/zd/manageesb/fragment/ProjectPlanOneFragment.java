/*
 * Shows one pending project-plan task and lets the user approve or reject it, attaching images,
 * documents and, when the task's isSpecial is "3", a voice recording. requestData fills the text
 * fields and decides which controls are visible. The pass button uploads the chosen images and
 * documents, uploads the recording when there is one, and calls approve; reject calls refuseProc.
 * After a 200 response, both paths run processData to build tojson, which pullPush then sends.
 * Recording works in segments: each start writes a new timestamped file, each pause adds that file
 * to mList, and stopRecord joins mList into one file whose path stays in fileName for playback and
 * upload.
 */
package com.zd.manageesb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.adapter.GridImageAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.PushReqBean;
import com.zd.manageesb.bean.PushUploadBean;
import com.zd.manageesb.bean.WaitDetailBean;
import com.zd.manageesb.custom.FullyGridLayoutManager;
import com.zd.manageesb.dialog.SessionExpiredDialog;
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

/**
 * Several fields carry state between request callbacks: requestData sets procId, processName and
 * beLong, and approve and refuseProc send them back. Every request also puts keys into the one
 * map, so keys from earlier calls stay in later request bodies.
 */
public class ProjectPlanOneFragment extends BaseFragment {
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
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.staDate)
    TextView staDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.dianyaTV)
    TextView dianyaTV;
    @BindView(R.id.finishDate)
    TextView finishDate;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remakeInfo)
    TextView remakeInfo;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.pass)
    Button pass;
    @BindView(R.id.reject)
    Button reject;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_file_name)
    TextView textFileName;
    @BindView(R.id.text_file_name_one)
    TextView textFileNameOne;
    @BindView(R.id.text_file_name_two)
    TextView textFileNameTwo;
    @BindView(R.id.startRecord)
    Button startRecord;
    @BindView(R.id.pausePlay)
    Button pausePlay;
    @BindView(R.id.stopRecord)
    Button stopRecord;
    @BindView(R.id.startPlay)
    Button startPlay;
    @BindView(R.id.stopPlay)
    Button stopPlay;
    @BindView(R.id.upload_record)
    TextView uploadRecord;
    @BindView(R.id.record_preview)
    TextView recordPreview;
    @BindView(R.id.record_play)
    LinearLayout recordPlay;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    PushReqBean reqBean;//推送请求Bean对象
    PushUploadBean uploadBean;//推送回传Bean对象

    /**
     * Read once when the fragment object is constructed, so a token saved after that is not seen
     * by this instance.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");
    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;
    /**
     * True between pauseRecord and the next startRecord or stopRecord. It decides whether the
     * stopRecord button pauses or finishes, and whether startRecord keeps the segments already in
     * mList.
     */
    private boolean isPause = false;
    /**
     * Toggled by the pausePlay button and set by onPause; the button label follows it.
     */
    private boolean isPausePlay = false;//是否暂停播放
    /**
     * Paths of the recorded segments in recording order. startRecord clears it unless resuming
     * from a pause, and stopRecord merges the files and then deletes them.
     */
    private ArrayList<String> mList = new ArrayList<>();

    /**
     * Stay null until the requestData response arrives.
     */
    public String procId;
    /**
     * proID and agree are taken from the approve or reject response in processData.
     */
    public String proID;//工程进度ID
    public String agree;//审批是否通过的标识
    public String processName;
    public String beLong;//大的分类
    private WaitDetailBean detailBean;
    /**
     * Null unless processData found a processList; pullPush sends nothing while it is null.
     */
    public String tojson;//转换后的Json字符串数据

    public LocalMedia media;
    public EditText editText;
    /**
     * Request codes of the three file slots, passed to startActivityForResult in onClick.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int FILE_SELECT_FIRST_CODE = 1;
    private static final int FILE_SELECT_SECOND_CODE = 2;

    /**
     * Paths picked through the three file slots, appended in pick order. Picking the same slot
     * twice appends a second path rather than replacing the first.
     */
    public List<String> files;
    /**
     * The most recently resolved picked-file path.
     */
    public String path;
    private Timer timer;
    /**
     * Running duration shown by handler. The timer thread advances these, and only stopRecord
     * resets them, so the count continues across paused segments.
     */
    private int second = 0;
    private int minute = 0;
    private int hour = 0;
    /**
     * Start time in milliseconds of the current segment; pauseRecord compares against it.
     */
    private long limitTime = 0;
    /**
     * Null until the first startRecord. After that it holds the current segment's path, and after
     * stopRecord it holds the merged file's path, which playRecord and uploadRecord use.
     */
    private String fileName = null;

    /**
     * Replaced by the picker result in onActivityResult, which then hands the new list to the
     * adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * The same limit is given to the adapter and to the gallery picker.
     */
    private int maxSelectNum = 30;

    private int pendingId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every request URL is suffixed with pendingId. The cast means this fragment can only be
        // attached to ProjectPlanActivity.
        pendingId = ((ProjectPlanActivity) activity).getPendingId();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_pro_plan_one;
    }

    @Override
    protected void initData(Bundle bundle) {
        reqBean = new PushReqBean();
        // The cursor stays hidden until the explanation field is tapped.
        etExplain.setCursorVisible(false);
        etExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etExplain.setCursorVisible(true);
            }
        });
        // Created here, so file-picker results can only be stored after initData has run.
        files = new ArrayList();
    }

    @Override
    protected void initView() {
        // initWidget creates the adapter that onActivityResult relies on, and initList sets
        // pathFiel, which startRecord needs.
        initWidget();
        requestData();
        initList();
        // Only startRecord is usable at first; the other recording and playback buttons are
        // enabled as recording and playback states change.
        pausePlay.setEnabled(false);
        stopRecord.setEnabled(false);
        startPlay.setEnabled(false);
        stopPlay.setEnabled(false);
    }

    /**
     * Sends the task identifiers filled in by requestData. token is not added here, but the token
     * key that requestData put into map is still present.
     */
    public void refuseProc() {
        map.put("procId", "" + procId);
        map.put("processName", processName);
        map.put("processBelong", beLong);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString().url(ApiUrls.refuseProcUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                HttpResponseState code = GsonUtils.fromJson(response, HttpResponseState.class);
                // 20305 shows the session-expired dialog; any other status except 200 shows the
                // server's statusMsg and ends here.
                if (20305 == code.statusCode) {
                    SessionExpiredDialog.showExpiredDialog(getActivity());
                    return;
                }
                if (200 != code.statusCode) {
                    ToastUtils.getInstance(APP.getAppContext()).show(code.statusMsg);
                    return;
                }
                // processData must run before pullPush, because pullPush sends tojson, which
                // processData builds. If the response has no processList, no push is sent.
                processData(response);
                pullPush();
                ToastUtils.getInstance(APP.getAppContext()).show("审批退回成功");
                // Leaves the screen right after the push request is queued; pullPush does not wait
                // for its own response.
                getActivity().onBackPressed();
                Log.d("审批退回的信息", response);
                Logger.logDebugMsg("审批退回了");

            }
        });
    }

    /**
     * Besides the keys added here, map still holds whatever earlier calls put in it, such as type1
     * from unknowFileReq.
     */
    public void approve() {
        map.put("token", token);
        map.put("procId", "" + procId);
        map.put("processName", processName);
        map.put("message", etExplain.getText().toString());
        map.put("processBelong", beLong);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString().url(ApiUrls.passProcUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                //20309,物料不满足
                HttpResponseState code = GsonUtils.fromJson(response, HttpResponseState.class);
                // Checked in this order: 20309 first, then 20305, then any other non-200 status;
                // only 200 reaches the success branch.
                if (20309 == code.statusCode) {
                    ToastUtils.getInstance(APP.getAppContext()).show("该环节物料未完全满足工程需求，暂不能完成流转");
                } else if (20305 == code.statusCode) {
                    SessionExpiredDialog.showExpiredDialog(getActivity());
                } else if (200 != code.statusCode) {
                    ToastUtils.getInstance(APP.getAppContext()).show(code.statusMsg);
                } else {
                    processData(response);
                    pullPush();
                    getActivity().onBackPressed();
                    ToastUtils.getInstance(APP.getAppContext()).show("审批通过成功");
                    Log.d("审批通过的信息", response);
                }
            }
        });
    }

    /**
     * 发送推送请求
     */
    public void pullPush() {
        if (tojson == null) {
            return;
        }
        OkHttpUtils.postString().url(ApiUrls.newsPushUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(tojson)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("推送的返回信息", "" + response);
            }
        });
    }

    /**
     * When no images are selected, this only adds type1=photo to the shared map. That key then
     * goes into the JSON that approve sends. Otherwise it posts a delete request for task pendingId.
     */
    public void unknowFileReq() {
        if (selectList.isEmpty()) {
            map.put("type1", "photo");
        } else {
            map.put("token", token);
            map.put("taskId", "" + pendingId);
            String json = GsonUtils.toJson(map);
            OkHttpUtils.postString().url(ApiUrls.deleteFileUrl)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(json)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String response, int id) {

                }
            });
        }
    }

    /**
     * All ten buttons share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.pass, R.id.reject, R.id.text_file_name, R.id.text_file_name_one,
            R.id.text_file_name_two, R.id.startRecord, R.id.pausePlay, R.id.stopRecord,
            R.id.startPlay, R.id.stopPlay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pass:
                // The pass sequence starts the image and document uploads, the recording upload
                // when isSpecial is "3", and then approve. These requests are asynchronous, so
                // approve does not wait for the uploads to finish.
                if (selectList.isEmpty()) {
                    unknowFileReq();
                }
                upLoadOnClick();
                // isSpecial is the value requestData saved to preferences, so this branch depends
                // on the task info having arrived.
                if (SharedPrefsUtils.getInstance().get("isSpecial", "").equals("3")) {
                    uploadRecord();
                }
                approve();
                break;
            case R.id.reject:
                refuseProc();
                break;
            // The three slots differ only in request code and label; onActivityResult uses the
            // code to decide which label and slot receive the result.
            case R.id.text_file_name:
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("*/*");
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent1, getString(R.string.select_file)), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));
                }
                break;

            case R.id.text_file_name_one:

                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("*/*");
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent2, getString(R.string.select_file)), FILE_SELECT_FIRST_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));
                }
                break;

            case R.id.text_file_name_two:
                Intent intent3 = new Intent(Intent.ACTION_GET_CONTENT);
                intent3.setType("*/*");
                intent3.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent3, getString(R.string.select_file)), FILE_SELECT_SECOND_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));
                }
                break;
            case R.id.startRecord:
                // This check only shows a warning; startRecord and the timer still run afterwards.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.getInstance(APP.getAppContext()).show("SD卡状态异常，请检查后重试");
                }
                startRecord();
                // Starts a fresh Timer for each segment. The counters keep running totals because
                // only stopRecord resets them.
                recordTime();
                break;
            case R.id.pausePlay:
                // When playback is paused this resumes it, otherwise it pauses it; the label
                // always names the next action.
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
            case R.id.stopRecord:
                // The button does two jobs: the first press pauses and relabels it through
                // pauseRecord, and a press while paused finishes and merges the recording.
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
            case R.id.startPlay:
                playRecord();
                break;
            case R.id.stopPlay:
                // Stops playback by releasing the player, then restores the buttons to the state
                // after a finished recording.
                startPlay.setEnabled(true);
                stopPlay.setEnabled(false);
                startRecord.setEnabled(true);
                pausePlay.setEnabled(false);
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                break;
        }
    }

    /**
     * Posts the token in the body and pendingId in the URL. It then fills the task details and sets
     * which controls are visible.
     */
    public void requestData() {
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString().url(ApiUrls.taskInfoUrl + pendingId)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Any status other than 20305 is treated as success, and its results fill the
                // fields.
                detailBean = GsonUtils.fromJson(response, WaitDetailBean.class);
                if (detailBean.statusCode == 20305) {
                    SessionExpiredDialog.showExpiredDialog(getActivity());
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
                    dianyaTV.setText(detailBean.results.electric);
                    // Saved so that the pass button can later decide whether to upload a
                    // recording.
                    SharedPrefsUtils.getInstance().put("isSpecial", detailBean.results.isSpecial);
                    // "1" hides the reject button; "3" also shows the recording, timing, preview
                    // and upload controls.
                    if (detailBean.results.isSpecial.equals("1")) {
                        reject.setVisibility(View.GONE);
                    } else {
                        reject.setVisibility(View.VISIBLE);
                    }
                    if (detailBean.results.isSpecial.equals("3")) {
                        recordLayout.setVisibility(View.VISIBLE);
                        time.setVisibility(View.VISIBLE);
                        recordPreview.setVisibility(View.VISIBLE);
                        recordPlay.setVisibility(View.VISIBLE);
                        uploadRecord.setVisibility(View.VISIBLE);
                    } else {
                        recordLayout.setVisibility(View.GONE);
                        time.setVisibility(View.GONE);
                        recordPreview.setVisibility(View.GONE);
                        recordPlay.setVisibility(View.GONE);
                        uploadRecord.setVisibility(View.GONE);
                    }

                    Log.d("带无聊核查的工程待办页", "" + response);
                }
            }
        });

    }

    /**
     * Renames a file in place while keeping its extension, and returns the new full path. Example:
     * "/sdcard/a/IMG_1.jpg" with newName "site" becomes "/sdcard/a/site.jpg". An empty argument
     * returns "" without touching the file, and the new path is returned even when renameTo fails.
     */
    private String renameFile(String oldFilePath, String newName) {
        if (TextUtils.isEmpty(oldFilePath)) {
            return "";
        }
        if (TextUtils.isEmpty(newName)) {
            return "";
        }

        File old = new File(oldFilePath);

        String simpleFileName = old.getName();
        String parent = new File(oldFilePath).getParent();
        // Takes the extension from the last dot, so "a.b.jpg" keeps ".jpg".
        String extension = simpleFileName.substring(simpleFileName.lastIndexOf("."));

        String fullNewFilePath = parent + File.separator + newName + extension;
        //全新的路径
        Log.e("renameFile", "newFilePath 路径 " + fullNewFilePath);

        boolean isSuccess = old.renameTo(new File(fullNewFilePath));

        if (isSuccess) {
            // Scans both the new and the old path, so the media store picks up the new file and
            // drops its entry for the old one.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri newUri = Uri.fromFile(new File(fullNewFilePath));
            intent.setData(newUri);
            APP.getAppContext().sendBroadcast(intent);

            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri oldUri = Uri.fromFile(old);
            intent.setData(oldUri);
            APP.getAppContext().sendBroadcast(intent);

            Log.e("renameFile", "改名成功 " + fullNewFilePath);
        } else {
            Log.e("renameFile", "改名失败 " + fullNewFilePath);
        }

        return fullNewFilePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image-picker results are used only with RESULT_OK. The file slots are checked for any
        // result code, and a cancelled pick arrives with null data, so it returns early.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                adapter.setMedias(selectList);
                adapter.notifyDataSetChanged();
            }
        }
        if (requestCode == FILE_SELECT_CODE) {
            if (data == null) {
                return;
            }
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            // Paths are resolved only above KitKat; on API 19 and below a picked file is neither
            // shown nor added to files.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), uri);
                String file = FilePathResolver.getInstance().getFileName(path);
                textFileName.setText(file);
                files.add(path);
            }
        }
        if (requestCode == FILE_SELECT_FIRST_CODE) {
            if (data == null) {
                return;
            }
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), uri);
                String file = FilePathResolver.getInstance().getFileName(path);
                textFileNameOne.setText(file);
                files.add(path);
            }
        }
        if (requestCode == FILE_SELECT_SECOND_CODE) {
            if (data == null) {
                return;
            }
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), uri);
                String file = FilePathResolver.getInstance().getFileName(path);
                textFileNameTwo.setText(file);
                files.add(path);
            }
        }
    }


    private void initWidget() {
        // A three-column vertical grid of the selected images plus the adapter's add button.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(APP.getAppContext(), 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        adapter = new GridImageAdapter(APP.getAppContext(), onAddPicClickListener);
        adapter.setMedias(selectList);
        adapter.setMaxSelectNum(maxSelectNum);
        recycler.setAdapter(adapter);

        //取得列表项中的输入框
        for (int i = 0; i < recycler.getChildCount(); i++) {
            RelativeLayout view = (RelativeLayout) recycler.getChildAt(i);
            //根据Item View 控件ID 获取EditText控件
            editText = view.findViewById(R.id.et);
        }
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Before previewing, copies the text typed into the clicked item's et field into
                // that media's name. position is used as an index both into selectList and into
                // the recycler's children.
                if (selectList.size() > 0) {
                    media = selectList.get(position);
                    View view = recycler.getChildAt(position);
                    editText = view.findViewById(R.id.et);
                    media.setName(editText.getText().toString());
                    String pictureType = media.getPictureType();
                    // The picker's mime code chooses the preview: 1 image, 2 video, 3 audio, as
                    // labelled in the cases below.
                    int messType = PictureMimeType.pictureToVideo(pictureType);
                    switch (messType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ProjectPlanOneFragment.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ProjectPlanOneFragment.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ProjectPlanOneFragment.this).externalPictureAudio(media.getPath());
                            break;
                    }

                }
            }
        });
    }

    private void upLoadOnClick() {
        // Rebuilds the image list from selectList on every press and skips entries with an empty
        // path. The picked document paths are then appended to listDocu.
        list.clear();
        for (LocalMedia item : selectList) {
            if (!TextUtils.isEmpty(item.getPath())) {
                list.add(item.getPath());
            }
        }
        listDocu.addAll(files);

        uploaderFileCount = 0;
        uploaderFile1(list);
        uploadDocument(listDocu);
    }

    public void disposePhoto() {
        // Asks for the external-storage write permission and, if it is granted, deletes the
        // picture picker's cache directory. It runs from both onSuccess and onFinished of the
        // image upload, so after a successful upload it runs twice.
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(getContext());
                } else {
                    ToastUtils.getInstance(APP.getAppContext()).show(
                            getString(R.string.picture_jurisdiction));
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

    /**
     * list holds image paths for uploaderFile1, and stopRecord also adds the merged recording's
     * name to it. listDocu holds document paths for uploadDocument.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> listDocu = new ArrayList<>();
    int uploaderFileCount = 0;

    /**
     * All images go in one multipart request to the pendingId upload URL, with every part named "file".
     */
    private void uploaderFile1(ArrayList<String> fileList) {
        // Every path becomes a multipart part with the same field name. An empty list still sends
        // a request with no parts.
        String url = ApiUrls.uploadFileUrl + pendingId;
        final RequestParams params = new RequestParams(url);
        List<KeyValue> parts = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i));
            KeyValue item = new KeyValue("file", file);
            parts.add(item);
            Logger.logInfo("这是图片上传位置", "fileList.get(i)  ---> " + fileList.get(i));
        }
        MultipartBody body = new MultipartBody(parts, "UTF-8");
        Logger.logDebug("List信息-文件地址", parts + "");
        params.setRequestBody(body);
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                disposePhoto();
                Logger.logInfo("上传的图片成功信息", "是否呢");
            }

            @Override
            public void onSuccess(String result) {
                disposePhoto();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Copies the processList from the approve or reject response into a PushUploadBean together
     * with token, agree and procId. The result is serialized into tojson for pullPush. Nothing is
     * built, and pullPush sends nothing, when processList is null.
     */
    public void processData(String result) {
        List list = new ArrayList();
        uploadBean = new PushUploadBean();
        // Reset first, so a push built from an earlier response is never sent again when this
        // response has no processList.
        tojson = null;
        PushReqBean reqBean = GsonUtils.fromJson(result, PushReqBean.class);
        // agree and procId are read before the processList check, so they are updated even when no
        // push is built.
        agree = reqBean.results.agree;
        proID = reqBean.results.procId;
        if (reqBean.results.processList != null) {
            for (int i = 0; i < reqBean.results.processList.size(); i++) {
                list.add(reqBean.results.getProcessList().get(i));
            }
            uploadBean.setToken(token);
            uploadBean.setProcessLists(list);
            uploadBean.setAgree(agree);
            uploadBean.setProcId(proID);
            tojson = GsonUtils.toJson(uploadBean);
            Logger.logError("测试一工程进度待办Fragment》》》》》", "解析成功==" + result);
        }

    }

    /**
     * Same multipart shape as uploaderFile1 but sent to the document URL, with no cache cleanup
     * afterwards.
     */
    public void uploadDocument(ArrayList<String> fileList) {
        String url = ApiUrls.uploadDocumentUrl + pendingId;
        final RequestParams params = new RequestParams(url);

        List<KeyValue> parts = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i));
            KeyValue item = new KeyValue("file", file);
            parts.add(item);
            Logger.logInfo("", "fileList.get(i)  ---> " + fileList.get(i));
        }
        MultipartBody body = new MultipartBody(parts, "UTF-8");
        params.setRequestBody(body);
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                Log.d("文档上传成功没", "------------");
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    private void startRecord() {
        stopRecord.setText("暂停录音");
        startRecord.setText("录音中...");
        startRecord.setEnabled(false);
        startPlay.setEnabled(false);
        stopRecord.setEnabled(true);
        // When resuming from a pause the earlier segments are kept, so stopRecord can join them
        // with this one.
        if (!isPause) {
            mList.clear();
        }
        File dir = new File(pathFiel);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each segment gets its own file named by the current time to the second. The name ends in
        // .mp3, but the output format set below is AMR_NB.
        fileName = pathFiel + "/" + getTime() + ".mp3";

        isPause = false;
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(fileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // If prepare fails, all four buttons are disabled and mRecorder is set to null, so the
        // start below is skipped.
        try {
            mRecorder.prepare();
        } catch (Exception e) {
            Log.d("错误信息", "" + e);
            ToastUtils.getInstance(APP.getAppContext()).show("录音器启动失败，请返回重试！");
            startPlay.setEnabled(false);
            stopPlay.setEnabled(false);
            startRecord.setEnabled(false);
            stopRecord.setEnabled(false);
            mRecorder.release();
            mRecorder = null;
        }

        if (mRecorder != null) {
            mRecorder.start();
            // Marks the segment start for the minimum-length check in pauseRecord.
            limitTime = System.currentTimeMillis();
        }
    }


    /**
     * Formats the current time as year, month, day, hour, minute and second, using full-width
     * colon characters between the time parts.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH：mm：ss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }


    /***
     * 初始化录音列表
     */
    private String pathFiel = "";

    /**
     * Builds the recording directory under external storage from the package name. startRecord
     * creates the directory when it is missing.
     */
    private void initList() {
        pathFiel = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Anhry/"
                + this.getActivity().getPackageName() + "/Record";
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.getInstance(APP.getAppContext()).show("SD卡状态异常，无法获取录音列表！");
            return;
        } else {
            File file = new File(pathFiel);
            File[] soughFile = file.listFiles();
            if (soughFile != null) {
                for (int index = 0; index < soughFile.length; index++) {
                    if (soughFile[index].getName().indexOf(".") >= 0) {
                        String suffix = soughFile[index].getName().substring(soughFile[index].getName().indexOf("."));
                        if (suffix.toLowerCase().equals(".mp3")
                                || suffix.toLowerCase().equals(".amr")) {
                        } else if (suffix.toLowerCase().equals(".mp4")) {
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays whatever fileName currently points to, first releasing any previous player so only one
     * exists at a time.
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
        // When playback ends the player is released and the buttons return to the idle state.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            /** 音频播放结束监听事件 */
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayer.release();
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
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            ToastUtils.getInstance(APP.getAppContext()).show("播放失败,可返回重试！");
            stopPlay.setEnabled(false);
            pausePlay.setEnabled(false);
        }
    }

    /***
     * 记录时间
     */
    android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            time.setText("您本次的录音时长为：       " + String.format("%1$02d:%2$02d:%3$02d", hour, minute, second));
            super.handleMessage(msg);
        }

    };

    /**
     * Ticks once per second, starting one second after scheduling. Example: at 59 seconds a tick
     * makes second 60, which resets second to 0 and adds 1 to minute; at 59 minutes the same carry
     * moves into hour.
     */
    private void recordTime() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                second += 1;
                if (second >= 60) {
                    second = 0;
                    minute += 1;
                    if (minute >= 60) {
                        minute = 0;
                        hour += 1;
                    }
                }
                handler.sendEmptyMessage(1);
            }
        };
        timer = new Timer();
        timer.schedule(task, 1000, 1000);
    }

    /***
     * 录音合成
     */
    private void stopRecord() {
        // Reached only while paused, after pauseRecord has already stopped the recorder, so only
        // the release is left to do.
        mRecorder.release();
        mRecorder = null;
        isPause = false;
        startRecord.setEnabled(true);
        startRecord.setText("开始录音");
        stopRecord.setEnabled(false);
        startPlay.setEnabled(true);
        timer.cancel();

        // The merged file gets a new timestamped name; fileName now points to it for playback and
        // upload.
        fileName = pathFiel + "/" + getTime() + ".mp3";
        String recordName = getTime() + ".mp3";

        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            fos = new FileOutputStream(fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        int count = 0;
        try {
            while (count < mList.size()) {
                File segmentFile = new File(mList.get(count));
                fis = new FileInputStream(segmentFile);
                // The buffer is sized to the whole segment, so one read copies the entire file.
                // Example: segments of 1006 and 506 bytes produce a merged file of 1006 + 500 =
                // 1506 bytes.
                byte[] buf = new byte[fis.available()]; // 字节缓冲区
                int len = buf.length;
                // 后续片段跳过开头 6 字节的文件头
                if (count == 0) {
                    while ((fis.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                } else {
                    while ((fis.read(buf)) != -1) {
                        fos.write(buf, 6, len - 6);
                    }
                }
                count++;
            }
            // The merged file's name is also added to the image path list.
            list.add(recordName);
            Log.d("录音文件", recordName + "文件位置" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance(APP.getAppContext()).show("录音合成出错，请重试！");
        } finally {
            try {
                fos.flush();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Counters are reset whether or not merging succeeded, so the next recording's
                // duration starts from zero.
                minute = 0;
                hour = 0;
                second = 0;
            }
        }
        // Segment files are deleted after merging, leaving only the merged file in the directory.
        for (int i = 0; i < mList.size(); i++) {
            File file = new File(mList.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /***
     * 录音暂停
     */
    private void pauseRecord() throws InterruptedException {
        // A segment shorter than 1100 ms since limitTime is not paused: a toast is shown and
        // recording continues. Example: pressing 800 ms after start changes nothing.
        if (System.currentTimeMillis() - limitTime < 1100) {
            ToastUtils.getInstance(APP.getAppContext()).show("录音时间长度不得低于1秒钟！");
            return;
        } else {
            stopRecord.setEnabled(true);
            mRecorder.stop();
            mRecorder.release();
            timer.cancel();
            isPause = true;
            // The finished segment is queued for merging by stopRecord.
            mList.add(fileName);
            startRecord.setEnabled(true);
            startRecord.setText("继续录音");
            stopRecord.setText("完成录音");
        }

    }

    @Override
    public void onPause() {
        // Leaving the screen while recording tries to pause the segment; if it is under 1.1 s old,
        // pauseRecord refuses and the recorder keeps running.
        if (mRecorder != null && !isPause) {
            try {
                pauseRecord();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Playback is paused rather than released, so the pause button can resume it.
        if (mPlayer != null) {
            mPlayer.pause();
            isPausePlay = true;
            pausePlay.setText("继续播放");
            pausePlay.setEnabled(true);
        }
        super.onPause();
    }

    /**
     * Uploads the file at fileName to the recording URL for pendingId. After stopRecord this is the
     * merged recording; nothing is sent when nothing was recorded.
     */
    public void uploadRecord() {
        if (fileName == null) {
            return;
        }
        String url = ApiUrls.uploadRecordUrl + pendingId;
        final RequestParams params = new RequestParams(url);
        File file = new File(fileName);
        // Sends the single recording file as a multipart part named "file".
        params.addBodyParameter("file", file);
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onFinished() {
                Log.d("录音上传这是完成返回", "------------");
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebugMsg("这是录音上传的成功返回");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * The adapter calls onAddPicClick from its add button and inputcheage when an item's name is
     * edited.
     */
    private GridImageAdapter.OnPicActionListener onAddPicClickListener = new GridImageAdapter.OnPicActionListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册 以下是例子：不需要的api可以不写
            PictureSelector.create(ProjectPlanOneFragment.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .compress(true)// 是否压缩 true or false
                    .enableCrop(false)// 是否裁剪 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

        @Override
        public void inputcheage(int position, String name) {
            // An empty name only shows a toast. Otherwise the file on disk is renamed and the
            // media entry's path is replaced by whatever renameFile returns, including the new
            // path when the rename failed.
            LocalMedia localMedia = selectList.get(position);
            if (TextUtils.isEmpty(name)) {
                ToastUtils.getInstance(APP.getAppContext()).show("改名了？");
                return;
            }

            String oldAbsolutePath = localMedia.getPath();

            String newAbsolutePath = renameFile(oldAbsolutePath, name);

            localMedia.setPath(newAbsolutePath);

            Logger.logError("inputcheage", "改名字了   " + newAbsolutePath);
        }
    };
}
