/*
 * Walks the progress features under Robolectric. The overview's filter tab builds a query that
 * opens the project list, and a project row opens the two-page project screen. The basic-info page
 * shows photos, a playable record and a document, while the progress page is a WebView whose JS
 * bridge methods are called by reflection to open a step screen or urge a step. Activities the app
 * starts are read from recorded next-started intents and then built by hand. Several tests change
 * shared state (the OkHttp client, the stored token or the server session) to check how screens
 * behave on failed, empty or expired answers.
 */
package com.zd.manageesb;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import backend.State;

import com.zd.manageesb.activity.PhotoViewActivity;
import com.zd.manageesb.activity.PlanOverDetailActivity;
import com.zd.manageesb.activity.PlanOverviewActivity;
import com.zd.manageesb.activity.ScheduleImgActivity;
import com.zd.manageesb.activity.TbsActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Progress filters → project list → project detail (basic info; progress page → step, urge) → document.
 *  A phone-sized screen, so that the step screen's photo grid gets room. */
@Config(qualifiers = "w360dp-h640dp")
public class ProgressOverviewTest extends AppTestBase {

    /**
     * The name of project 101. It is passed in the intent and expected back as the title on both
     * the info page and the step screen.
     */
    private static final String HUNNAN = "沈阳浑南220kV变电站新建工程";

