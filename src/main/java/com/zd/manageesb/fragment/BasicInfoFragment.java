/*
 * Shows the basic information of one project inside PlanOverDetailActivity, taking the project id
 * and progress text from that activity on attach. initView sends a POST request. The response
 * fills the text fields, the grid adapter, the optional first attachment and an audio URL, unless
 * a session-expired status shows the expiry dialog instead. Clicks open the attachment in
 * TbsActivity or play the recording through a MediaPlayer. A Timer moves the seek bar, MySeekBar
 * seeks the player after a drag, and onDestroy stops the timer and releases the player.
 */
package com.zd.manageesb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.PlanOverDetailActivity;
import com.zd.manageesb.activity.TbsActivity;
import com.zd.manageesb.adapter.BaseInfoGridViewAdapter;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.BasicInfoBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.Logger;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

//基本信息
public class BasicInfoFragment extends BaseFragment {

    @BindView(R.id.contentNA)
    TextView contentNA;
    @BindView(R.id.ok)
    TextView ok;
    public String percent;
    @BindView(R.id.kehuTV)
    TextView kehuTV;
    @BindView(R.id.gongsiTV)
    TextView gongsiTV;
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
    @BindView(R.id.staDate)
    TextView staDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.finishDate)
    TextView finishDate;
    @BindView(R.id.remakeInfo)
    TextView remakeInfo;
    @BindView(R.id.dianya)
    TextView dianya;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.llLeader)
    RelativeLayout llLeader;

    BaseInfoGridViewAdapter infoGridAdapter;

    private String projeID;
    /**
     * Read once when the fragment object is created, so this instance does not see a token saved
     * later.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");

    BasicInfoBean infoBean;

    public String urlmusic;
    /**
     * Created in initView, then released and set to null in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private Timer timer;
    /**
     * True while the user drags the seek bar; the timer then skips updates so it does not move the
     * thumb under the finger.
     */
    private boolean isSeekBarChanging;
    /**
     * Position in milliseconds passed to seekTo once playback is prepared; the replay button sets
     * it to 0.
     */
    private int currentPosition;
    private String beLong;

    @BindView(R.id.button_play)
    Button buttonPlay;
    @BindView(R.id.text_file_name)
    TextView textFileName;
    @BindView(R.id.playSeekBar)
    SeekBar seekBar;
    @BindView(R.id.button_replay)
    Button replay;


    public String fileUrl;

    FragmentManager manager;
    private FragmentTransaction transaction;

    SideBasicInfoFragment sideBasicInfoFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Precondition: the host activity must be PlanOverDetailActivity, or this cast throws
        // ClassCastException.
        PlanOverDetailActivity planOverDetailActivity = (PlanOverDetailActivity) activity;
        projeID = planOverDetailActivity.getProjectId();//从所在的 Activity 取项目 id
        percent = planOverDetailActivity.getPercent();//同上，取进度
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_basic_info;
    }

    @Override
    protected void initView() {
        // The request is sent before the player is created, but its response arrives
        // asynchronously, so the views are filled later on the callback.
        requestData();
        mediaPlayer = new MediaPlayer();
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        // percent was set in onAttach, which runs before onCreateView calls initView.
        ok.setText(percent);
        // Both checks write the same view, so the second one decides: the leader row ends up
        // visible only when roleid is "1", and "3" or any other value leaves it GONE.
        if (SharedPrefsUtils.getInstance().get("roleid", "").equals("3")) {
            llLeader.setVisibility(View.GONE);
        } else {
            llLeader.setVisibility(View.VISIBLE);
        }
        if (SharedPrefsUtils.getInstance().get("roleid", "").equals("1")) {
            llLeader.setVisibility(View.VISIBLE);
        } else {
            llLeader.setVisibility(View.GONE);
        }
    }

    public void requestData() {
        // Writes into the static map shared through BaseFragment, so the token stays in it for
        // every other fragment that serialises the map.
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        // The project id is appended directly to the base URL, and the body is the whole shared
        // map as JSON.
        OkHttpUtils.postString()
                .url(ApiUrls.scheduleProjectInfoUrl + projeID)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.logDebug("工程进度概览某项目详情--基本信息", response);

                        //解析数据
                        infoBean = GsonUtils.fromJson(response, BasicInfoBean.class);
                        // Status 20305 means an expired session: the dialog is shown and none of
                        // the fields are filled.
                        if (infoBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                            return;
                        }

                        //项目名称
                        contentNA.setText(infoBean.results.projectName);
                        //客户
                        kehuTV.setText(infoBean.results.projectUserType);
                        //地区
                        diquName.setText(infoBean.results.address);
                        gongsiTV.setText(infoBean.results.company);//公司
                        dianya.setText(infoBean.results.electric);//电压等级
                        city.setText(infoBean.results.JLcompany);
                        xiangxiCity.setText(infoBean.results.detailAddr);
                        // Only the first attachment is used; with an empty list fileUrl stays null
                        // and the file name text is left unchanged.
                        if (!infoBean.results.fileUrls.isEmpty()) {
                            fileUrl = infoBean.results.fileUrls.get(0).fileurl;
                            textFileName.setText(infoBean.results.fileUrls.get(0).name);
                        }
                        //长度
                        num.setText(infoBean.results.length);
                        number.setText(infoBean.results.biabdian);
                        //计划开始 计划结束
                        staDate.setText(infoBean.results.planStartTime);
                        endDate.setText(infoBean.results.planEndTime);
                        //工程完成量
                        finishDate.setText(infoBean.results.completeMsg);
                        //备注
                        remakeInfo.setText(infoBean.results.note);

                        beLong = infoBean.results.processBelong;

                        // The adapter receives the whole bean and builds its cells from it.
                        infoGridAdapter = new BaseInfoGridViewAdapter(APP.getAppContext(), infoBean);
                        gridView.setAdapter(infoGridAdapter);


                        // The audio controls appear only when isSpecial is exactly "3"; any other
                        // value hides the play button, the seek bar and the replay button.
                        if (infoBean.results.isSpecial.equals("3")) {
                            buttonPlay.setVisibility(View.VISIBLE);
                            seekBar.setVisibility(View.VISIBLE);
                            replay.setVisibility(View.VISIBLE);
                        } else {
                            buttonPlay.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            replay.setVisibility(View.GONE);

                        }

                        String recordUrl = infoBean.results.recordUrl;
                        // With no recording, urlmusic keeps its earlier value, which is null on
                        // the first load.
                        if (recordUrl == null) {
                            Logger.logDebug("音频", "没有音频信息");
                        } else {
                            // Removes every '|' character; for example "a|b.mp3" becomes "ab.mp3".
                            urlmusic = recordUrl.replace("|", "");
                        }
                    }
                });

    }

    /**
     * One handler serves three views; the binding class routes their clicks here by view id.
     */
    @OnClick({R.id.button_play, R.id.text_file_name, R.id.button_replay})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_play:
                play();
                break;
            case R.id.text_file_name:
                //打开文件
                intent = new Intent(getActivity(), TbsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // fileUrl is null if the response had no attachment or has not arrived yet.
                intent.putExtra("url", fileUrl);
                startActivity(intent);
                break;
            case R.id.button_replay:
                // reset returns the player to the idle state so play can set the data source
                // again, and currentPosition 0 makes playback start from the beginning.
                mediaPlayer.reset();
                currentPosition = 0;
                play();
                break;

        }
    }

    //播放
    private void play() {
        try {
            // setDataSource requires the idle state, which a newly created or reset player is in.
            mediaPlayer.setDataSource(urlmusic);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();//准备完成后在回调中开始播放
            // onPrepared starts playback, seeks to currentPosition and sets the seek bar maximum
            // to the duration in milliseconds, the same unit the timer writes, so progress maps
            // directly to playback position.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.seekTo(currentPosition);
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            });

            // A replay starts a new timer, so the previous one is stopped first.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Runs on the Timer's own thread, starting at once and repeating every 50 ms, which is
            // 20 updates a second, copying the player position into the seek bar unless a drag is
            // in progress.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isSeekBarChanging) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                }
            }, 0, 50);//计划要执行的任务。指定执行任务的时间.此计时器的时间间隔，以毫秒计

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the seek bar timer, then frees the player's native resources before the fragment
        // goes away.
        if (timer != null) {
            timer.cancel();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }


    /**
     * Stops the timer's updates during a drag and, when the finger lifts, seeks the player to the
     * dropped progress, which is in milliseconds.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // Example: a seek bar maximum of 120000 with the thumb dropped at 30000 seeks to 30
            // seconds.
            mediaPlayer.seekTo(seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    }


}
