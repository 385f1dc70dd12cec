/*
 * Shows one person's detail record. initView reads the employee id from the launching intent, and
 * requestData posts the stored token as JSON to the employee info URL with that id appended. The
 * string response is parsed into EmPeoInfoBean and kept in a field. Status code 20305 opens the
 * session-expired dialog; any other code fills the bound text views and loads the photo into the
 * head icon. The callback writes to the @BindView fields, so they must already be bound when it
 * runs, and the token is read once, when the activity object is created.
 */
package com.zd.manageesb.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.EmPeoInfoBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.ImageLoaderUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 人员详细信息
 */

public class PeoSafetyInfoActivity extends BaseActivity {
    @BindView(R.id.headIcon)
    ImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ID)
    TextView ID;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.papers)
    TextView papers;
    @BindView(R.id.otherInfo)
    TextView otherInfo;
    @BindView(R.id.aptitude)
    TextView aptitude;
    @BindView(R.id.isnot)
    TextView isnot;
    @BindView(R.id.zige_)
    TextView zige;
    @BindView(R.id.notif)
    TextView notif;
    @BindView(R.id.hege)
    TextView hege;
    @BindView(R.id.xingbei)
    TextView xingbei;
    @BindView(R.id.nianling)
    TextView nianling;
    @BindView(R.id.danwei)
    TextView danwei;
    @BindView(R.id.zhuzhi)
    TextView zhuzhi;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.zhengjian)
    TextView zhengjian;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.zizhi)
    TextView zizhi;
    @BindView(R.id.diangong)
    TextView diangong;
    @BindView(R.id.text_angui_info)
    TextView textAnguiInfo;
    @BindView(R.id.text_tijian_info)
    TextView textTijianInfo;
    @BindView(R.id.text_fenzhongxin_info)
    TextView textFenzhongxinInfo;
    @BindView(R.id.text_peoClass_info)
    TextView textPeoClassInfo;
    @BindView(R.id.kaoshi)
    TextView kaoshi;
    @BindView(R.id.tijian)
    TextView tijian;
    @BindView(R.id.now_project_info)
    TextView proInfo;
    @BindView(R.id.text_safePeo)
    TextView textSafePeo;
    @BindView(R.id.text_zhijian)
    TextView textZhijian;
    @BindView(R.id.text_manager)
    TextView textManager;

    /**
     * Employee id from the intent extra "empID". It is 0 when the extra is absent and is appended
     * to the request URL as is.
     */
    private int emp;
    EmPeoInfoBean emPeoInfoBean;
    /**
     * Read from shared preferences when the instance is constructed, so a token saved afterwards
     * is not seen by this screen.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_peo_safety_info;
    }

    @Override
    public String setTitleInitLayout() {
        return "人员信息详情";
    }

    @Override
    public void initView() {
        emp = getIntent().getIntExtra("empID", 0);
        Log.d("看看empid》》》》》》》》》》》》", "emp: " + emp);
        // The request starts as soon as the view is set up, and its results arrive later in the
        // callback.
        requestData();
    }

    public void requestData() {
        // The token is put into the inherited param, and the whole param is serialized as the JSON
        // body; the employee id travels only in the URL path.
        param.put("token", token);
        String jsonString = GsonUtils.toJson(param);
        OkHttpUtils.postString()
                .url(ApiUrls.employeeInfoUrl + emp)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonString)
                .build()
                .execute(new StringCallback() {
                    // On a failed request nothing is updated or shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("人员详细信息", response);
                        // The parsed result is stored in the field. A 20305 status code shows the
                        // session-expired dialog and leaves every view untouched.
                        emPeoInfoBean = GsonUtils.fromJson(response, EmPeoInfoBean.class);
                        if (emPeoInfoBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(PeoSafetyInfoActivity.this);
                        } else {
                            name.setText(emPeoInfoBean.results.name);
                            sex.setText(emPeoInfoBean.results.sex);
                            age.setText(emPeoInfoBean.results.age);
                            city.setText(emPeoInfoBean.results.department);
                            adress.setText(emPeoInfoBean.results.address);
                            tel.setText(emPeoInfoBean.results.telephone);
                            otherInfo.setText(emPeoInfoBean.results.message);
                            aptitude.setText(emPeoInfoBean.results.profession);
                            papers.setText(emPeoInfoBean.results.isspecial);
                            // String.valueOf turns the project list into its bracketed form, e.g.
                            // [A, B], and substring drops the first and last characters so "A, B"
                            // is shown. The list holds exactly one string, so the loop sets the
                            // text once.
                            List<String> pros = new ArrayList<>();
                            pros.add(String.valueOf(emPeoInfoBean.results.projectList));
                            for (String project : pros) {
                                proInfo.setText(project.substring(1, project.length() - 1));
                            }
                            // When the stored isemployee flag is "0", the ID number is partly
                            // masked. The regex keeps the first ten digits, replaces the next four
                            // with asterisks and keeps the following four word characters, so
                            // 123456789012345678 shows as 1234567890****5678; a value that doesn't
                            // match the pattern is shown unchanged. Any other flag value shows the
                            // full number.
                            String  isEmployee = SharedPrefsUtils.getInstance().get("isemployee", "");
                            if (isEmployee.equals("0")){
                                String idCard = emPeoInfoBean.results.idcard;
                                String replaceCardId = idCard.replaceAll("(\\d{10})\\d{4}(\\w{4})", "$1****$2");
                                ID.setText(replaceCardId);
                            }else {
                                ID.setText(emPeoInfoBean.results.idcard);
                            }

                            textAnguiInfo.setText(emPeoInfoBean.results.testTime);
                            textTijianInfo.setText(emPeoInfoBean.results.medicineTime);
                            textFenzhongxinInfo.setText(emPeoInfoBean.results.companybelong);
                            textPeoClassInfo.setText(emPeoInfoBean.results.persontype);
                            // The last character of threecard is dropped, e.g. "A,B," becomes
                            // "A,B". The empty check is needed because substring(0, -1) would
                            // throw.
                            String  zigeString = (emPeoInfoBean.results.threecard);
                            if (zigeString.equals("")) {
                                zige.setText("");
                            } else {
                                zige.setText(zigeString.substring(0, zigeString.length() - 1));
                            }
                            // Each flag below shows 是 only for the exact string "1"; any other
                            // value, including an empty one, shows 否.
                            if (emPeoInfoBean.results.isSafety.equals("1")) {
                                textSafePeo.setText("是");
                            }else {
                                textSafePeo.setText("否");
                            }
                            if (emPeoInfoBean.results.isQuality.equals("1")){
                                textZhijian.setText("是");
                            }else {
                                textZhijian.setText("否");
                            }
                            if (emPeoInfoBean.results.isProManager.equals("1")){
                                textManager.setText("是");
                            }else {
                                textManager.setText("否");
                            }
                            if (emPeoInfoBean.results.iselectric.equals("1")) {
                                isnot.setText("是");
                            } else {
                                isnot.setText("否");
                            }
                            if (emPeoInfoBean.results.istest.equals("1")) {
                                notif.setText("是");
                            } else {
                                notif.setText("否");
                            }
                            if (emPeoInfoBean.results.ismedicine.equals("1")) {
                                hege.setText("是");
                            } else {
                                hege.setText("否");
                            }

                            // The photo URL is handed to the shared image loader, which fills the
                            // head icon.
                            ImageLoaderUtils.getInstance().displayImage(emPeoInfoBean.results.photourl, headIcon);

                        }
                    }
                });
    }
}