    private static void idle() {
        // Runs only the tasks already due on the main looper and does not move its clock, unlike
        // the idleFor calls used for playback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent a project row of PlanOverviewAdapter starts. */
    private static PlanOverDetailActivity openProject(String id, String percent, String name) {
        // The percent extra is shown as given on the info page, for example 55%.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanOverDetailActivity.class)
                .putExtra("projeID", id).putExtra("percent", percent).putExtra("proName", name);
        return Robolectric.buildActivity(PlanOverDetailActivity.class, intent).setup().get();
    }

    /** Page 0 (basic info) or 1 (progress page) of the project screen. */
    private static View page(PlanOverDetailActivity detail, int position) {
        ViewPager pager = detail.findViewById(R.id.detailVP);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Calls a method of the page's JS bridge as the page's script does. */
    private static void callBridge(WebView web, String method, String json) throws Exception {
        // The bridge is looked up under the name the page's script uses. The method is found by
        // name with a single String parameter, so a renamed bridge method, or one with other
        // parameters, fails here with NoSuchMethodException.
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method m = bridge.getClass().getMethod(method, String.class);
        // setAccessible lets the call go through even when the bridge's class is not public.
        m.setAccessible(true);
        // The call runs on the test thread. Tests read the dialog or toast it raises straight
        // after, without waiting on the looper.
        m.invoke(bridge, json);
    }

    /** The user's session ends at the server (e.g. logged in elsewhere) while the screen is open. */
    private static void endSession() throws IOException {
        SharedPrefsUtils prefs = SharedPrefsUtils.getInstance();
        // Posts a logout request with the stored user id in the path and the stored token in the
        // JSON body. The server then drops the session while the app still holds the token.
        Request request = new Request.Builder().url(ApiUrls.logoutUrl + prefs.get("userid", 0))
                .post(RequestBody.create(null, "{\"token\":\"" + prefs.get("token", "") + "\"}")).build();
        // A fresh OkHttpClient is used instead of the app's, so no interceptor a test installed
        // affects this call. The response is closed to release its connection.
        new OkHttpClient().newCall(request).execute().close();
    }

    private static Intent nextFromApp() {
        // Used where the intent is recorded on the application's shadow rather than on an
        // activity's, as happens for the clicks on adapter rows here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void filtersNarrowTheProjectList() throws Exception {
        signIn("leader");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager overview = main.findViewById(R.id.overviewVP);
        // Switching to the filter tab starts its loads. The wait below holds until the four
        // spinners have 4, 4, 3 and 4 entries.
        overview.setCurrentItem(1);
        View filters = ((FragmentPagerAdapter) overview.getAdapter()).getItem(1).getView();
        Spinner type = filters.findViewById(R.id.proXingzhiSpin);
        Spinner city = filters.findViewById(R.id.proPlanCitySpi);
        idleUntil(() -> type.getCount() == 4 && city.getCount() == 4
                && ((Spinner) filters.findViewById(R.id.proExecuteSpin)).getCount() == 3
                && ((Spinner) filters.findViewById(R.id.proVoltageSpin)).getCount() == 4);
        overview.setCurrentItem(0); // leave the tab and come back: the filters are loaded again
        overview.setCurrentItem(1);
        settle();
        // Entry 2 of the type and city spinners produces the condition line asserted below. The
        // other two spinners stay at their first entry, shown as 全部.
        type.setSelection(2);
        city.setSelection(2);
        // Idling lets the selection listeners run before the query button reads the spinners.
        idle();
        filters.findViewById(R.id.queryBtn).performClick();
        idle();

        Intent query = shadowOf(main).getNextStartedActivity();
        while (!new ComponentName(main, PlanOverviewActivity.class).equals(query.getComponent())) {
            query = shadowOf(main).getNextStartedActivity(); // after MainActivity's permission request
        }
        PlanOverviewActivity list = Robolectric.buildActivity(PlanOverviewActivity.class, query).setup().get();
        ListView rows = list.findViewById(R.id.listV);
        // The list loads through a request. Exactly two rows means only the two matching projects
        // are listed.
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("查询条件:改扩建工程+全部+大连市+全部", text(list.getWindow().getDecorView(), R.id.conditionTv));
        assertEquals("大连金州66kV线路改造工程", text(rows.getChildAt(0), R.id.textV));
        assertEquals("完成100%", text(rows.getChildAt(0), R.id.number));
        assertEquals("大连甘井子66kV变电站扩建工程", text(rows.getChildAt(1), R.id.textV));
        assertEquals("完成10%", text(rows.getChildAt(1), R.id.number));
        assertEquals("扩建2号主变", text(rows.getChildAt(1), R.id.timeTv));

        // Clicking the second row passes that project's id and percent, 104 and 10%, to the
        // project screen.
        rows.getChildAt(1).performClick();
        Intent detail = nextFromApp();
        assertEquals(PlanOverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("projeID"));
        assertEquals("10%", detail.getStringExtra("percent"));
    }

    @Test
    public void emptyFilterAnswersLeaveTheFiltersEmpty() throws Exception {
        // The filter list answers are emptied before the main screen loads, so each of the four
        // spinners must end with no entries rather than failing.
        emptyAnswers("pubapprList"); // the filter lists
        signIn("leader");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager overview = main.findViewById(R.id.overviewVP);
        overview.setCurrentItem(1);
        View filters = ((FragmentPagerAdapter) overview.getAdapter()).getItem(1).getView();
        settle();
        for (int id : new int[]{R.id.proXingzhiSpin, R.id.proExecuteSpin, R.id.proPlanCitySpi, R.id.proVoltageSpin}) {
            assertEquals(0, ((Spinner) filters.findViewById(id)).getCount());
        }
    }

    @Test
    public void projectListShowsNoDataOrExpiredLogin() throws Exception {
        signIn("leader");
        // This combination of filter extras matches no project, so the list is hidden and the
        // no-data text is shown.
        Intent query = new Intent(RuntimeEnvironment.getApplication(), PlanOverviewActivity.class)
                .putExtra("proXingzhi", "3").putExtra("proExecute", "0").putExtra("proPlanCity", "1")
                .putExtra("proVoltage", "0");
        PlanOverviewActivity list = Robolectric.buildActivity(PlanOverviewActivity.class, query).setup().get();
        TextView noData = list.findViewById(R.id.NoData);
        idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("无相关工程", noData.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.listV).getVisibility());

        // A stored token the server rejects makes the same query end in the expired-login dialog.
        // A second activity is built so the load runs again with that token.
        SharedPrefsUtils.getInstance().put("token", "expired");
        Robolectric.buildActivity(PlanOverviewActivity.class, query).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录过期，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void projectListStopsRefreshingWhenTheRequestFails() throws Exception {
        signIn("leader");
        // The original client is kept so the finally block can reinstall it, and later tests get
        // normal requests again.
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            // Only the project-list request fails. Sign-in has already happened, so it is
            // unaffected.
            if (chain.request().url().encodedPath().endsWith("scheduleList")) {
                throw new IOException("no connection");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Intent query = new Intent(RuntimeEnvironment.getApplication(), PlanOverviewActivity.class)
                    .putExtra("proXingzhi", "0").putExtra("proExecute", "0").putExtra("proPlanCity", "0")
                    .putExtra("proVoltage", "0");
            PlanOverviewActivity list = Robolectric.buildActivity(PlanOverviewActivity.class, query).setup().get();
            settle();
            // The refresh spinner must stop even when the list request throws.
            assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.planSrf)).isRefreshing());
        } finally {
            OkHttpUtils.initClient(client);
        }
    }

    @Test
    public void basicInfoShowsPhotosPlaysRecordAndOpensFile() throws Exception {
        signIn("leader");
        PlanOverDetailActivity detail = openProject("101", "55%", HUNNAN);
        View info = page(detail, 0);
        // The info fields arrive through a request, so the test waits until the project name is
        // filled in.
        idleUntil(() -> !text(info, R.id.contentNA).isEmpty());
        assertEquals(HUNNAN, text(info, R.id.contentNA));
        assertEquals("沈阳市浑南区", text(info, R.id.diquName));
        assertEquals("沈阳市浑南区创新路与智慧二街交汇处", text(info, R.id.xiangxiCity));
        assertEquals("辽宁诚信建设监理有限公司", text(info, R.id.city));
        assertEquals("55%", text(info, R.id.ok));
        // The view llLeader is visible for this user. projectLeadMayNotUrge expects it to be
        // hidden for the project lead.
        assertEquals(View.VISIBLE, info.findViewById(R.id.llLeader).getVisibility());

        GridView photos = info.findViewById(R.id.gridView);
        idleUntil(() -> photos.getChildCount() == 2);
        assertEquals("主变基础.png", text(photos.getChildAt(1), R.id.tv_gridView_item));
        // Clicking the second photo passes the full list of photo URLs in grid order together with
        // index 1, so the viewer opens on the photo that was clicked.
        photos.getChildAt(1).findViewById(R.id.iv_gridView_item).performClick();
        Intent viewer = nextFromApp();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(ApiUrls.baseUrl + "files/photo1.png", ApiUrls.baseUrl + "files/photo2.png"),
                viewer.getStringArrayListExtra("imageList"));
        assertEquals(1, viewer.getIntExtra("index", -1));

        // The record's URL is registered with a 4000 ms duration so the shadow player can prepare
        // it. The seek bar's maximum then takes that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiUrls.baseUrl + "files/record.amr"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        assertEquals(View.VISIBLE, info.findViewById(R.id.button_play).getVisibility());
        info.findViewById(R.id.button_play).performClick();
        idle();
        assertEquals("the record was prepared and started", 4000, ((SeekBar) info.findViewById(R.id.playSeekBar)).getMax());
        SeekBar bar = info.findViewById(R.id.playSeekBar);
        // The sleep is real time, not looper time. It gives the bar's timer its first run before
        // the looper clock is moved.
        Thread.sleep(200); // the bar's timer has run at the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the bar follows the playback (a background task may have moved the clock a frame further)
        idleUntil(() -> bar.getProgress() >= 1000 && bar.getProgress() < 2000);
        // Four more seconds of looper time pass the 4000 ms end, so the bar must rest exactly at
        // its maximum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idleUntil(() -> bar.getProgress() == 4000);

        assertEquals("施工组织设计.pdf", text(info, R.id.text_file_name));
        // Clicking the file name opens the document viewer with the file's full URL built on
        // baseUrl.
        info.findViewById(R.id.text_file_name).performClick();
        idle();
        Intent document = shadowOf(detail).getNextStartedActivity();
        assertEquals(TbsActivity.class.getName(), document.getComponent().getClassName());
        assertEquals(ApiUrls.baseUrl + "files/plan.pdf", document.getStringExtra("url"));
    }

    @Test
    public void progressPageOpensAStepAndUrgesIt() throws Exception {
        signIn("leader");
        PlanOverDetailActivity detail = openProject("101", "55%", HUNNAN);
        WebView web = page(detail, 1).findViewById(R.id.webView);
        // For this user and project the page loads progressPageUrl. The project lead in
        // projectLeadMayNotUrge gets progressAllPageUrl instead.
        idleUntil(() -> ApiUrls.progressPageUrl.equals(shadowOf(web).getLastLoadedUrl()));
        // The WebView shadow does not run the page, so the page is fetched separately. The test
        // checks that it holds the script function and the step data that the bridge calls below
        // reproduce.
        String html = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.progressPageUrl).build())
                .execute().body().string();
        assertTrue(html.contains("function getData(id)") && html.contains("\"processid\":1012"));

        // showJsOk, called with project 101 and scheduleid 1012, starts the step screen for that
        // step.
        callBridge(web, "showJsOk", "{\"projectId\":\"101\",\"scheduleid\":1012}");
        ScheduleImgActivity step = Robolectric.buildActivity(ScheduleImgActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View root = step.getWindow().getDecorView();
        idleUntil(() -> !text(root, R.id.okReckon).isEmpty());
        assertEquals(HUNNAN, text(root, R.id.contentName));
        assertEquals("02-基础施工", text(root, R.id.okReckon));
        assertEquals("进度说明: 主变及构支架基础浇筑完成，混凝土强度检测合格", text(root, R.id.scheduleInfo));
        GridView photos = step.findViewById(R.id.gridView);
        idleUntil(() -> photos.getChildCount() == 2);
        assertEquals("强度检测.png", text(photos.getChildAt(1), R.id.tv_gridView_item));

        // The urge count is taken first, so the test can check that exactly one urge is added and
        // read it by that index.
        int urges = server.state().urges.size();
        // The confirmation dialog names the step without its number prefix, so 03-主体结构 appears as
        // -主体结构.
        callBridge(web, "showJsCancel", "{\"delay\":1,\"projectId\":\"101\",\"name\":\"03-主体结构\",\"processid\":1013}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要对-主体结构-环节进行催办吗?", text(dialog.getWindow().getDecorView(), R.id.content));
        dialog.findViewById(R.id.ok).performClick();
        // The success toast has a space on each side, so the comparison must include them.
        idleUntil(() -> " 催办成功 ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(urges + 1, server.state().urges.size());
        State.Urge urge = server.state().urges.get(urges);
        assertEquals(1013, urge.processid);
        // The stored urge has the leader, user 2, as urger and the project's lead, user 4, as the
        // person urged.
        assertEquals("the leader urged", 2, urge.urger);
        assertEquals("the project's lead", 4, urge.urged);
    }

    @Test
    public void urgeAfterTheSessionEndedShowsTheExpiredDialog() throws Exception {
        signIn("leader");
        PlanOverDetailActivity detail = openProject("101", "55%", HUNNAN);
        WebView web = page(detail, 1).findViewById(R.id.webView);
        idleUntil(() -> ApiUrls.progressPageUrl.equals(shadowOf(web).getLastLoadedUrl()));
        int urges = server.state().urges.size();
        // The session ends after the page has loaded, so only the urge request meets the dead
        // token.
        endSession();
        callBridge(web, "showJsCancel", "{\"delay\":1,\"projectId\":\"101\",\"name\":\"03-主体结构\",\"processid\":1013}");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("登录过期，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The expired dialog replaces the success toast, and no urge reaches the server.
        assertFalse(ShadowToast.showedToast(" 催办成功 "));
        assertEquals(urges, server.state().urges.size());
    }

    @Test
    public void projectLeadMayNotUrge() throws Exception {
        // The project lead gets the other progress page. Urging a step only shows a no-permission
        // toast and stores nothing.
        signIn("pm");
        PlanOverDetailActivity detail = openProject("104", "10%", "大连甘井子66kV变电站扩建工程");
        WebView web = page(detail, 1).findViewById(R.id.webView);
        idleUntil(() -> ApiUrls.progressAllPageUrl.equals(shadowOf(web).getLastLoadedUrl()));
        int urges = server.state().urges.size();
        callBridge(web, "showJsCancel", "{\"delay\":1,\"projectId\":\"104\",\"name\":\"01-现场交底\",\"processid\":1041}");
        assertEquals("您没有权限进行催办操作", ShadowToast.getTextOfLatestToast());
        assertEquals(urges, server.state().urges.size());
        assertEquals(View.GONE, page(detail, 0).findViewById(R.id.llLeader).getVisibility());
    }

    @Test
    public void documentIsDownloadedOnceThenShown() throws Exception {
        signIn("leader");
        // Step 1011 of project 101 has one document attached.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleImgActivity.class)
                .putExtra("prijectId", "101").putExtra("scheduleid", 1011);
        ScheduleImgActivity step = Robolectric.buildActivity(ScheduleImgActivity.class, intent).setup().get();
        ListView files = step.findViewById(R.id.list_view);
        idleUntil(() -> files.getChildCount() == 1);
        assertEquals("施工技术交底记录.pdf", text(files.getChildAt(0), R.id.file_name));
        files.getChildAt(0).performClick();
        Intent open = nextFromApp();

        TbsActivity tbs = Robolectric.buildActivity(TbsActivity.class, open).setup().get();
        // The reader container gets a single child, a TextView whose text is the local path of the
        // opened file.
        ViewGroup reader = (ViewGroup) ((ViewGroup) tbs.findViewById(R.id.tbsView)).getChildAt(0);
        idleUntil(() -> reader.getChildCount() == 1);
        String path = ((TextView) reader.getChildAt(0)).getText().toString();
        assertTrue(path, path.endsWith("/download/test/document/plan.pdf"));
        // The downloaded copy must match the server's stub file byte for byte, and the loading
        // dialog must be closed once it is shown.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/plan.pdf")), Files.readAllBytes(new File(path).toPath()));
        assertFalse(tbs.loadingDialog.isShowing());

        // The hit count is taken before a second viewer opens the same intent. The path must show
        // at once, without a wait, and the count must not grow, so the stored copy is reused.
        int downloads = server.hits("files/plan.pdf");
        TbsActivity again = Robolectric.buildActivity(TbsActivity.class, open).setup().get();
        ViewGroup kept = (ViewGroup) ((ViewGroup) again.findViewById(R.id.tbsView)).getChildAt(0);
        assertEquals("the stored copy is shown at once", path, ((TextView) kept.getChildAt(0)).getText().toString());
        assertEquals(downloads, server.hits("files/plan.pdf"));
    }

    @Test
    public void unknownStepShowsNothingAndAMissingDocumentEndsTheWait() throws Exception {
        signIn("leader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleImgActivity.class)
                .putExtra("prijectId", "101").putExtra("scheduleid", 1041); // a step of another project
        ScheduleImgActivity step = Robolectric.buildActivity(ScheduleImgActivity.class, intent).setup().get();
        settle();
        // A step id that belongs to another project leaves the step fields empty.
        assertEquals("", text(step, R.id.okReckon));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TbsActivity.class)
                .putExtra("url", ApiUrls.baseUrl + "files/removed.pdf");
        TbsActivity tbs = Robolectric.buildActivity(TbsActivity.class, open).setup().get();
        settle();
        // A file missing on the server is still requested exactly once, and the loading dialog
        // must close instead of waiting forever.
        assertEquals(1, server.hits("files/removed.pdf"));
        assertFalse(tbs.loadingDialog.isShowing());
    }
}
