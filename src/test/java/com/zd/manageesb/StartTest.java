/*
 * Robolectric tests of where the app goes at start and of tab fragments surviving recreation. Each
 * start test builds one activity with setup(), which runs it through resume, then reads the next
 * started intent from its shadow. The last test signs in, recreates MainActivity, and counts the
 * fragments the restored manager holds.
 */
package com.zd.manageesb;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.activity.SplashActivity;
import com.zd.manageesb.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the login screen, or the main screen when a token is stored. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginScreen() {
        // No token is stored here, so the splash's redirect to login is asserted as soon as
        // setup() returns, with no extra idling.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's intent, as the system would start it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // With no stored token, login starts nothing and shows its form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.login).isShown());
    }

    @Test
    public void storedTokenOpensMainScreen() {
        // The server never issued this value, so the jump to main depends only on a token being
        // stored.
        SharedPrefsUtils.getInstance().put("token", "a-stored-token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void recreatedMainScreenShowsOneTab() throws Exception {
        signIn("leader");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the my tab first means two tab fragments exist to be saved when the activity is
        // recreated.
        click(controller.get().findViewById(R.id.my));
        settle();
        // Recreation restores the saved fragments into the new manager. If onCreate then added new
        // fragments, a tab would appear twice.
        controller.recreate(); // e.g. the screen turned
        settle();
        click(controller.get().findViewById(R.id.my));
        settle();
        int tabs = 0;
        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            tabs++;
            shown += f.isHidden() ? 0 : 1;
        }
        // For example, 3 or 4 here would mean a restored fragment was added again.
        assertEquals("overview and my, each once", 2, tabs);
        assertEquals(1, shown);
    }
}
