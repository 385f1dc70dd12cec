/*
 * Opens MainActivity's Leader tab as seed users and checks its three pager pages: counts at
 * position 0, the start and completion bar chart at 1 and the plan execution pie chart at 2.
 * leaderPage signs in, shows the tab and stores the ViewPager in pager, which page later uses to
 * reach the other pages. Filter spinners fill through their own requests, so select and idleUntil
 * wait for options and chart data before asserting. Several tests add OkHttp interceptors to the
 * app's client to delay, block or empty chosen answers.
 */
package com.zd.manageesb;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Leader tab's counts, start/completion bar chart by month and plan execution pie chart. */
public class LeaderTest extends AppTestBase {

    /**
     * Set by leaderPage or by a test itself; page reads its positions from it.
     */
    private ViewPager pager;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user in, opens the Leader tab and shows its page at position. */
    private View leaderPage(String user, int position) throws Exception {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // leaderLL switches MainActivity to the Leader tab; the idle that follows lets the switch
        // run before leaderVP is looked up.
        main.findViewById(R.id.leaderLL).performClick();
        idle();
        pager = main.findViewById(R.id.leaderVP);
        pager.setCurrentItem(position);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The stacks of the bar chart's two bars, as "real,late|real,late". */
    private static String bars(BarChart chart) {
        // A single data set holds both bars: entry 0 is the start bar and entry 1 the completion
        // bar, each stacked from a real and a late value.
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        BarEntry start = set.getEntryForIndex(0);
        BarEntry end = set.getEntryForIndex(1);
        return Arrays.toString(start.getYVals()) + "|" + Arrays.toString(end.getYVals());
    }

    /** Picks a month in the month picker that showTime opens. */
    private static void pickMonth(View page, int year, int month) {
        page.findViewById(R.id.showTime).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The dialog's content has one root, whose first child is the container; the container's
        // child 1 holds the year and month wheels.
        ViewGroup container = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) container.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        // Clicking the container's first child applies the wheels' values; the tests then see
        // showTime updated, so 2026 and 6 give 2026-06.
        container.getChildAt(0).performClick();
    }

    /** Selects a filter once its options have arrived (each spinner's options come by their own request). */
    private static void select(View page, int spinner, int position) {
        Spinner filter = page.findViewById(spinner);
        // A position must exist among the options before setSelection, so the wait is for a count
        // above it.
        idleUntil(() -> filter.getCount() > position);
        filter.setSelection(position);
    }

    /** The page's view at position of the Leader pager last opened. */
    private View page(int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String slices(PieChart chart) {
        PieDataSet set = chart.getData().getDataSetByIndex(0);
        // Reads the label and value of the first two slices, as in 按计划完成 50.0, 延期完成 50.0.
        return set.getEntryForIndex(0).getLabel() + " " + set.getEntryForIndex(0).getY() + ", "
                + set.getEntryForIndex(1).getLabel() + " " + set.getEntryForIndex(1).getY();
    }

    @Test
    public void countsFollowTheFilters() throws Exception {
        View page = leaderPage("leader", 0);
        // 36.5 is leader's unfiltered length; waiting for it shows that the first count answer was
        // handled.
        idleUntil(() -> text(page, R.id.length).equals("36.5"));
        assertEquals("2", text(page, R.id.go));
        assertEquals("2", text(page, R.id.ok));
        assertEquals("559", text(page, R.id.capacity));

        select(page, R.id.citySpi, 2); // 大连市
        idleUntil(() -> text(page, R.id.length).equals("11.9"));
        assertEquals("1", text(page, R.id.go));
        assertEquals("1", text(page, R.id.ok));
        // Every figure drops to 大连市's share once the city filter is set.
        assertEquals("163", text(page, R.id.capacity));
    }

    @Test
    public void aOneBranchUserCountsItsBranchOnly() throws Exception {
        // The first count request, sent before any filter is set, answers last, as on a slow line.
        AtomicInteger counts = new AtomicInteger();
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // getAndIncrement gives 0 only to the first dimensionCount call, so only that answer
            // is held back.
            if (chain.request().url().encodedPath().endsWith("dimensionCount") && counts.getAndIncrement() == 0) {
                try {
                    // The sleep runs after proceed, so the server has already answered and only
                    // delivery to the app is 1.5 s late.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return response;
        }).build());
        View page = leaderPage("manager", 0);
        Spinner branches = page.findViewById(R.id.executeSpi);
        // manager's branch spinner fills with one option, its own branch.
        idleUntil(() -> branches.getCount() == 1);
        // settle also waits out the delayed first answer, so the figures read next are final.
        settle();
        assertEquals("第一工程公司", text(branches.getSelectedView(), R.id.pupulistTV));
        // These are the branch's figures: the late unfiltered answer did not replace them.
        assertEquals("2 1 24.5 523", text(page, R.id.go) + " " + text(page, R.id.ok) + " "
                + text(page, R.id.length) + " " + text(page, R.id.capacity));
    }

    @Test
    public void startAndCompletionBarsOfAMonth() throws Exception {
        View page = leaderPage("leader", 1);
        BarChart chart = page.findViewById(R.id.mBarChart);
        idleUntil(() -> chart.getData() != null);

        pickMonth(page, 2026, 6);
        assertEquals("2026-06", text(page, R.id.showTime));
        // Following bars: the start bar stacks real 1 and late 1, the completion bar real 0 and
        // late 1.
        idleUntil(() -> bars(chart).equals("[1.0, 1.0]|[0.0, 1.0]"));
        assertEquals(View.VISIBLE, chart.getVisibility());

        pickMonth(page, 2025, 1);
        TextView empty = page.findViewById(R.id.kong);
        // A month without projects shows kong and hides the chart.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("无相关工程", empty.getText().toString());
        assertEquals(View.GONE, chart.getVisibility());
    }

