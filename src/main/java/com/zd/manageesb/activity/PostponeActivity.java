/*
 * Lets the user type a note for the item identified by the urgeid extra and submit it. initData
 * fills the header texts from the proName and huanjie extras and keeps the input cursor hidden
 * until the field is tapped. Submit posts the token and the current text as JSON to urgeUpdateUrl
 * with the id appended. The callback then shows the session-expired dialog, shows the server's
 * message, or posts a BusEvent and closes the screen. Cancel just closes.
 */
package com.zd.manageesb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.event.BusEvent;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PostponeActivity extends BaseActivity {
    /**
     * The id appended to the update URL. It is 0 when the extra is missing, which gives a URL
     * ending in 0.
     */
    private int urg;
    private String editMessage;


    @BindView(R.id.et_postpone)
    EditText etPostpone;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.huanjie)
    TextView huanjieName;

    public String proName;
    public String huanjie;
    /**
     * Read once, when the activity object is constructed.
     */
    String token = SharedPrefsUtils.getInstance().get("token", "");

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_postpone;
    }

    @Override
    public String setTitleInitLayout() {
        return "延期说明";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        urg = intent.getIntExtra("urgeid", 0);
        proName = intent.getStringExtra("proName");
        huanjie = intent.getStringExtra("huanjie");
        content.setText(proName);
        huanjieName.setText(huanjie);

        editMessage = etPostpone.getText().toString();
        // The cursor stays hidden until the first tap on the field, and stays visible after that.
        etPostpone.setCursorVisible(false);
        etPostpone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPostpone.setCursorVisible(true);
            }
        });
    }

    @OnClick({R.id.submit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submit:

                Log.e("qqqq ", "222222222222222222222");
               requestData();
                break;
            case R.id.cancel:
                finish();
                break;

        }

    }

    public void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", token);
        // The text is read at send time, so an empty field sends an empty message.
        param.put("message", etPostpone.getText().toString());
        String json = GsonUtils.toJson(param);
        // Plain string concatenation: urg 42 appends "42" directly to urgeUpdateUrl.
        OkHttpUtils.postString().url(ApiUrls.urgeUpdateUrl+ urg)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("催办回复",response);
                // Only an accepted note posts the bus event and closes the screen.
                HttpResponseState state = GsonUtils.fromJson(response, HttpResponseState.class);
                if (state.statusCode == 20305) {
                    SessionExpiredDialog.showExpiredDialog(PostponeActivity.this);
                    return;
                } else if (state.statusCode != 200) {
                    // Any status other than 200 and 20305 shows statusMsg and keeps the screen
                    // open, so the note can be edited and sent again.
                    ToastUtils.getInstance(APP.getAppContext()).show(state.statusMsg);
                    return;
                }
                BusEvent.post();
                finish();
            }
        });
    }
}
