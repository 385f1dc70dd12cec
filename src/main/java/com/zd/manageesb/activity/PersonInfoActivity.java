/*
 * Shows and edits the signed-in user's profile. On startup initData labels the role, shows or
 * hides the password block according to the stored 'menhu' flag, and calls pullData to fill the
 * views from the user-info endpoint. The header button saves through saveByMenhu, which posts
 * phone and note, and also a password when 'menhu' is '1'. Tapping the avatar opens a chooser: a
 * camera or gallery image goes to the system crop activity, and the 300x300 bitmap it returns is
 * shown, written to a cache file and uploaded as multipart. Token, password, user id and 'menhu'
 * are read from SharedPrefsUtils once, when the activity object is built.
 */
package com.zd.manageesb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.UserInfoBean;
import com.zd.manageesb.dialog.PayWayDialog;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.ImageLoaderUtils;
import com.zd.manageesb.utils.Logger;
import com.zd.manageesb.utils.PasswordUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonInfoActivity extends BaseActivity implements PayWayDialog.OnSelectListener {

    @BindView(R.id.head_right_text_button)
    TextView headRightTextButton;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.sexET)
    EditText sexET;
    @BindView(R.id.ageET)
    EditText ageET;
    @BindView(R.id.unitET)
    EditText unitET;
    @BindView(R.id.phoneET)
    EditText phoneET;
    @BindView(R.id.remarkET)
    EditText remarkET;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    /**
     * A new dialog is created on each avatar tap, with this activity as its listener, so the
     * choice arrives in onSelect.
     */
    PayWayDialog headIcoDialog;
    private boolean isFlag = true;
    /**
     * onSelect and the REQUESTCODE_CAR branch both build the capture path from this name and
     * IMAGE_FILE_LOCATION, so the camera writes and the crop reads the same file.
     */
    String fileName = "headtemp.tmp";
    private File mOutputFile;
    /**
     * Evaluated once, when the activity object is constructed, through the application context
     * rather than this activity.
     */
    private String IMAGE_FILE_LOCATION = APP.getAppContext().getExternalCacheDir().getAbsolutePath();
    UserInfoBean infoBean;
    @BindView(R.id.edit_alter_pwd)
    EditText editAlterPwd;
    @BindView(R.id.edit_affirm_pwd)
    EditText editAffirmPwd;
    @BindView(R.id.layout_relative)
    RelativeLayout layoutRelative;
    @BindView(R.id.text_info)
    TextView textInfo;
    /**
     * Filled from the two password fields in initData, and read from them again in requestPwd
     * before they are checked.
     */
    public String editAlter;
    public String editAffirm;
    private final int REQUESTCODE_CAR = 3; // 拍照Request
    private final int REQUESTCODE_PICK = 1; // 相册选取
    private final int REQUESTCODE_CUTTING = 2; // 裁剪
    /**
     * These four values are read once at construction, so later changes to the stored values reach
     * only a new instance; pwd is the exception, since requestPwd updates it after a successful
     * save.
     */
    public String token = SharedPrefsUtils.getInstance().get("token", "");
    public String pwd = SharedPrefsUtils.getInstance().get("pwd", "");
    /**
     * Defaults to 0 when no 'userid' is stored; uploaderFile appends it to the avatar upload URL.
     */
    public int  userId = SharedPrefsUtils.getInstance().get("userid", 0);
/**
 * With '0' the password block is hidden and a save sends the profile only. With '1' the block is
 * shown and the password is saved too. With any other value the block is shown, but the save
 * button does nothing.
 */