    @Test
    public void planExecutionPieOfTheChosenProjects() throws Exception {
        View page = leaderPage("leader", 2);
        PieChart chart = page.findViewById(R.id.pieChart);
        idleUntil(() -> chart.getData() != null);
        assertEquals("按计划完成 50.0, 延期完成 50.0", slices(chart));

        Spinner projects = page.findViewById(R.id.itemsSpi);
        // Six projects are offered before any filter is set.
        assertEquals(6, projects.getCount());
        projects.setSelection(2); // 大连金州66kV线路改造工程, finished late
        idleUntil(() -> slices(chart).equals("按计划完成 0.0, 延期完成 100.0"));

        select(page, R.id.xingzhiSpi, 3); // 大修技改工程: only 103, on plan
        idleUntil(() -> slices(chart).equals("按计划完成 100.0, 延期完成 0.0"));
        select(page, R.id.executeSpi, 1); // 第一工程公司: none of that type
        TextView none = page.findViewById(R.id.nul);
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("无相关工程", none.getText().toString());
        assertEquals(View.GONE, chart.getVisibility());
        // Under the type and branch filters, the project spinner narrows to a single entry.
        assertEquals(1, projects.getCount());
    }

    @Test
    public void filtersChangedMeanwhileAreFollowedOnReturn() throws Exception {
        View bars = leaderPage("leader", 1);
        BarChart barChart = bars.findViewById(R.id.mBarChart);
        // The four type options and page 1's chart data must both be in before the test moves on.
        idleUntil(() -> ((Spinner) bars.findViewById(R.id.xiangmuSpi)).getCount() == 4 && barChart.getData() != null);
        pager.setCurrentItem(2);
        View pie = page(2);
        PieChart pieChart = pie.findViewById(R.id.pieChart);
        idleUntil(() -> ((Spinner) pie.findViewById(R.id.xingzhiSpi)).getCount() == 4 && pieChart.getData() != null);
        // Ensures no filter request is still running when the server's data changes.
        settle();
        // Dropping the first option changes what a reload returns, so the later selections show
        // whether each page asked again.
        server.state().options.remove(0); // 新建工程 is offered no more

        pager.setCurrentItem(1); // come back: the filters are loaded again
        settle();
        // With option 0 removed, position 1 names 改扩建工程 only in the reloaded list.
        select(bars, R.id.xiangmuSpi, 1); // 改扩建工程: 102 and 104 started, 102 finished
        // Start real 2 and completion real 1 match 102 and 104 started and 102 finished.
        idleUntil(() -> bars(barChart).startsWith("[2.0, ") && bars(barChart).contains("|[1.0, "));
        pager.setCurrentItem(2);
        settle();
        // The pie page must also have reloaded, since its slices check the same position 1.
        select(pie, R.id.xingzhiSpi, 1); // 改扩建工程: 102 finished late
        idleUntil(() -> slices(pieChart).equals("按计划完成 0.0, 延期完成 100.0"));
    }

    @Test
    public void startStatsOfAnExpiredLoginShowTheDialog() throws Exception {
        signIn("leader");
        // The stored token is replaced after login, so the server rejects the statistics calls.
        SharedPrefsUtils.getInstance().put("token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.leaderLL).performClick();
        idle();
        pager = main.findViewById(R.id.leaderVP);
        pager.setCurrentItem(1);
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录过期，请重新登录", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The rejected call leaves the bar chart without data.
        assertEquals(null, ((BarChart) page(1).findViewById(R.id.mBarChart)).getData());
    }

    @Test
    public void chartsAnsweredAfterLeavingAreLetGo() throws Exception {
        // Both charts answer only after the user has left the screen.
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger bars = new AtomicInteger();
        AtomicInteger pies = new AtomicInteger();
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.endsWith("beginAndEndCount") || path.endsWith("executionState")) {
                (path.endsWith("beginAndEndCount") ? bars : pies).incrementAndGet();
                try {
                    // Caps the hold at 10 s, so a call cannot stay blocked indefinitely.
                    left.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            // proceed comes after the wait, so the server is asked only once the user has left.
            return chain.proceed(chain.request());
        }).build());
        signIn("leader");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.leaderLL).performClick();
        idle();
        pager = main.get().findViewById(R.id.leaderVP);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // Both pages must have sent their call before the activity is destroyed.
        idleUntil(() -> bars.get() > 0 && pies.get() > 0);
        main.pause().stop().destroy(); // the user leaves
        left.countDown();
        // settle lets both late answers reach the app; the test passes when handling them throws
        // nothing.
        settle();
    }

    @Test
    public void emptyFilterAnswersLeaveTheStatisticsShown() throws Exception {
        // Every pubapprList answer becomes an empty body, so no filter spinner gets options.
        emptyAnswers("pubapprList"); // the filter lists
        View counts = leaderPage("leader", 0);
        idleUntil(() -> text(counts, R.id.length).equals("36.5"));
        pager.setCurrentItem(1);
        BarChart barChart = page(1).findViewById(R.id.mBarChart);
        idleUntil(() -> barChart.getData() != null);
        pager.setCurrentItem(2);
        PieChart pieChart = page(2).findViewById(R.id.pieChart);
        idleUntil(() -> pieChart.getData() != null);
        settle();
        // The spinners stay empty while the counts and both charts still show data.
        assertEquals(0, ((Spinner) counts.findViewById(R.id.popuSpi)).getCount());
        assertEquals(0, ((Spinner) page(1).findViewById(R.id.xiangmuSpi)).getCount());
        assertEquals(0, ((Spinner) page(2).findViewById(R.id.xingzhiSpi)).getCount());
    }
}
