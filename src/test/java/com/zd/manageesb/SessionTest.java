/*
 * Two Robolectric tests on top of AppTestBase. The first signs in, overwrites the stored token
 * with one the backend never issued, and opens the history screen. It then waits for the alert,
 * taps its positive button, and checks that token and user are cleared, the login screen is
 * started and history finishes. The second broadcasts a notification-opened intent twice: logged
 * out, it expects the login screen with the extra passed on; after signIn, it expects nothing to
 * start.
 */
package com.zd.manageesb;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.activity.MyHistoryActivity;
import com.zd.manageesb.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A 20305 answer (unknown token) → "登录过期" → login screen; a push opened while logged out → login screen. */
public class SessionTest extends AppTestBase {

    /**
     * Broadcast action used by the push test; the extra key in that test shares its
     * cn.jpush.android prefix.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        signIn("pm");
        // Replaced after signIn, so the backend finds no user for the token and answers 20305.
        SharedPrefsUtils.getInstance().put("token", "a-token-the-server-never-gave");
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();

        // The dialog shows only after the backend's answer is handled, so the test keeps idling
        // until an AlertDialog is showing instead of idling once.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text differs from the backend's statusMsg for 20305, so this checks the
        // app's own wording.
        assertEquals("登录过期，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A null adapter shows no rows were bound from the rejected request.
        assertNull(((ListView) history.findViewById(R.id.listView)).getAdapter());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts before the stored values and started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SharedPrefsUtils.getInstance().get("token", ""));
        assertEquals("", SharedPrefsUtils.getInstance().get("user", ""));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(history.isFinishing());
    }

    @Test
    public void openedPushOpensLoginOnlyWhenLoggedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in the app's own package.
        Intent push = new Intent(OPENED).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"pendingId\":\"7\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"pendingId\":\"7\"}", next.getStringExtra("cn.jpush.android.EXTRA"));
        // The start comes from a broadcast, not an activity, and Android requires NEW_TASK for
        // that.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        signIn("pm");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so the login intent from the first
        // broadcast is already gone and null means the second broadcast started nothing.
        assertNull("a logged-in user stays where they are", shadowOf(app).getNextStartedActivity());
    }
}
