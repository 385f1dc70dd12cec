/*
 * Shows a project's quality page in a WebView. onAttach reads the project id, name and completion
 * percent from the hosting SQDetailActivity, and initView displays the name and percent and loads
 * the quality page. Once a page finishes loading, the project id is passed to the page's getData
 * script function. The page calls back through a JavaScript object named bridge, and showJsOk
 * parses its JSON argument and opens WebJSInfoActivity with the project and schedule ids.
 */
package com.zd.manageesb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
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
import com.zd.manageesb.activity.SQDetailActivity;
import com.zd.manageesb.activity.WebJSInfoActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.QualityDetailBean;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.Logger;

public class ProjectQualityFragment extends BaseFragment {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.okTV)
    TextView okTV;

    QualityDetailBean qdBean;

    private String proName;
    private String completePercent;
    private String proId;


    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_project_quality;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be SQDetailActivity; attaching to any other activity
        // throws ClassCastException.
        SQDetailActivity act = (SQDetailActivity) activity;
        proId = act.getProjectId();
        proName = act.getProName();
        completePercent = act.getCompletePercent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

        okTV.setText(completePercent);//完成百分比
        content.setText(proName);// 工程名称
        WebSettings webSettings = webView.getSettings();
        // Mixed-content control exists only from API 21; with this setting, http resources inside
        // an https page are not loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Exposes a JSInterface to page scripts as bridge; only methods annotated with
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new JSInterface(APP.getAppContext()), "bridge");

        webView.loadUrl(ApiUrls.qualityPageUrl);
        // The client is set right after loadUrl is called. onPageFinished runs for every finished
        // page load, calling getData each time with proId placed inside a quoted string.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                webView.loadUrl("javascript:getData('" +  proId + "')");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }


    /**
     * Object bound into the page. Its annotated methods are called by page scripts on a background
     * thread rather than the UI thread.
     */
    private final class JSInterface {
        private Context context;

        public JSInterface(Context context) {
            super();
            this.context = context;
        }


        @JavascriptInterface
        public void showDetail(int dId) {
            Logger.logDebugMsg(dId + "测试测试");

        }

        @JavascriptInterface
        public void showJsOk(String result) {
            // Parses the page's JSON string; its projectId and scheduleid fields become the extras
            // "prijectId" and "scheduleid".
            qdBean  = GsonUtils.fromJson(result, QualityDetailBean.class);
            Intent intent = new Intent(APP.getAppContext(), WebJSInfoActivity.class);
            intent.putExtra("prijectId",qdBean.projectId);
            intent.putExtra("scheduleid",qdBean.scheduleid);
            startActivity(intent);
        }
    }


}
