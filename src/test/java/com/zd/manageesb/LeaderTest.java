package com.zd.manageesb;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21-J23: the Leader tab's counts, start/completion bar chart by month and plan execution pie chart. */
public class LeaderTest extends AppTestBase {

    private ViewPager pager;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user in, opens the Leader tab and shows its page at position. */
    private View leaderPage(String user, int position) throws Exception {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.leaderLL).performClick();
        idle();
        pager = main.findViewById(R.id.leaderVP);
        pager.setCurrentItem(position);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The stacks of the bar chart's two bars, as "real,late|real,late". */
    private static String bars(BarChart chart) {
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
        ViewGroup container = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) container.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        container.getChildAt(0).performClick();
    }

    /** Selects a filter once its options have arrived (each spinner's options come by their own request). */
    private static void select(View page, int spinner, int position) {
        Spinner filter = page.findViewById(spinner);
        idleUntil(() -> filter.getCount() > position);
        filter.setSelection(position);
    }

    private static String slices(PieChart chart) {
        PieDataSet set = chart.getData().getDataSetByIndex(0);
        return set.getEntryForIndex(0).getLabel() + " " + set.getEntryForIndex(0).getY() + ", "
                + set.getEntryForIndex(1).getLabel() + " " + set.getEntryForIndex(1).getY();
    }

    @Test
    public void countsFollowTheFilters() throws Exception {
        View page = leaderPage("leader", 0);
        idleUntil(() -> text(page, R.id.length).equals("36.5"));
        assertEquals("2", text(page, R.id.go));
        assertEquals("2", text(page, R.id.ok));
        assertEquals("559", text(page, R.id.capacity));

        select(page, R.id.citySpi, 2); // 大连市
        idleUntil(() -> text(page, R.id.length).equals("11.9"));
        assertEquals("1", text(page, R.id.go));
        assertEquals("1", text(page, R.id.ok));
        assertEquals("163", text(page, R.id.capacity));
    }

    @Test
    public void aOneBranchUserCountsItsBranchOnly() throws Exception {
        // The first count request, sent before any filter is set, answers last, as on a slow line.
        AtomicInteger counts = new AtomicInteger();
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (chain.request().url().encodedPath().endsWith("dimensionCount") && counts.getAndIncrement() == 0) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return response;
        }).build());
        View page = leaderPage("manager", 0);
        Spinner branches = page.findViewById(R.id.executeSpi);
        idleUntil(() -> branches.getCount() == 1);
        settle();
        assertEquals("第一工程公司", text(branches.getSelectedView(), R.id.pupulistTV));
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
        idleUntil(() -> bars(chart).equals("[1.0, 1.0]|[0.0, 1.0]"));
        assertEquals(View.VISIBLE, chart.getVisibility());

        pickMonth(page, 2025, 1);
        TextView empty = page.findViewById(R.id.kong);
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
        assertEquals(1, projects.getCount());
    }
}
