/*
 * Robolectric tests of the leader's safety/quality screens: the four filter spinners of SQFragment
 * inside MainActivity's overview, the SQQueryActivity result list, the quality web page in
 * SQDetailActivity with its JavaScript bridge, the WebJSInfoActivity item detail and
 * PhotoViewActivity. A test moves from one screen to the next by taking the Intent the shadow
 * recorded as started and building the next activity from it, so the extras each screen passes on
 * are checked along the way. Failure cases empty the server's filter answers, install an OkHttp
 * client whose interceptor throws on every request, or store an expired token in SharedPrefsUtils
 * before a screen loads.
 */
package com.zd.manageesb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.activity.PhotoViewActivity;
import com.zd.manageesb.activity.SQDetailActivity;
import com.zd.manageesb.activity.SQQueryActivity;
import com.zd.manageesb.activity.WebJSInfoActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.fragment.ProjectQualityFragment;
import com.zd.manageesb.fragment.SQFragment;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety/quality filters and project list; quality page bridge → item detail → photo viewer. */
public class SafetyQualityTest extends AppTestBase {

    /**
     * Returns the first fragment of the given type in list order. It throws AssertionError with
     * the type's simple name when none matches, so a missing fragment fails the test with a clear
     * message instead of a null pointer later.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void filtersNarrowTheProjectList() throws Exception {
        signIn("leader");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment overview = main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        // The SQFragment sits in the child fragment manager of the fragment in fragmentLayout, not
        // in the activity's own manager.
        View sq = fragment(overview.getChildFragmentManager().getFragments(), SQFragment.class).getView();
        Spinner type = sq.findViewById(R.id.popuSpin);
        // The four spinners fill from separate answers, so the wait lasts until all of them hold
        // their full counts of 4, 3, 4 and 4.
        idleUntil(() -> type.getCount() == 4 && ((Spinner) sq.findViewById(R.id.executeSpin)).getCount() == 3
                && ((Spinner) sq.findViewById(R.id.citySpin)).getCount() == 4
                && ((Spinner) sq.findViewById(R.id.voltageSpin)).getCount() == 4);
        ViewPager tabs = main.findViewById(R.id.overviewVP);
        tabs.setCurrentItem(1); // leave the tab and come back: the filters are loaded again
        tabs.setCurrentItem(0);
        // Leaving the tab and coming back reloads the filters, so settle() lets that reload finish
        // before selections are made; otherwise they could be reset.
        settle();
        type.setSelection(2); // 改扩建工程
        ((Spinner) sq.findViewById(R.id.citySpin)).setSelection(2); // 大连市
        // Idling runs the selection listeners, so the chosen values are in place before the query
        // button reads them.
        shadowOf(Looper.getMainLooper()).idle();
        sq.findViewById(R.id.queryBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The query screen is built from the Intent that the button started from main.
        SQQueryActivity query = Robolectric.buildActivity(SQQueryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = query.findViewById(R.id.listV);
        // Rows are added after the answer arrives. With two children, the second is the matching
        // project row that the assertions read.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // The two spinners left untouched appear as "全部" in the condition text.
        assertEquals("查询条件:改扩建工程+全部+大连市+全部", text(query, R.id.conditionTv));
        View row = list.getChildAt(1);
        assertEquals("大连甘井子66kV变电站扩建工程", text(row, R.id.projectID));
        assertEquals("参与人数: 3", text(row, R.id.takePart));
        assertEquals("计划完成时间: 2027-10-31", text(row, R.id.planTimeOk));

        // Clicking the row starts the detail screen with the project's id and completion percent
        // as string extras.
        row.performClick();
        Intent detail = shadowOf(query).getNextStartedActivity();
        assertEquals(SQDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("projectid"));
        assertEquals("10%", detail.getStringExtra("completePercent"));
    }

    @Test
    public void emptyFilterAnswersLeaveTheFiltersEmpty() throws Exception {
        emptyAnswers("pubapprList"); // the filter lists
        signIn("leader");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment overview = main.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        View sq = fragment(overview.getChildFragmentManager().getFragments(), SQFragment.class).getView();
        // settle() lets the empty filter answers be applied before the counts are read, so zero
        // means empty answers rather than answers not yet arrived.
        settle();
        for (int id : new int[]{R.id.popuSpin, R.id.executeSpin, R.id.citySpin, R.id.voltageSpin}) {
            assertEquals(0, ((Spinner) sq.findViewById(id)).getCount());
        }
    }

    @Test
    public void itemClickOpensTheRowsProjectAndAFailedListStopsTheSpinner() throws Exception {
        signIn("leader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SQQueryActivity.class)
                .putExtra("xingzhi", "0").putExtra("danwei", "0").putExtra("diqu", "0").putExtra("dianya", "0");
        SQQueryActivity query = Robolectric.buildActivity(SQQueryActivity.class, intent).setup().get();
        ListView list = query.findViewById(R.id.listV);
        // The extras of "0" select every filter value, so the list has more than one child.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
        // A click on the row view and a list item click are both checked, and each must start a
        // detail Intent with the same projectid, proNmae and completePercent.
        list.getChildAt(1).performClick();
        Intent tapped = shadowOf(query).getNextStartedActivity();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1)); // e.g. chosen with a keyboard
        Intent clicked = shadowOf(query).getNextStartedActivity();
        assertEquals(SQDetailActivity.class.getName(), clicked.getComponent().getClassName());
        assertEquals(tapped.getStringExtra("projectid"), clicked.getStringExtra("projectid"));
        assertEquals(tapped.getStringExtra("proNmae"), clicked.getStringExtra("proNmae"));
        assertEquals(tapped.getStringExtra("completePercent"), clicked.getStringExtra("completePercent"));

        // The replacing client fails every request, so the second query screen's list load fails.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            throw new IOException("connection reset");
        }).build());
        SQQueryActivity failed = Robolectric.buildActivity(SQQueryActivity.class, intent).setup().get();
        settle();
        // After the failed load, the swipe refresh indicator must have stopped.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) failed.findViewById(R.id.srfLisView)).isRefreshing());
    }

    @Test
    public void noMatchShowsNoDataAndExpiredTokenShowsDialog() throws Exception {
        signIn("leader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SQQueryActivity.class)
                .putExtra("xingzhi", "3").putExtra("danwei", "0").putExtra("diqu", "0").putExtra("dianya", "3");
        SQQueryActivity query = Robolectric.buildActivity(SQQueryActivity.class, intent).setup().get();
        idleUntil(() -> query.findViewById(R.id.nullTV).getVisibility() == View.VISIBLE);
        assertEquals("无相关工程", text(query, R.id.nullTV));
        assertEquals(View.GONE, query.findViewById(R.id.listV).getVisibility());

        // The expired token is stored before the second screen is built, so its first request
        // already carries it.
        SharedPrefsUtils.getInstance().put("token", "expired-token");
        SQQueryActivity expired = Robolectric.buildActivity(SQQueryActivity.class, intent).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录过期，请重新登录", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Confirming the dialog starts LoginActivity, which is read from the application's shadow,
        // and finishes the query screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }

    @Test
    public void qualityPageOpensItemDetailAndPhotoViewer() throws Exception {
        signIn("leader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SQDetailActivity.class)
                .putExtra("projectid", "101").putExtra("proNmae", "沈阳浑南220kV变电站新建工程")
                .putExtra("completePercent", "55%");
        SQDetailActivity detail = Robolectric.buildActivity(SQDetailActivity.class, intent).setup().get();
        View quality = fragment(detail.getSupportFragmentManager().getFragments(), ProjectQualityFragment.class)
                .getView();
        // okTV shows the completePercent extra unchanged.
        assertEquals("55%", text(quality, R.id.okTV));
        WebView web = quality.findViewById(R.id.webView);
        assertEquals(ApiUrls.qualityPageUrl, shadowOf(web).getLastLoadedUrl());
        // The page is fetched directly with a plain OkHttpClient to check that the served HTML has
        // the getData function and the item label the bridge call stands in for.
        String page = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.qualityPageUrl).build())
                .execute().body().string();
        assertTrue(page.contains("function getData(id)") && page.contains("01-基础验收"));

        // What the page's item does when tapped (Robolectric runs no page script)
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method showJsOk = bridge.getClass().getMethod("showJsOk", String.class);
        // setAccessible lets reflection invoke the method even if the bridge class is not public.
        showJsOk.setAccessible(true);
        // The JSON names project 101 and schedule 1016, which the started item screen loads.
        showJsOk.invoke(bridge, "{\"projectId\":\"101\",\"scheduleid\":1016}");
        WebJSInfoActivity info = Robolectric.buildActivity(WebJSInfoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        GridView grid = info.findViewById(R.id.gridView);
        // The grid fills after the item answer arrives. Its second cell is the photo named in the
        // later assertions.
        idleUntil(() -> grid.getChildCount() == 2);
        assertEquals("沈阳浑南220kV变电站新建工程", text(info, R.id.contentName));
        assertEquals("01-基础验收", text(info, R.id.okReckon));
        assertEquals("施工单位公司级专检报告", text(info, R.id.reportInfo));
        assertEquals("验收合格", text(info, R.id.finishDateTV));
        assertEquals("刘洋", text(info, R.id.text_approver));
        assertEquals(1, ((ListView) info.findViewById(R.id.list_view)).getAdapter().getCount());
        assertEquals("钢筋保护层.png", text(grid.getChildAt(1), R.id.tv_gridView_item));

        // Tapping the image at grid position 1 opens the viewer on that same photo.
        grid.getChildAt(1).findViewById(R.id.iv_gridView_item).performClick();
        Intent photos = shadowOf(info).getNextStartedActivity();
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        ViewPager pager = viewer.findViewById(R.id.photoView);
        // The viewer starts at index 1, the tapped cell, out of two pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("one page a photo", 2, pager.getAdapter().getCount());
        // Image URLs are baseUrl joined with the stored photourl, and the name list keeps the same
        // order.
        assertEquals(ApiUrls.baseUrl + "files/photo3.png", photos.getStringArrayListExtra("imageList").get(1));
        assertEquals("钢筋保护层.png", photos.getStringArrayListExtra("imageName").get(1));
    }

    @Test
    public void itemDetailOfAnUnknownItemShowsNothing() throws Exception {
        signIn("leader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebJSInfoActivity.class)
                .putExtra("prijectId", "101").putExtra("scheduleid", 1041); // an item of another project
        WebJSInfoActivity info = Robolectric.buildActivity(WebJSInfoActivity.class, intent).setup().get();
        settle();
        // An unknown item leaves okReckon empty instead of showing another project's data.
        assertEquals("", text(info, R.id.okReckon));
    }
}
