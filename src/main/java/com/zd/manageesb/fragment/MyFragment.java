/*
 * Shows the signed-in user's profile page and handles logout. The name, the company and department
 * line, and the photo come from values stored in SharedPrefsUtils. The avatar and role label are
 * fetched again from the user-info endpoint each time the fragment resumes or is lazily loaded.
 * Clicks on the bound rows open the history or personal-info screens. For logout they open a
 * confirm dialog whose OK button calls logout(), which posts the token, opens the login screen,
 * clears all stored preferences and backs out of the host activity.
 */
package com.zd.manageesb.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.activity.MyHistoryActivity;
import com.zd.manageesb.activity.PersonInfoActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.BaseBean;
import com.zd.manageesb.bean.UserInfoBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.ActivityStarter;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.ImageLoaderUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 表示"我的"的Fragment
 */

public class MyFragment extends BaseFragment{
    /**
     * Content type for the logout JSON body; pullData builds the same type inline instead of using
     * this field.
     */
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    @BindView(R.id.idName)
    TextView idName;//姓名
    @BindView(R.id.company)
    TextView company;//身份
    @BindView(R.id.myHistory)
    TextView myHistory;//历史
    @BindView(R.id.personalDetail)
    TextView personalDetail;//信息
    @BindView(R.id.about)
    TextView about;//关于
    @BindView(R.id.backLogin)
    TextView backLogin;//退出
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.bgIV)
    ImageView bgIV;
    @BindView(R.id.pro_company)
    TextView proCompany;
    private String strJson;
    private BaseBean bean;
    /**
     * These four preference values are read once, when the fragment object is created, so later
     * changes to the stored values, including the clear in logout, do not reach them.
     */
    String token = SharedPrefsUtils.getInstance().get("token","");
    String pro_company = SharedPrefsUtils.getInstance().get("projectCompany","");
    String department= SharedPrefsUtils.getInstance().get("department","");
    String showname= SharedPrefsUtils.getInstance().get("showname","");
    UserInfoBean infoBean;
    /**
     * The about row is listed here but matches no case below, so clicking it does nothing.
     */
    @OnClick({R.id.myHistory,R.id.personalDetail,R.id.backLogin,R.id.about})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.backLogin:
                //退出登录,跳转到登录页面,弹窗
                showDiaog();
                break;
            case R.id.myHistory:
                ActivityStarter.startActivityWithTitles(APP.getAppContext(),MyHistoryActivity.class);
                break;
            case R.id.personalDetail:
                //点击跳转
                ActivityStarter.startActivityWithTitles(APP.getAppContext(),PersonInfoActivity.class);
                break;
        }
    }


    //弹窗
    public void showDiaog(){
        final SessionExpiredDialog customDialog = new SessionExpiredDialog(getActivity(), R.style.customDialog, R.layout.dialog_layout);
        customDialog.show();
        TextView cancel = customDialog.findViewById(R.id.cancel);
        TextView ok = customDialog.findViewById(R.id.ok);
        TextView dialogTitle = customDialog.findViewById(R.id.title);
        TextView dialogContent = customDialog.findViewById(R.id.content);
        dialogTitle.setText("提示");
        dialogContent.setText("确定要退出登录吗？");
        // OK dismisses the dialog first and then logs out; cancel only dismisses and leaves the
        // session untouched.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定,退出登录
                customDialog.dismiss();
                logout();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
    }

    //退出登录
    public void logout(){
        // Puts the token into the inherited map and sends the whole map as the JSON body.
        map.put("token",token);
        String json= GsonUtils.toJson(map);
        // The stored user id is appended to the URL path; with no stored id the default 0 is used,
        // giving logoutUrl followed by "0".
        OkHttpUtils.postString().url(ApiUrls.logoutUrl
                +String.valueOf(SharedPrefsUtils.getInstance().get("userid",0))).mediaType(JSON).content(json).build().execute(new StringCallback() {
            // A failed request is ignored, so the user stays signed in and on this page.
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("我的页面信息",response);
                // The reply is only parsed into bean and logged, never checked, so any server
                // answer leads on to the login screen.
                strJson = processData(response);
                Log.d("MyFragment", strJson);
                //跳转到登录
                ActivityStarter.startActivityWithTitles(APP.getAppContext(),LoginActivity.class);
                // The login screen is started before the preferences are cleared and the host
                // activity is backed out of; clear removes every stored key, not just the token.
                SharedPrefsUtils.getInstance().clear();
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // Role "0" sets a fixed image and the history label, but the stored photo is then
        // requested into the same iv at the end of this method.
        if(SharedPrefsUtils.getInstance().get("roleid","").equals("0")){
            iv.setImageResource(R.drawable.leader_bg);
            myHistory.setText("我的历史催办");
        }
        String name = SharedPrefsUtils.getInstance().get("name","");
        idName.setText(name);
       // Department alone when both company fields are empty, otherwise showname (if the company
       // is empty) or the company, then an em dash and the department; e.g. company "", showname
       // "X", department "Y" gives "X—Y".
       if(TextUtils.isEmpty(pro_company) && TextUtils.isEmpty(showname)){
           proCompany.setText(department);
       }else if(TextUtils.isEmpty(pro_company)){
           proCompany.setText(showname+"\u2014"+department);
       }else {
           proCompany.setText(pro_company+"\u2014"+department);
       }

        ImageLoaderUtils.getInstance().displayImage(SharedPrefsUtils.getInstance().get("photourl", ""),iv);

    }

    @Override
    protected void initData(Bundle bundle) {
        //判断背景图片
        if(SharedPrefsUtils.getInstance().get("roleid","").equals("3")){
            bgIV.setImageResource(R.drawable.common_bg);
            myHistory.setText("我的历史被催办回复");
        }else {
            bgIV.setImageResource(R.drawable.leader_bg);
            myHistory.setText("我的历史催办");
        }
    }

    /**
     * Stores the parsed reply in bean and returns the raw string unchanged.
     */
    private String processData(String result) {
        bean = GsonUtils.fromJson(result, BaseBean.class);
        return result;
    }


    /**
     * Reloads the profile every time the fragment resumes, so server-side changes show when the
     * user comes back to this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        pullData();
    }

    @Override
    protected void onLazyLoad() {
        pullData();
    }

    /**
     * Sends the token in the inherited map to userInfoUrl; a network error is ignored and leaves
     * the views as they are.
     */
    public void pullData(){
        map.put("token",token);
        String json= GsonUtils.toJson(map);
        OkHttpUtils.postString().url(ApiUrls.userInfoUrl).mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int id) {
                infoBean = GsonUtils.fromJson(response,UserInfoBean.class);
                // On 20305 only the dialog is shown and none of the views below are updated.
                if(infoBean.statusCode==20305){
                    //token过期,弹窗
                    SessionExpiredDialog.showExpiredDialog(getActivity());
                }else {
                    // Without results the bundled placeholder icon is shown, otherwise the photo
                    // url from the reply.
                    if(infoBean.results == null){
                        ImageLoaderUtils.getInstance().displayResImage(R.drawable.demo_little_icon,iv);
                    }else {
                        ImageLoaderUtils.getInstance().displayImageWithOptions( infoBean.results.photourl,iv);
                    }
                    // roleid "0" to "3" each set one fixed label; any other roleid leaves the
                    // company text as it was.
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
                        company.setText("项目责任人");
                    }
                }
            }
        });
    }
}
