/*
 * Shows a project's basic schedule information in a WebView and passes page actions back to native
 * screens. onAttach reads the project id, percent and name from the hosting
 * PlanOverDetailActivity. initData sets up the WebView, registers JSInterface as "bridge" and
 * calls requestData, whose response picks which progress page URL to load. After each page
 * finishes, the page's getData function is called with the project id. The page calls back through
 * the bridge to open ScheduleImgActivity or, for a roleid other than "3", to confirm and post an
 * urge request.
 */
package com.zd.manageesb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.zd.manageesb.APP;
import com.zd.manageesb.R;
import com.zd.manageesb.activity.PlanOverDetailActivity;
import com.zd.manageesb.activity.ScheduleImgActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.BasicInfoBean;
import com.zd.manageesb.bean.HttpResponseState;
import com.zd.manageesb.bean.QualityDetailBean;
import com.zd.manageesb.bean.ResposeJSBean;
import com.zd.manageesb.dialog.SessionExpiredDialog;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.Logger;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class SideBasicInfoFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    String token = SharedPrefsUtils.getInstance().get("token", "");
    public WebSettings webSettings;
    private String percent;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.content)
    TextView content;
    String belong;
    private String proName;
    ResposeJSBean jsBean;
    QualityDetailBean qdBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is PlanOverDetailActivity, since any other activity throws
        // ClassCastException here; the values read feed initView, the request URL and getData.
        PlanOverDetailActivity planOverDetailActivity = (PlanOverDetailActivity) activity;
        dataProID = planOverDetailActivity.getProjectId();
        percent = planOverDetailActivity.getPercent();
        proName = planOverDetailActivity.getProName();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_side_basic;
    }

    /**
     * Set in onAttach; appended to the info URL and quoted into the getData script call.
     */
    String dataProID;

    BasicInfoBean infoBean;

    @Override
    protected void initView() {
        /**
         *@Description  设置页面显示
         */
        ok.setText(percent);
        // The header shows the percent string and the project name, both taken in onAttach.
        content.setText(proName);
        //传入参数
        ProjectQualityFragment fragment = new ProjectQualityFragment();
        Bundle bu = new Bundle();
        bu.putString("percent", percent);
        fragment.setArguments(bu);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData(Bundle bundle) {
        webSettings = webView.getSettings();
        // Mixed-content mode exists from API 21; older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 启用js,默认关闭
        webSettings.setJavaScriptEnabled(true);
        // 支持重新打开一个窗口,默认不支持新窗口打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        //调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // Page scripts reach JSInterface as window.bridge; from API 17 only methods marked
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JSInterface(APP.getAppContext()), "bridge");
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //调用js方法要先请求这个接口拿到返回的数据，再调用js,传入参数
        requestData();
        // onPageFinished runs after every page load, so getData is called with the project id each
        // time, spliced in as a single-quoted string.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:getData('" + dataProID + "')");
            }

            // 证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    /**
     * Posts the token to the project info URL with dataProID appended; processBelong "0" loads the
     * progress page, "1" the all-progress page, and any other value loads nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void requestData() {
        map.put("token", token);
        String json = GsonUtils.toJson(map);
        OkHttpUtils.postString()
                .url(ApiUrls.scheduleProjectInfoUrl + dataProID)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        infoBean = GsonUtils.fromJson(response, BasicInfoBean.class);
                        // 20305 shows the expired-session dialog and loads no page.
                        if (infoBean.statusCode == 20305) {
                            SessionExpiredDialog.showExpiredDialog(getActivity());
                        } else {
                            belong = infoBean.results.processBelong;
                            Log.d("belong值是什么", belong);
                            Log.d("工程进度概览某项目详情--基本信息", response);
                            // Both checks run, but a value can match at most one, so at most one
                            // page is loaded.
                            if (belong.equals("0")) {
                                webView.loadUrl(ApiUrls.progressPageUrl);
                            }
                            if (belong.equals("1")) {
                                webView.loadUrl(ApiUrls.progressAllPageUrl);
                            }
                        }
                    }
                });
    }

    /**
     * Receives calls from page scripts through the bridge name; each method parses the JSON string
     * the page passes.
     */
    private final class JSInterface {
        private Context context;

        public JSInterface(Context c) {
            context = c;
        }

        //页面返回信息写在html里面 android可以调用html里面的js方法同时将数据返回给android
        @JavascriptInterface
        public void showToast(int result) {
            // Only logs the number together with a fixed suffix; no toast is shown.
            Logger.logDebugMsg(result + "测试测试");
        }

        @JavascriptInterface
        public void showJsOk(String result) {
            //解析返回的json数据
            qdBean = GsonUtils.fromJson(result, QualityDetailBean.class);
            //跳转到原生页面，传入数据
            Intent intent = new Intent(APP.getAppContext(), ScheduleImgActivity.class);
            // Extras prijectId and scheduleid come from the page's JSON parsed into
            // QualityDetailBean, and the receiving activity must read those exact keys.
            intent.putExtra("prijectId", qdBean.projectId);
            intent.putExtra("scheduleid", qdBean.scheduleid);
            startActivity(intent);
            Logger.logDebugMsg(result + "555///");
            Log.d("-------------45555--", "showJsText: " + result + "88-----");
        }

        /**
         * Handles an urge request from the page: roleid "3" gets only a refusal toast; otherwise a
         * confirm dialog is shown when delay is 1, and any other delay does nothing.
         */
        @JavascriptInterface
        public void showJsCancel(String result) {
            Log.d("回传至啥啊", result);
            // A missing roleid defaults to empty, which is handled like any role other than "3".
            String roleid = SharedPrefsUtils.getInstance().get("roleid", "");
            if (roleid.equals("3")) {
                ToastUtils.getInstance(APP.getAppContext()).show("您没有权限进行催办操作");
                return;
            } else {
                jsBean = GsonUtils.fromJson(result, ResposeJSBean.class);
                if (jsBean.delay == 1) {
                    Log.d("催办", "就是事实");
                    final SessionExpiredDialog customDialog = new SessionExpiredDialog(getActivity(), R.style.customDialog, R.layout.dialog_layout);
                    customDialog.show();
                    TextView cancel = customDialog.findViewById(R.id.cancel);
                    TextView ok = customDialog.findViewById(R.id.ok);
                    TextView title = customDialog.findViewById(R.id.title);
                    TextView content = customDialog.findViewById(R.id.content);
                    title.setText("工程进度催办");
                    String name = jsBean.name;
                    // Keeps name from the first hyphen on, hyphen included; without a hyphen
                    // indexOf returns -1, clamped to 0, so the whole name is kept. For example,
                    // "A-B" gives "-B".
                    String stepName = name.substring(Math.max(name.indexOf("-"), 0), name.length());
                    content.setText("确定要对" + stepName + "-环节进行催办吗?");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            // Reuses the inherited map, adding projectid and processid next to the
                            // token before serializing.
                            map.put("token", token);
                            map.put("projectid", jsBean.projectId);
                            map.put("processid", String.valueOf(jsBean.processid));
                            String json = GsonUtils.toJson(map);
                            OkHttpUtils.postString()
                                    .url(ApiUrls.doUrgeUrl)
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
                                            // An expired session shows the login dialog and skips
                                            // the result toast.
                                            if (state.statusCode == 20305) {
                                                SessionExpiredDialog.showExpiredDialog(getActivity());
                                                return;
                                            }
                                            // Status 200 shows a success toast; any other status
                                            // shows the server's statusMsg.
                                            ToastUtils.getInstance(APP.getAppContext()).show(state.statusCode == 200 ? " 催办成功 " : state.statusMsg);
                                            Log.d("催办信息", response);
                                        }
                                    });
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

}
