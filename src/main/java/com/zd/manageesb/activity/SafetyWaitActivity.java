/*
 * Shows one pending safety-and-quality task fetched by its pendingId, lets the user attach photos
 * and up to three documents, and then approves or refuses the task on the server. initView builds
 * the photo grid and starts requestData, whose response fills the labels and the process fields
 * that approve and refuseProc send. Pressing pass starts two multipart uploads that share
 * uploaderFileCount, and the second success calls approve. After approve or refuseProc succeeds,
 * processData turns the response into tojson, pullPush posts it, and the activity finishes.
 */
package com.zd.manageesb.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.PushReqBean;
import com.zd.manageesb.bean.PushUploadBean;
import com.zd.manageesb.bean.WaitDetailBean;
import com.zd.manageesb.custom.FullyGridLayoutManager;
import com.zd.manageesb.custom.ConfirmDialog;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 安全质量的待办页面
 */

public class SafetyWaitActivity extends BaseActivity{
    /**
     * requestData fills the fourteen TextViews from here down to dianyeKV from the task detail
     * response.
     */
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.huanjieName)
    TextView huanjieName;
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
    @BindView(R.id.staDate)
    TextView staDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.finishDate)
    TextView finishDate;
    @BindView(R.id.remakeInfo)
    TextView remakeInfo;
    @BindView(R.id.dianyeKV)
    TextView dianyeKV;
    /**
     * Refuse button. requestData hides it when the task's isSpecial is "1", which leaves only pass
     * on screen.
     */
    @BindView(R.id.dismiss)
    Button dismiss;
    /**
     * Photo grid with three columns, built in initWidget over selectList.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the latest task-detail response. Each requestData response replaces it.
     */
    private WaitDetailBean detailBean;
    /**
     * Read from the launching intent and appended to the detail URL, the photo upload URL and the
     * document upload URL.
     */
    private   int  pendingId;
    /**
     * String form of the response's procId, sent as "procId" by approve and refuseProc. If either
     * runs before the detail response arrives, procid+"" sends the text "null".
     */
    private String procid;
    private String processName;
    private String  beLong;

    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Holds the spinner's chosen label text, which approve sends as "reportName".
     */
    private  String reportName;

    /**
     * Read once, when the activity object is created, with "" when no token is stored. A token
     * stored later is not seen by this instance.
     */
    String token= SharedPrefsUtils.getInstance().get("token","");
    /**
     * Pass button, bound to R.id.via. Pressing it starts both uploads.
     */
    @BindView(R.id.via)
    Button pass;

    /**
     * JSON body that pullPush posts. Only processData sets it, so it is null until an approve or
     * refuse response has been processed.
     */
    public    String tojson;
    /**
     * proID and agree are copied by processData from the approve or refuse response's results, and
     * from there into uploadBean.
     */
    public    String proID;
    public    String  agree;
