/*
 * Sets up process-wide services when the app starts: MultiDex, preferences, push registration, the
 * X5 web engine, a crash handler, the shared OkHttp client, the image loader and xUtils, and it
 * replaces HttpsURLConnection's default socket factory. The application context and the push
 * registration id are kept in static fields for other classes to read after onCreate. Login state
 * depends only on whether a non-empty token is stored in preferences.
 */
package com.zd.manageesb;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;
import com.zd.manageesb.api.CustomTrustManager;
import com.zd.manageesb.endpoints.ssl.TrustAllUrlLoader;
import com.zd.manageesb.utils.CrashHandler;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zd.manageesb.utils.TokenInterceptor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.xutils.x;

public class APP extends Application {
    /**
     * Set in onCreate; it is null for any caller that runs before that.
     */
    private static Context appContext;
    /**
     * Filled from JPush in onCreate and also copied into preferences under "registrationId".
     */
    public static String registrationId;
    public static final boolean isDebug = DebugFlags.debugEnabled;

    public static boolean isLoggedIn() {
        // A missing token falls back to "", which counts as logged out.
        String token = SharedPrefsUtils.getInstance().get("token", "");
        return !TextUtils.isEmpty(token);
    }

    private void initImageLoader() {
        // Uses a last-in-first-out task order, so the most recently requested images load first.
        ImageLoaderConfiguration configuration = (new ImageLoaderConfiguration.Builder(this.getApplicationContext())).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).imageDownloader(new TrustAllUrlLoader(this)).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(configuration);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    /**
     * Returns null when SSL context setup throws, and passes that null on to the OkHttp builder.
     */
    protected SSLSocketFactory createSslSocketFactory(CustomTrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }

    protected HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
        //初始化SharedPreferences
        SharedPrefsUtils.getInstance().init(this, "TextDDD.xml");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(appContext);
        com.b.a.a_2.a(this);


        /**JPush推送token
        * */
        QbSdk.initX5Environment(appContext, null);
        // Read right after JPush init; the id may still be empty at this point if registration has
        // not yet finished.
        registrationId = JPushInterface.getRegistrationID(this);
        Log.i("reginsrationID是什么>>>>>", registrationId);
        SharedPrefsUtils.getInstance().put("registrationId", registrationId);
        CrashHandler.getInstance(appContext);
        CustomTrustManager trustManager = new CustomTrustManager();
        // Ten-second connect and read timeouts, plus a logging interceptor and TokenInterceptor,
        // on the client that OkHttpUtils then uses for its requests.
        OkHttpClient okHttpClient = (new okhttp3.OkHttpClient.Builder()).addInterceptor(new LoggerInterceptor("这是信息---")).connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).sslSocketFactory(this.createSslSocketFactory(trustManager), trustManager).hostnameVerifier(this.createHostnameVerifier()).addInterceptor(new TokenInterceptor()).build();
        OkHttpUtils.initClient(okHttpClient);
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        x.Ext.init(this);
        initTrustManager();
        this.initImageLoader();
        // Sets the same default TLS factory that initTrustManager already set.
        setDefaultSslSocketFactory();
    }

    public static void setDefaultSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults; any failure
            // is ignored silently.
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
        }

    }

    private static void initTrustManager() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            // Replaces the process-wide default factory used by every later HttpsURLConnection.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }
}
