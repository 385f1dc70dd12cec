/*
 * Signs a user in. The login button's handler checks connectivity and that both fields are filled.
 * requestData then encrypts the password, stores the user name and encrypted password in shared
 * preferences, and posts them as JSON with the registration id and a device identifier. A reply
 * with status 200 has its results written into preferences key by key, and the app moves to
 * MainActivity; any other status shows the server message. returnLayoutResID also skips this
 * screen when APP reports an existing login.
 */
package com.zd.manageesb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.MainActivity;
import com.zd.manageesb.R;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.LoginBean;
import com.zd.manageesb.utils.ActivityStarter;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.NetworkUtils;
import com.zd.manageesb.utils.PasswordUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.user)
    EditText userET;
    @BindView(R.id.pwd)
    EditText pwdET;
    @BindView(R.id.login)
    Button login;
    /**
     * Filled once in initView from the still-empty field; requestData reads its own local copy of
     * the input instead.
     */
    public String pwd;
    public String enPwd;
    public SharedPreferences sp;
    private String phoneName;
    public String androidID;
    /**
     * The response handler declares its own local bean, so this instance is not updated by a
     * login.
     */
    private LoginBean bean = new LoginBean();
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    @BindView(R.id.version_name)
    TextView versionName;
    String regex = "^(?![0-9]+$)(?![^0-9]+$)(?![a-zA-Z]+$)(?![^a-zA-Z]+$)(?![a-zA-Z0-9]+$)[a-zA-Z0-9\\S]+$";

    @Override
    public int returnLayoutResID() {
        // When already logged in this starts MainActivity and finishes, yet still returns the
        // login layout so the caller gets a valid id.
        if (APP.isLoggedIn()) {
            Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
        return R.layout.activity_login;
    }

    @Override
    public String setTitleInitLayout() {
        return null;
    }

    @Override
    public void initView() {
        phoneName = Build.MODEL;
        // The device identifier is the setting read under the ANDROID_ID key concatenated with
        // Build.SERIAL; requestData sends it to the server as the "name" field.
        androidID = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) + android.os.Build.SERIAL;
        pwd = pwdET.getText().toString();
        // Prefills the user name saved by the last login attempt, or "" if there was none.
        userET.setText(SharedPrefsUtils.getInstance().get("user",""));
        // getVersionName returns "" when the package lookup fails, in which case the label reads
        // just "V".
        versionName.setText("V" + getVersionName(this));
    }


    @OnClick(R.id.login)
    public void onClick(View view) {
        // Checks run in the order network, user name, password, and the first failure stops.
        // Neither field is trimmed, so a name of spaces passes TextUtils.isEmpty and a password of
        // spaces passes the equals("") test.
        if (view.getId() == R.id.login) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                NetworkUtils.showNetworkErrorDialog(this);
            } else {
                if (TextUtils.isEmpty(userET.getText().toString())) {
                    ToastUtils.getInstance(this).show("用户不能为空");
                } else {
                    if (pwdET.getText().toString().equals("")) {
                        ToastUtils.getInstance(this).show("密码不能为空");
                    } else {
                        requestData();
                    }
                }
            }
        }
    }

    public void requestData() {
        // The dialog must be closed on every outcome; onError and each onResponse branch below
        // call dismissProgressDialog.
        showProgressDialog().show();
        String name = userET.getText().toString();
        String pwd = pwdET.getText().toString();
        enPwd = PasswordUtils.encrypt(pwd);
        // Both values are saved before the request is sent, so they persist even if the login then
        // fails.
        SharedPrefsUtils.getInstance().put("pwd", enPwd);
        SharedPrefsUtils.getInstance().put("user", name);
        // param is a shared map, so these four keys overwrite any values left from an earlier
        // attempt.
        param.put("registerid", APP.registrationId);
        param.put("username", name);
        param.put("password", enPwd);
        param.put("name", androidID);
        String params = GsonUtils.toJson(param);
        OkHttpUtils.postString()
                .url(ApiUrls.loginUrl)
                .mediaType(JSON)
                .content(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //登录失败时的回调
                        ToastUtils.getInstance(APP.getAppContext()).show("登录失败");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 响应中含有token，不写入日志
                        Log.e("这是测试一下此方法好不好使", "id是啥" + id);
                        // The same reply is parsed twice: the status comes from the
                        // HttpResponseState view and the user data from the LoginBean view.
                        LoginBean bean = GsonUtils.fromJson(response, LoginBean.class);
                        HttpResponseState baseBean = GsonUtils.fromJson(response, HttpResponseState.class);
                        if (baseBean.statusCode == 200) {
                            // Each results value is stored under its own key; the token and roleid
                            // stored here are what the history screens read when they are created.
                            SharedPrefsUtils.getInstance().put("token", bean.results.token);
                            SharedPrefsUtils.getInstance().put("userid", bean.results.userid);
                            SharedPrefsUtils.getInstance().put("name", bean.results.name);
                            SharedPrefsUtils.getInstance().put("age", bean.results.age);
                            SharedPrefsUtils.getInstance().put("roleid", bean.results.roleid);
                            SharedPrefsUtils.getInstance().put("department", bean.results.department);
                            SharedPrefsUtils.getInstance().put("telphone", bean.results.telphone);
                            SharedPrefsUtils.getInstance().put("photourl", bean.results.photourl);
                            SharedPrefsUtils.getInstance().put("note", bean.results.note);
                            SharedPrefsUtils.getInstance().put("ismaterial", bean.results.ismaterial);
                            SharedPrefsUtils.getInstance().put("isemployee", bean.results.isemployee);
                            SharedPrefsUtils.getInstance().put("menhu", bean.results.isMenhu);
                            SharedPrefsUtils.getInstance().put("projectCompany", bean.results.projectCompany);
                            // This activity is finished after MainActivity is started, so pressing
                            // back does not return to the login screen.
                            ActivityStarter.startActivityWithTitles(LoginActivity.this, MainActivity.class);
                            dismissProgressDialog();
                            finish();
                        } else if (baseBean.statusCode == 20303) {
                            ToastUtils.getInstance(APP.getAppContext()).show(baseBean.statusMsg);
                            dismissProgressDialog();
                        } else if (baseBean.statusCode == 20304) {
                            ToastUtils.getInstance(APP.getAppContext()).show(baseBean.statusMsg);
                            dismissProgressDialog();
                        } else {
                            ToastUtils.getInstance(APP.getAppContext()).show(baseBean.statusMsg);
                            dismissProgressDialog();
                        }
                    }
                });
    }

    //获取到版本名称
    public String getVersionName(Context context) {
        //获取packagemanager的实例
        String versionName = "";
        // Looks up this app's own package with no flags; NameNotFoundException is caught and
        // logged, leaving the empty default.
        PackageManager packageManager = context.getPackageManager();
        //getPackageName()是当前应用的包名，0表示不附加标志
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