/**
 * 上传要执行的操作
 */
    PushUploadBean uploadBean;


    /**
     * Three tappable labels. Each shows the name of one picked document, and its tag holds that
     * document's full path, which onActivityResult uses to swap entries in files.
     */
    @BindView(R.id.text_file_name)
    TextView textFileName;
    @BindView(R.id.text_file_name_one)
    TextView textFileNameOne;
    @BindView(R.id.text_file_name_two)
    TextView textFileNameTwo;
    /**
     * Holds the last path resolved for any of the three labels. It is read only within the branch
     * that set it.
     */
    String path ;
    /**
     * Paths that uploadDocument sends, with one entry per label that has a file, so it holds at
     * most three.
     */
    public ArrayList<String> files;
    /**
     * Request codes 0, 1 and 2 tell onActivityResult which of the three labels a chooser result
     * belongs to.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int FILE_SELECT_FIRST_CODE = 1;
    private static final int FILE_SELECT_SECOND_CODE = 2;
    @Override
    public int returnLayoutResID(  ) {
        return R.layout.activity_safety_wait;
    }

    @Override
    public void initView( ) {
        // requestData also sets pendingId, which the upload URLs need.
        initWidget();
        requestData();
    }

    /**
     * Sets up the report-type spinner and the empty document list. The three spinner entries are
     * the exact strings that can be sent as reportName.
     */
    @Override
    public void initData( ) {
        String [] reportTypes =new String [] {"施工单位公司级专检报告","监理初检报告","业主中间验收报告"};
        ArrayAdapter <String> adapter =new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item,reportTypes);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                reportName=spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // files starts empty here and is never cleared in this class; a path leaves it only when
        // another file is picked for the same label.
        files=new ArrayList<>();

    }

    @Override
    public String setTitleInitLayout( ) {
        return "安全质量待办";
    }

    /**
     * Routes taps on pass, refuse and the three file labels.
     */
    @OnClick({R.id.via, R.id.dismiss,R.id.text_file_name,R.id.text_file_name_one,R.id.text_file_name_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.via:
              // These two calls only start asynchronous uploads. approve is sent once both have
              // succeeded, and approve's success callback finishes the activity.
              upLoadOnClick();
              uploadDocument();
                break;
            case R.id.dismiss:
                // Refuse is sent at once, with no upload and no confirmation.
                refuseProc();

                break;
            // Each label opens a chooser for any openable file type. Only the request code
            // differs, so onActivityResult knows which label receives the pick.
            case R.id.text_file_name:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // startActivityForResult throws ActivityNotFoundException when no app can handle
                // the intent, and the catch turns that into a toast.
                try {
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));
                }
                break;
            case R.id.text_file_name_one:
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("*/*");
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent1, getString(R.string.select_file)), FILE_SELECT_FIRST_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));
                }
                break;
            case R.id.text_file_name_two:
                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                intent2.setType("*/*");
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent2, getString(R.string.select_file)), FILE_SELECT_SECOND_CODE);
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.getInstance(APP.getAppContext()).show(getString(R.string.no_file_supervisor));
                }
                break;
        }
    }

    /**
     * Builds the photo grid. The adapter is backed by selectList and capped at maxSelectNum, its
     * add tile opens the gallery through onAddPicClickListener, and tapping an item previews it.
     */
    private void initWidget() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3,GridLayoutManager.VERTICAL,  false);
        recycler.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setMedias(selectList);
        adapter.setMaxSelectNum(maxSelectNum);
        recycler.setAdapter(adapter);


        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList. Before preview, the caption typed in the tapped
                // item's EditText is stored as that media's name.
                if (selectList.size() > 0) {
                    media = selectList.get(position);
                    editText = recycler.getChildAt(position).findViewById(R.id.et);
                    media.setName(editText.getText().toString());


                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the picture type to 1, 2 or 3, and each case uses its
                    // own preview call. Any other value previews nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SafetyWaitActivity.this ).externalPicturePreview(position,  selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SafetyWaitActivity.this ).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SafetyWaitActivity.this ).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * The caption field and the media item from the last tapped grid item.
     */
    private EditText editText;
    public LocalMedia  media;
    /**
     * Grid adapter. onActivityResult hands it each new selection and refreshes it.
     */
    private GridImageAdapter adapter;
    /**
     * 选择的回调的监听,监听单项的操作
     */
    private GridImageAdapter.OnPicActionListener onAddPicClickListener
            = new GridImageAdapter.OnPicActionListener() {
        // Opens the gallery for images only, in multiple mode with 1 to maxSelectNum items,
        // compressed and uncropped, with the current selectList preselected. The result returns to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        @Override
        public void onAddPicClick() {

            PictureSelector.create(SafetyWaitActivity.this )
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .compress(true  )
                    .enableCrop(false )
                    .scaleEnabled(true)
                    .previewImage(true)
                    .previewEggs(true )
                    .imageSpanCount(4)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST );

        }

        @Override
        public void inputcheage(int position, String value) {
            // position indexes selectList. The file is renamed on disk as soon as the caption changes,
            // not at upload time.
            LocalMedia media=selectList.get(position);
                       String path   =    media.getPath();

            String  newPath = renameFile( path,value);

                       media.setPath(newPath);
            Logger.logError("inputcheage","改名字了   "+newPath);
        }
    } ;

    /**
     * Photos shown in the grid. upLoadOnClick reads their paths for the photo upload, and each
     * gallery result replaces the list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limit passed to both the gallery picker and the adapter.
     */
    private int maxSelectNum = 30;

    /**
     * Handles the gallery result under CHOOSE_REQUEST and the three document picks under request
     * codes 0, 1 and 2. Each branch updates its own label and files.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // This local list shadows the field of the same name. this.selectList is the
                    // field.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);


                    this.selectList.addAll(selectList );
                    // The field ends up as the picker's result list, and the adapter is given that
                    // list. Since the picker was opened with the old selection passed in, the grid
                    // shows exactly what the picker returned.
                    this.selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setMedias(this.selectList);

                    adapter.notifyDataSetChanged();
                }
                break;
        }

        // resultCode is not checked. A result that carries no Intent returns early and leaves the
        // label and files as they were.
        if (requestCode == FILE_SELECT_CODE) {
            if (data == null) {

                return;
            }
            Uri mUri = null;
            if (data != null) {
                mUri = data.getData();
            }
            // A path is resolved only on API levels above 19. On 19 or lower the pick is dropped
            // and files does not change.
            if( Build.VERSION.SDK_INT > 19){
                // The full path goes into files and the label's tag. The label shows only the file
                // name taken from that path.
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), mUri);
                 textFileName.setText(FilePathResolver.getInstance().getFileName(path));
                // The label's tag holds its path, so choosing again for the same label replaces
                // the earlier path in files.
                files.remove(textFileName.getTag());
                textFileName.setTag(path);
                files . add(path);
            }
        }
        // Same handling as the first label, for the second label and its tag.
        if (requestCode == FILE_SELECT_FIRST_CODE) {
            if (data == null) {

                return;
            }
            Uri mUri = null;
            if (data != null) {
                mUri = data.getData();
            }
            if( Build.VERSION.SDK_INT > 19){
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), mUri);
                textFileNameOne.setText(FilePathResolver.getInstance().getFileName(path));
                files.remove(textFileNameOne.getTag());
                textFileNameOne.setTag(path);
                files.add(path);
            }
        }
        // Same handling again, for the third label and its tag.
        if (requestCode == FILE_SELECT_SECOND_CODE) {
            if (data == null) {

                return;
            }
            Uri mUri = null;
            if (data != null) {
                mUri = data.getData();
            }
            if( Build.VERSION.SDK_INT > 19){
                path = FilePathResolver.getInstance().getPath(APP.getAppContext(), mUri);
                textFileNameTwo.setText(FilePathResolver.getInstance().getFileName(path));

                files.remove(textFileNameTwo.getTag());
                textFileNameTwo.setTag(path);
                files.add(path);
            }
        }
    }


    /**
     * Renames a file within its own directory and keeps its extension. It returns the new path on
     * success and the old path otherwise, so the caller can always store the result as the media
     * path.
     */
    private String  renameFile(String filepath,String name ){

        // An empty path yields "". An empty new name (a cleared caption) keeps the path as it is.
        if (TextUtils.isEmpty(filepath)){
            return "";
        }
        if (TextUtils.isEmpty(name)){
            return  filepath;
        }

        File  oldfile=new File(filepath);
        String  oldName  =   oldfile.getName()  ;

        // Parent directory plus separator, so the new name lands beside the old file.
        String  parentName =  new File(filepath).getParent()+File.separator;

        // Suffix is taken from the last dot, so "a.v2.jpg" yields ".jpg".
        String suffix=oldName.substring(oldName.lastIndexOf("."));//后缀名

        // Example: "/sdcard/DCIM/IMG_1.jpg" with the name "crack" becomes
        // "/sdcard/DCIM/crack.jpg".
        String newFilePath= parentName+name+suffix;
        Logger.logError ("renameFile","newFilePath 路径 "+newFilePath);

        // A name another file already has is refused, so that file is not overwritten.
        boolean  renamed = !new File(newFilePath).exists() && oldfile.renameTo(new File(newFilePath)) ;
        if (renamed){
            // Scan requests go out for both the new and the old path, so the media store adds the
            // new file and notices the old one is gone.
            Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
            intent.setData(Uri.fromFile( new File(newFilePath) )  );
            sendBroadcast(intent);

            Intent intent2 =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent2.setData(Uri.fromFile(oldfile));
            sendBroadcast(intent2);
            Logger.logError("renameFile","改名成功 "+newFilePath);
        }else {
            Logger.logError("renameFile","改名失败 "+newFilePath);
        }
        // When the rename failed or was refused, the old path is returned, so the caller's media
        // path still names the file.
        return renamed ? newFilePath : filepath;
    }


    /**
     * Confirming only dismisses the dialog and shows a toast. Nothing is submitted from here.
     */
    public void showConfirmDialog() {
        final ConfirmDialog  dialog = new ConfirmDialog(this);
        dialog.show();
        dialog.setMessage("确认提交？");
       //设置对话框的按钮
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(SafetyWaitActivity.this,"点击了确定",Toast.LENGTH_SHORT).show();
            }
        }); }
    /**
     * Posts the approval to passProcUrl. In this class it is called only from the two upload
     * success callbacks, once uploaderFileCount reaches 2.
     */
    public  void  approve(){

        // reportName carries the spinner's label text. It stays null until the selection
        // listener has fired.
        param.put("token",token);
        param.put("procId",procid+"");
        param.put("processName",processName);
        param.put("reportName",reportName);
        param.put("processBelong",beLong);


        String json= GsonUtils.toJson(param);

        OkHttpUtils.postString().url(ApiUrls.passProcUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    // On error a message is shown and the activity stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.getInstance(APP.getAppContext()).show("审批通过失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A statusCode of 20305 shows the session-expired dialog, and any other
                        // value but 200 shows statusMsg. In both cases the activity stays open.
                        // Only 200 goes on.
                        HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                        if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(SafetyWaitActivity.this);
                            return;
                        } else if (state.statusCode != 200) {
                            ToastUtils.getInstance(APP.getAppContext()).show(state.statusMsg);
                            return;
                        }
                        // processData must run before pullPush, because pullPush posts tojson and
                        // processData sets it.
                        processData(response);

                        pullPush();
                        ToastUtils.getInstance(APP.getAppContext()).show("审批通过成功");
                        Logger.logDebug("审批通过的信息",response);
                        // pullPush runs asynchronously, so the activity finishes without waiting
                        // for the push result.
                        finish();

                    }
                });


    }


    /**
     * Posts the refusal to refuseProcUrl, with the same response handling as approve. Unlike
     * approve it puts no token and no reportName into param.
     */
    public  void   refuseProc(){

        param.put("procId",procid+"");
        param.put("processName",processName);
        param.put("processBelong",beLong);
        String json= GsonUtils.toJson(param);

        OkHttpUtils.postString().url(ApiUrls.refuseProcUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.getInstance(APP.getAppContext()).show("审批退回失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                        if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(SafetyWaitActivity.this);
                            return;
                        } else if (state.statusCode != 200) {
                            ToastUtils.getInstance(APP.getAppContext()).show(state.statusMsg);
                            return;
                        }
                        processData(response);

                        pullPush();
                        ToastUtils.getInstance(APP.getAppContext()).show("审批退回成功");
                        Logger.logDebug("审批退回的信息",response);
                        Logger.logDebugMsg("审批退回了");
                        finish();
                    }
                });

    }

    /**
     * Posts tojson to newsPushUrl. The response is only logged, and errors are ignored.
     */
    public    void   pullPush() {
        OkHttpUtils.postString().url(ApiUrls.newsPushUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(tojson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.logDebug("推送的返回信息",response+"");
                    }
                });

    }


    /**
     * 上传到项目
     * */
    ArrayList<String>  list=new ArrayList<>();
    /**
     * Filled from files on each pass press.
     */
    ArrayList<String> listDocu = new ArrayList<>();
    /**
     * Collects the non-empty photo paths into list, resets the success counter and starts the
     * photo upload. list is cleared first, so paths from an earlier press are not sent twice.
     */
    private void  upLoadOnClick( ) {
        list.clear();
        for (LocalMedia media:selectList){
            if (!TextUtils.isEmpty(  media.getPath()  )){
                list.add(   media.getPath()  ) ;
            }

        }
        listDocu.addAll(files);
        // Reset before either upload starts, because the photo and document callbacks both add to
        // this counter. A press after a failed upload starts again from 0.
        uploaderFileCount = 0; //初始化清0
        uploaderFile1(list);
    }


    /**
     * Counts the uploads of the current press that succeeded. For example, photo success gives 1
     * and document success gives 2, which calls approve. If either upload fails, the count stays
     * below 2 and no approval is sent.
     */
    int uploaderFileCount = 0;

    /**
     * Sends every path in fileList as a multipart part named "file" to uploadFileUrl+pendingId.
     */
    private void uploaderFile1(  ArrayList<String> fileList    ) {
        RequestParams params = new RequestParams(ApiUrls.uploadFileUrl+pendingId);
        List<KeyValue> bodyParams = new ArrayList<>();

        for (int i = 0; i < fileList.size(); i++) {
            File sourceFile = new File(fileList.get(i));
            bodyParams.add(new KeyValue("file", sourceFile));
           Logger.logError("","fileList.get(i)  ---> "+fileList.get(i));
        }

        params.setRequestBody(new org.xutils.http.body.MultipartBody(bodyParams,"UTF-8"));
        params.addBodyParameter("name", "");
        params.setMultipart(true);


        x.http().post(params, new Callback.CommonCallback<String>() {  // 传入泛型String
            @Override
            public void onSuccess(String results) {
            // Clears the picture cache once the photos are uploaded, then counts this success
            // toward approve.
            onPhotos();
            // approve follows once both uploads of this press have succeeded
            if (++uploaderFileCount == 2) {
                approve();
            }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error shows a toast and does not increase the counter, so this press sends no
                // approval.
                ToastUtils.getInstance(APP.getAppContext()).show("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the cache is cleared whatever
                // the outcome.
                onPhotos();

            }
        });

    }
    /**
     * Asks for external-storage write permission and, if granted, deletes the picture selector's
     * cache, which includes its compressed and cropped copies. If refused, it shows a toast.
     */
    public void onPhotos() {

        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE )
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
                            PictureFileUtils.deleteCacheDirFile(SafetyWaitActivity.this );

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
    /**
     * Sends every path in files as a multipart part named "file" to uploadDocumentUrl+pendingId.
     * files is kept after the upload, so a later press sends the same documents again.
     */
    public void uploadDocument() {

        RequestParams params = new RequestParams(ApiUrls.uploadDocumentUrl+pendingId);
        List<KeyValue> bodyParams = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File sourceFile = new File(files.get(i));
            bodyParams.add(new KeyValue("file", sourceFile));
            Logger.logInfo("","fileList.get(i)  ---> "+files.get(i));
        }
        org.xutils.http.body.MultipartBody requestBody= new org.xutils.http.body.MultipartBody(bodyParams,"UTF-8");
        params.addBodyParameter("file", "");
        params.setRequestBody(requestBody );
        params.setMultipart( true  );
        x.http().post(params, new Callback.CommonCallback<String>() {  // 传入泛型String
            @Override
            public void onSuccess(String results) {
                // Whichever of the two uploads succeeds second calls approve. The order between
                // them is not fixed.
                if (++uploaderFileCount == 2) {
                    approve();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.getInstance(APP.getAppContext()).show("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.d("文档上传成功没","------------");
            }
        });
    }



    /**
     * Fetches the task detail for pendingId, then fills the labels and the process fields that
     * approve and refuseProc send.
     */
    public void  requestData(){


        // A missing pendingId defaults to 0. It is also appended to both upload URLs.
        pendingId=getIntent(). getIntExtra("pendingId",0);

        param.put("token",token);
        String  json= GsonUtils.toJson(param);
        // The body is param serialized after the token is put. Errors are ignored, so on failure
        // the labels stay empty and procid stays null.
        OkHttpUtils .postString().url(ApiUrls.taskInfoUrl+pendingId)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        detailBean= GsonUtils.fromJson(response, WaitDetailBean.class);
                        // Returning here skips every assignment below, so procid, processName and
                        // beLong stay unset.
                        if (detailBean.statusCode==20305){
                            SessionExpiredDialog.showExpiredDialog(SafetyWaitActivity.this);
                            return;
                        }
                         // Appending "" turns the response's procId into a String.
                         procid=  detailBean.results.procId+"";
                         processName=detailBean.results.processName;
                         beLong=detailBean.results.processBelong;

                         content.setText(detailBean.results.projectName);
                         huanjieName.setText(detailBean.results.processName);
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
                         dianyeKV.setText(detailBean.results.electric);

                        // A task with isSpecial "1" cannot be refused from this screen. Any other
                        // value shows the refuse button again.
                        if (detailBean.results.isSpecial.equals("1")){
                            dismiss.setVisibility(View.GONE);
                        }else { dismiss.setVisibility(View.VISIBLE); }

                        Logger.logDebug("详情页数据显示情况",response);
                    }
                });
    }
    /**
     * Parses the approve or refuse response and builds the push request from it: token, the copied
     * processList, agree and procId. The result is serialized into tojson for pullPush.
     */
    private  void  processData(String  response){
        List processList = new ArrayList<>();
        uploadBean = new PushUploadBean();
        PushReqBean  pushReqBean=GsonUtils.fromJson(response,PushReqBean. class );
       agree=pushReqBean.results.agree;
       proID=pushReqBean.results.procId;
        // Copies each element of the response's processList into a new list, which is then set on
        // uploadBean.
        for (int i = 0; i < pushReqBean.results.processList.size(); i++) {
            processList.add(pushReqBean.results.getProcessList().get(i));
        }

        uploadBean.setToken(token);
        uploadBean.setProcessLists( processList);
        uploadBean.setAgree(agree);
        uploadBean.setProcId(proID);

             // tojson now holds the body that pullPush sends.
             tojson= GsonUtils.toJson(uploadBean);

    }

}
