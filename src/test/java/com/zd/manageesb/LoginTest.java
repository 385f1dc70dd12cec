/*
 * Drives the login screen under Robolectric against the inherited test server. It checks what a
 * successful login leaves in SharedPrefsUtils, which tab MainActivity opens for each role, and
 * which toast each refused or failed login shows. logIn fills the two fields, clicks and idles the
 * main looper. logInToMain adds the wait for the MainActivity intent and builds that activity from
 * it. failedLoginsEndTheWait replaces the shared OkHttpUtils client with an intercepting one to
 * stage transport failures and refusals.
 */
package com.zd.manageesb;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.fragment.HomeFragment;
import com.zd.manageesb.fragment.OverviewFragment;
import com.zd.manageesb.utils.PasswordUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in stores the user and opens the role's tab; refusals say why. Seed users' password: abc123! */
public class LoginTest extends AppTestBase {

    /**
     * refusedLoginsSayWhy calls this four times on one screen, so every call must leave the looper
     * idle before the next click.
     */
    private static void logIn(LoginActivity login, String user, String pwd) {
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable clicks
    }

    private static MainActivity logInToMain(String user) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, user, "abc123!");
        // The server's answer arrives asynchronously, so the started intent only appears after
        // idling; getNextStartedActivity then removes it from the queue.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login both starts MainActivity and finishes LoginActivity.
        assertTrue(login.isFinishing());
        // MainActivity is built from the very intent the login started, so any extras it carries
        // reach it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void projectLeadGetsHomeTab() {
        // "pm" stores roleid "3", which gets the home tab with HomeFragment while the leaderLL bar
        // stays hidden.
        MainActivity main = logInToMain("pm");
        SharedPrefsUtils prefs = SharedPrefsUtils.getInstance();
        assertFalse(((String) prefs.get("token", "")).isEmpty());
        assertEquals(Integer.valueOf(4), prefs.get("userid", 0));
        assertEquals("3", prefs.get("roleid", ""));
        assertEquals("刘洋", prefs.get("name", ""));
        assertEquals("项目一部", prefs.get("department", ""));
        assertEquals("1", prefs.get("menhu", ""));
        // The stored pwd is PasswordUtils.encrypt of the typed text, not the typed text itself.
        assertEquals("only the form sent to the server is kept", PasswordUtils.encrypt("abc123!"), prefs.get("pwd", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.leaderLL).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout) instanceof HomeFragment);
    }

    @Test
    public void otherRolesGetOverviewTab() {
        // "leader" stores roleid "1" and gets the leaderLL bar with OverviewFragment instead of
        // the home tab.
        MainActivity main = logInToMain("leader");
        assertEquals("1", SharedPrefsUtils.getInstance().get("roleid", ""));
        assertEquals(View.GONE, main.findViewById(R.id.home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.leaderLL).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout) instanceof OverviewFragment);
    }

    @Test
    public void refusedLoginsSayWhy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The hit count is read first, so the later check counts only requests made by this test.
        int sent = server.hits("user/login");

        // An empty user or empty password is refused on the device: the toast is already there
        // without idling, and no request is sent.
        logIn(login, "", "abc123!");
        assertEquals("用户不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "pm", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "pm", "wrong-password");
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // sent + 1 shows that the two empty-field attempts never reached user/login.
        assertEquals("only the last of the three was sent", sent + 1, server.hits("user/login"));
        logIn(login, "nobody", "abc123!");
        idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // After four refusals no activity was started and no token was stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPrefsUtils.getInstance().get("token", ""));
    }

    @Test
    public void failedLoginsEndTheWait() {
        // the login request fails on the way (no answer set), or is answered with another status
        AtomicReference<String> answer = new AtomicReference<String>();
        // Only user/login is intercepted; other paths reach the real server. While answer is null
        // the call throws IOException, as a dropped connection would; otherwise answer becomes the
        // JSON body of a 200 response.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith("user/login")) {
                return chain.proceed(chain.request());
            }
            if (answer.get() == null) {
                throw new IOException("connection reset");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), answer.get())).build();
        }).build());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        logIn(login, "pm", "abc123!");
        // After the transport failure the generic failure toast is shown and the progress dialog
        // has been closed.
        idleUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An HTTP 200 whose statusCode is not a success: the toast shows statusMsg exactly as
        // sent, the dialog also closes, and no screen is started.
        answer.set("{\"statusCode\":20310,\"statusMsg\":\"账号已停用\"}");
        logIn(login, "pm", "abc123!");
        idleUntil(() -> "账号已停用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
