package com.zd.manageesb;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import backend.GcglServer;

import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.bean.LoginBean;
import com.zd.manageesb.utils.GsonUtils;
import com.zd.manageesb.utils.PasswordUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement (stubs/backend), started once per sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Every seed user's password. */
    protected static final String PASSWORD = "abc123!";

    protected static GcglServer server;

    /** Before anything loads ApiUrls: its URLs are built from gcgl.baseUrl when it loads. */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (server == null) {
            server = new GcglServer();
            System.setProperty("gcgl.baseUrl", server.start(0));
        }
    }

    /** Each test starts from the seed data. */
    @Before
    public void resetBackend() throws IOException {
        server.reset();
    }

    /** The content types of the bodies the app posted through okhttputils in this test. */
    private final List<String> postedTypes = new CopyOnWriteArrayList<String>();

    @Before
    public void watchPostedTypes() {
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            RequestBody body = chain.request().body();
            if (body != null) {
                postedTypes.add(chain.request().url().encodedPath() + " " + body.contentType());
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /** The app's requests whose path ends with path come back with an empty body. */
    protected static void emptyAnswers(String path) {
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith(path)) {
                return response;
            }
            response.close();
            return response.newBuilder().body(ResponseBody.create(null, "")).build();
        }).build());
    }

    /** Every body the app posts is JSON, and says so. */
    @After
    public void checkPostedTypes() {
        for (String posted : postedTypes) {
            assertTrue(posted, posted.endsWith(" application/json; charset=utf-8"));
        }
    }

    /**
     * Closes the windows a test left open: Robolectric keeps them, and a later test's frame would still
     * lay them out.
     */
    @After
    public void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Logs a seed user in at the server and stores the prefs as LoginActivity does, so a test can start a screen as that user. */
    protected static void signIn(String username) throws IOException {
        Map<String, String> param = new HashMap<String, String>();
        param.put("username", username);
        param.put("password", PasswordUtils.encrypt(PASSWORD));
        Request request = new Request.Builder().url(ApiUrls.loginUrl)
                .post(RequestBody.create(null, GsonUtils.toJson(param))).build();
        String response = new OkHttpClient().newCall(request).execute().body().string();
        LoginBean bean = GsonUtils.fromJson(response, LoginBean.class);
        SharedPrefsUtils prefs = SharedPrefsUtils.getInstance();
        prefs.put("pwd", PasswordUtils.encrypt(PASSWORD));
        prefs.put("user", username);
        prefs.put("token", bean.results.token);
        prefs.put("userid", bean.results.userid);
        prefs.put("name", bean.results.name);
        prefs.put("age", bean.results.age);
        prefs.put("roleid", bean.results.roleid);
        prefs.put("department", bean.results.department);
        prefs.put("telphone", bean.results.telphone);
        prefs.put("photourl", bean.results.photourl);
        prefs.put("note", bean.results.note);
        prefs.put("ismaterial", bean.results.ismaterial);
        prefs.put("isemployee", bean.results.isemployee);
        prefs.put("menhu", bean.results.isMenhu);
        prefs.put("projectCompany", bean.results.projectCompany);
    }

    /** Runs the main looper until the condition holds (OkHttp answers are posted to it from another thread). */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Runs the main looper until no request is in flight and every answer has been handled. */
    protected static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        idleUntil(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> dispatcher.runningCallsCount() == 0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A small file in the app's cache dir, as a picker would hand it over. */
    protected static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("content of " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable clicks
    }
}