public String menhu = SharedPrefsUtils.getInstance().get("menhu", "");
    @Override
    public String setTitleInitLayout() {
                setRightButtonText("完成");
                setRightButtonTextColor(R.color.white);
        return "个人信息维护";
    }

    @OnClick({R.id.head_right_text_button, R.id.ivHead})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_text_button:
                saveByMenhu();
                break;
            case R.id.ivHead:
                headIcoDialog = new PayWayDialog(this);
                headIcoDialog.setListener(this);
                headIcoDialog.show();
                break;
        }
    }

    @Override
    public void onSelect(int position) {
        // Position 1 opens the camera and position 2 the gallery; any other position does nothing.
        switch (position) {
            case 1:
                // The camera writes the full-size image here and replaces any earlier capture with
                // the same name.
                mOutputFile = new File(IMAGE_FILE_LOCATION, fileName);
                // 照片的原始资源地址
                Uri uri = Uri.fromFile(mOutputFile);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // 指定存储路径，这样就可以保存原图了
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUESTCODE_CAR);
                break;
            case 2:
                // 相册选图
                Intent intentPick = new Intent(Intent.ACTION_PICK, null);
                intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intentPick, REQUESTCODE_PICK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before the switch, so super.onActivityResult is skipped.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                // A gallery result with no data URI also returns early and skips super.
                if (null != data && null != data.getData()) {
                    startPhotoZoom(data.getData());
                    break;
                }
                return;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                // Because startPhotoZoom sets return-data, the cropped bitmap arrives in this
                // intent's extras.
                if (null != data) {
                    setPicToView(data);
                }
                break;
            case REQUESTCODE_CAR:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
                // The path is rebuilt from the same directory and file name that onSelect passed
                // as EXTRA_OUTPUT.
                startPhotoZoom(Uri.fromFile(new File(IMAGE_FILE_LOCATION, fileName)));
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法
     */
    public void startPhotoZoom(Uri uri) {
        // Uses the implicit crop action; its result comes back under REQUESTCODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks for the cropped bitmap in the result extras under the key 'data', which is where
        // setPicToView reads it.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);

    }

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initData() {
        editAlter = editAlterPwd.getText().toString();
        editAffirm = editAffirmPwd.getText().toString();
        // roleid values '0' to '3' each set a label. Any other value, including the empty default,
        // leaves company as the layout set it.
        if(SharedPrefsUtils.getInstance().get("roleid","").equals("0")){
            company.setText("管理员");
        }
        if(SharedPrefsUtils.getInstance().get("roleid","").equals("1")){
            company.setText("领导");
        }
        if(SharedPrefsUtils.getInstance().get("roleid","").equals("2")){
            company.setText("管理者");
        }
        if(SharedPrefsUtils.getInstance().get("roleid","").equals("3")){
            company.setText("项目负责人");
        }
        if(menhu.equals("0")){
            layoutRelative.setVisibility(View.GONE);
        }else{
            layoutRelative.setVisibility(View.VISIBLE);
        }
        // The fetch is asynchronous, so the fields below are filled only when the response
        // arrives.
        pullData();
    }

    /**
     * For example, with menhu "1" a tap on the header button runs requestPwd, and with menhu "5"
     * it does nothing.
     */
    public void saveByMenhu(){
        switch (menhu){
            case "0":
                requestData();
                break;
            case "1":
                requestPwd();
                break;
                default:
                    break;
        }
    }
    /**
     * Posts the token as JSON to the user-info endpoint. A statusCode of 20305 shows the
     * session-expired dialog and stops. Otherwise, if results is present, it shows the avatar,
     * name, sex, age, department, phone and note. onError is empty, so a failed request leaves the
     * views unchanged.
     */
    public void pullData() {
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.userInfoUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        infoBean = GsonUtils.fromJson(response, UserInfoBean.class);
                        if (infoBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(PersonInfoActivity.this);
                            return;
                        }
                        if (!(infoBean.results == null)) {
                            ImageLoaderUtils.getInstance().displayImageWithOptions(infoBean.results.photourl, ivHead);
                            name.setText(infoBean.results.name);
                            sexET.setText(infoBean.results.sex);
                            ageET.setText(infoBean.results.age);
                            unitET.setText(infoBean.results.department);
                            phoneET.setText(infoBean.results.telphone);
                            remarkET.setText(infoBean.results.note);
                        }
                        Logger.logDebug("个人信息", response);
                    }
                });
    }

    /**
     * Sends only phone, note and token, taken from the fields at tap time. Status 200 shows a
     * success toast, 20305 shows the session-expired dialog, and any other code shows the server's
     * statusMsg.
     */
    public void requestData() {
        String telphone = phoneET.getText().toString();
        String note = remarkET.getText().toString();
        param.put("telphone", telphone);
        param.put("note", note);
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.userUpdateUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                            HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                            if (state.statusCode == 200) {
                                ToastUtils.getInstance(PersonInfoActivity.this).show("信息修改成功");
                            } else if (state.statusCode == 20305) {
                                SessionExpiredDialog.showExpiredDialog(PersonInfoActivity.this);
                            } else {
                                ToastUtils.getInstance(PersonInfoActivity.this).show(state.statusMsg);
                            }
                            Log.e("用户信息修改返回", "onResponse: " + response);
                    }
                });
    }
    /**
     * Checks the new password, chooses the value to send, then posts it with phone, note and token
     * to the same update endpoint as requestData.
     */
    public void requestPwd() {
        String telphone = phoneET.getText().toString();
        String note = remarkET.getText().toString();
        editAlter = editAlterPwd.getText().toString();
         editAffirm = editAffirmPwd.getText().toString();

        // The lookaheads reject input made only of digits, only non-digits, only letters, only
        // non-letters, or only letters and digits, and whitespace is not allowed. So "abc123!"
        // passes, while "abc123" fails. An empty field skips this check.
        if (!editAlter.matches("^(?![0-9]+$)(?![^0-9]+$)(?![a-zA-Z]+$)(?![^a-zA-Z]+$)(?![a-zA-Z0-9]+$)[a-zA-Z0-9\\S]+$") && !editAlter.equals("")) {

            ToastUtils.getInstance(PersonInfoActivity.this).show("密码不合法");
            return;
        }
        // An empty first field with a filled confirmation fails here, as does any other mismatch.
        if(!editAlter.equals(editAffirm)){
            ToastUtils.getInstance(PersonInfoActivity.this).show("两次输入的密码不同,请重新输入");
            return;
        }
        // Final so that the callback stores exactly the value that was sent.
        final String password;
        // When both fields are empty, the stored 'pwd' value is sent unchanged; new input goes
        // through PasswordUtils.encrypt instead.
        if(editAlter.equals("")&&editAffirm.equals("")){
            password = pwd;
        }else{
            password = PasswordUtils.encrypt(editAffirm);
        }
        param.put("password", password);
        param.put("telphone", telphone);
        param.put("note", note);
        param.put("token", token);
        String json = GsonUtils.toJson(param);
        OkHttpUtils
                .postString()
                .url(ApiUrls.userUpdateUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                        if (state.statusCode == 200) {
                            // Only a 200 response updates pwd, both in memory and in
                            // SharedPrefsUtils, so a later save with empty fields sends this
                            // value.
                            pwd = password;
                            SharedPrefsUtils.getInstance().put("pwd", pwd);
                            ToastUtils.getInstance(PersonInfoActivity.this).show("信息修改成功");
                        } else if (state.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(PersonInfoActivity.this);
                        } else {
                            ToastUtils.getInstance(PersonInfoActivity.this).show(state.statusMsg);
                        }
                        Log.e("用户信息修改返回", "onResponse: " + response);
                    }
                });
    }

    /**
     * 保存裁剪之后的图片数据
     */
    public void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        // With no extras, nothing is shown or uploaded.
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // The view updates before the upload, so it shows the new picture even if the upload
            // later fails.
            ImageLoaderUtils.loadGlideImage(this, ImageLoaderUtils.bitmapToBytes(photo), ivHead, true);
            saveBitmapFile(photo);
        }
    }

    public void saveBitmapFile(Bitmap bitmap) {
        // The same cache file is used each time, so every crop overwrites it.
        File file = new File(getCacheDir(), "01.jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 100, the top of the 0 to 100 range.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This call comes after the try/catch, so the upload is tried even if writing threw.
        uploaderFile(file.getAbsolutePath());
    }

    /**
     * Posts the file as the multipart part 'file' to updatePhotoUrl with userId appended directly;
     * for example, user 42 gives updatePhotoUrl + "42". A network error shows a failure toast. A
     * reply with statusCode 200 shows success, and any other reply shows its statusMsg.
     */
    public void uploaderFile(String path) {
        RequestParams params = new RequestParams(
                ApiUrls.updatePhotoUrl + userId);

        params.addBodyParameter("file", new File(path));
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.getInstance(PersonInfoActivity.this).show("头像修改失败");
            }

            @Override
            public void onSuccess(String result) {
                HttpResponseState state = GsonUtils.fromJson(result, HttpResponseState.class);
                ToastUtils.getInstance(PersonInfoActivity.this).show(state.statusCode == 200 ? "头像修改成功" : state.statusMsg);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
