/*
 * Drives MainActivity's Home fragment for seed users against the test backend and checks its tab
 * counters, its pending and urged lists, and the postponement flow. startMain or startHome stores
 * the activity controller in main, and destroyMain tears it down after each test, so every test
 * has to start the activity. The helpers reach into the fragment's views: counter reads a tab's
 * red badge, page and list reach the pager's pages, and row builds a list row from the adapter.
 * Answers arrive asynchronously, so tests poll with idleUntil or settle before asserting.
 */
package com.zd.manageesb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.zd.manageesb.activity.PostponeActivity;
import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.activity.SafetyWaitActivity;
import com.zd.manageesb.fragment.BaseFragment;
import com.zd.manageesb.fragment.HomeFragment;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab of a project lead (pm): counters, pending list, urged list, postponement note. */
public class HomeTest extends AppTestBase {

    /**
     * Set by startMain and read by destroyMain, so each test must start MainActivity before it
     * ends.
     */
    private ActivityController<MainActivity> main;

    private HomeFragment startMain() {
        // setup takes the activity through create, start and resume, so the fragment in
        // fragmentLayout exists when it is looked up.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
    }

    private HomeFragment startHome(String user) throws Exception {
        // The prefs are filled before the activity starts, so it starts as that user.
        signIn(user);
        return startMain();
    }

    /** Unregisters it from EventBus, whose BusEvents outlive the test. */
    @After
    public void destroyMain() {
        // Walks the lifecycle back down from resumed in order: pause, then stop, then destroy.
        main.pause().stop().destroy();
    }

    private static String counter(HomeFragment home, int tab) {
        TabLayout tabs = home.getView().findViewById(R.id.homeTab);
        // Each tab's badge is the iv_tab_red TextView inside its custom view; tab 0 counts pending
        // tasks, tab 1 open urges.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.iv_tab_red)).getText().toString();
    }

    /** The tab's page (0 pending, 1 urged) as the pager holds it. */
    private static BaseFragment page(HomeFragment home, int tab) {
        ViewPager pager = home.getView().findViewById(R.id.homeVP);
        return (BaseFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static ListView list(HomeFragment home, int tab) {
        // The pending page holds waitList and the urged page holds hurryList.
        return page(home, tab).getView().findViewById(tab == 0 ? R.id.waitList : R.id.hurryList);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row for that position, independent of
        // what the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent nextStarted() {
        // Pops the next recorded start, so successive calls return the started intents one by one,
        // in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void countersShowPendingTasksAndOpenUrges() throws Exception {
        HomeFragment home = startHome("pm");
        // The badge changes only after the count answer is handled, so the test polls; in the
        // seed, pm has 4 pending tasks and 2 open urges.
        idleUntil(() -> counter(home, 0).equals("4"));
        assertEquals("2", counter(home, 1));
    }

    @Test
    public void pendingListShowsOwnOpenTasksAndOpensTheirScreens() throws Exception {
        HomeFragment home = startHome("pm");
        ListView list = list(home, 0);
        // Waits for the adapter and all four rows before any row is read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // pm's open tasks 1-4 only: not wuzi's task 5 nor the passed task 6
        View quality = row(list, 0);
        assertEquals("沈阳浑南220kV变电站新建工程", text(quality, R.id.waitName));
        assertEquals("02-主体结构验收", text(quality, R.id.safetyTV));
        // The quality task shows 无 in the plan time field, while the progress row below shows its
        // date.
        assertEquals("无", text(quality, R.id.timePlan));
        View progress = row(list, 3);
        assertEquals("大连甘井子66kV变电站扩建工程", text(progress, R.id.waitName));
        assertEquals("02-物资到货", text(progress, R.id.safetyTV));
        assertEquals("2026-12-31", text(progress, R.id.timePlan));

        // The screen a click opens depends on the task: the quality task opens SafetyWaitActivity,
        // and the progress task opens ProjectPlanActivity with pending, process, project and step
        // extras.
        quality.findViewById(R.id.safety).performClick();
        Intent safety = nextStarted();
        assertEquals(SafetyWaitActivity.class.getName(), safety.getComponent().getClassName());
        assertEquals(1, safety.getIntExtra("pendingId", 0));

        progress.findViewById(R.id.safety).performClick();
        Intent plan = nextStarted();
        assertEquals(ProjectPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(4, plan.getIntExtra("pendingId", 0));
        assertEquals(1042, plan.getIntExtra("processId", 0));
        assertEquals(104, plan.getIntExtra("projectId", 0));
        assertEquals("02-物资到货", plan.getStringExtra("huanjie"));
    }

    @Test
    public void urgedListShowsOpenUrgesNewestFirst() throws Exception {
        HomeFragment home = startHome("pm");
        ListView list = list(home, 1);
        // Waits for both open urges before the rows are read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // urge 2 was answered already and is left out
        View first = row(list, 0);
        assertEquals("大连甘井子66kV变电站扩建工程", text(first, R.id.proName));
        assertEquals("01-现场交底", text(first, R.id.subhead));
        assertEquals("2026-12-10", text(first, R.id.plan_time));
        assertEquals("催办人：张伟", text(first, R.id.text_leader_name));
        assertEquals("催办时间：2026-12-14 10:00:00", text(first, R.id.text_urge_time));
        // The second row is the older urge, from a different urger.
        assertEquals("催办人：李振华", text(row(list, 1), R.id.text_leader_name));
    }

    @Test
    public void failedListRequestsStopTheSpinners() throws Exception {
        signIn("pm");
        // Throwing here makes both list calls fail with an IOException before they reach the
        // server, while the counter calls still go through.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.contains("task/TaskList") || path.endsWith("urge/beurgeList")) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        HomeFragment home = startMain();
        // settle waits until no call is running and the failure callbacks have run on the main
        // looper.
        settle();
        assertFalse(((SwipeRefreshLayout) page(home, 0).getView().findViewById(R.id.swipeLY)).isRefreshing());
        assertFalse(((SwipeRefreshLayout) page(home, 1).getView().findViewById(R.id.swipeView)).isRefreshing());
    }

    @Test
    public void postponementNoteAnswersTheUrgeAndRefreshesCounters() throws Exception {
        HomeFragment home = startHome("pm");
        ListView list = list(home, 1);
        // Also waits for the urged badge to read 2, so its later drop to 1 is a real change.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && counter(home, 1).equals("2"));

        row(list, 0).findViewById(R.id.explainBtn).performClick();
        // Robolectric only records the intent, so the test builds PostponeActivity from it.
        PostponeActivity postpone = Robolectric.buildActivity(PostponeActivity.class, nextStarted()).setup().get();
        assertEquals("大连甘井子66kV变电站扩建工程", ((TextView) postpone.findViewById(R.id.content)).getText().toString());
        assertEquals("01-现场交底", ((TextView) postpone.findViewById(R.id.huanjie)).getText().toString());
        ((EditText) postpone.findViewById(R.id.et_postpone)).setText("设备到货延迟，预计12月25日完成");
        postpone.findViewById(R.id.submit).performClick();
        // Finishing is taken as the sign that the note was saved.
        idleUntil(postpone::isFinishing);

        // Index 2 of the seed urges holds urgeid 3, the first row of the urged list.
        State.Urge urge = server.state().urges.get(2);
        assertEquals(3, urge.urgeid);
        assertEquals("设备到货延迟，预计12月25日完成", urge.message);
        assertEquals("刘洋", urge.replyperson);
        assertTrue(!urge.replytime.isEmpty());
        // the BusEvent makes MainActivity ask the counters again
        idleUntil(() -> counter(home, 1).equals("1"));
    }

    @Test
    public void postponementNoteOfAnExpiredSessionIsNotTakenAsSaved() throws Exception {
        HomeFragment home = startHome("pm");
        ListView list = list(home, 1);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The token is swapped after the lists have loaded, so only the note submission carries
        // the unknown token.
        SharedPrefsUtils.getInstance().put("token", "stale-token");
        row(list, 0).findViewById(R.id.explainBtn).performClick();
        PostponeActivity postpone = Robolectric.buildActivity(PostponeActivity.class, nextStarted()).setup().get();
        ((EditText) postpone.findViewById(R.id.et_postpone)).setText("设备到货延迟");
        postpone.findViewById(R.id.submit).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录过期，请重新登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open and the urge keeps an empty replytime, so nothing was recorded.
        assertFalse(postpone.isFinishing());
        assertEquals("", server.state().urges.get(2).replytime);
    }

    @Test
    public void unknownTokenShowsExpiredDialogAndZeroCounters() throws Exception {
        signIn("pm");
        SharedPrefsUtils.getInstance().put("token", "stale-token");
        // Records the earlier TaskNumber hits, so the wait below needs a new request from this
        // screen.
        int asked = server.hits("task/TaskNumber");
        HomeFragment home = startMain();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && server.hits("task/TaskNumber") > asked);
        // One more idle lets any handling posted with that answer run before the counters are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录过期，请重新登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With the token rejected, both badges read 0 and the pending list stays empty.
        assertEquals("0", counter(home, 0));
        assertEquals("0", counter(home, 1));
        assertEquals(0, list(home, 0).getCount());
    }

    @Test
    public void noRowsLeaveZeroCountersAndEmptyLists() throws Exception {
        // Index 4 is task 5; setting its state to 1 leaves wuzi with no open task.
        server.state().tasks.get(4).state = "1"; // wuzi's only task is done; nobody urged wuzi
        HomeFragment home = startHome("wuzi");
        SwipeRefreshLayout pending = page(home, 0).getView().findViewById(R.id.swipeLY);
        SwipeRefreshLayout urged = page(home, 1).getView().findViewById(R.id.swipeView);
        // Waits for both adapters and for both refresh spinners to stop, so zero rows mean an
        // empty answer rather than one still on its way.
        idleUntil(() -> list(home, 0).getAdapter() != null && list(home, 1).getAdapter() != null
                && !pending.isRefreshing() && !urged.isRefreshing());
        assertEquals(0, list(home, 0).getCount());
        assertEquals(0, list(home, 1).getCount());
        assertEquals("0", counter(home, 0));
        assertEquals("0", counter(home, 1));
    }
}
