/*
 * Tests the material check of one project step in ProjectPlanActivity. This covers
 * ProjectPlanTwoFragment's list, where rows are ticked and then committed or cancelled;
 * ProjectPlanOneFragment's pass and reject buttons; and the read-only list another role sees. Each
 * test signs in, opens the task with open, waits for the fragment with tab and for the four rows
 * with rows, clicks, and then checks toasts and the server's State. Some tests mutate server state
 * directly; others swap OkHttpUtils' client for intercepting ones to stage failures and unusual
 * answers. The h2000dp qualifier gives a screen tall enough for the ListView to lay out all four
 * rows as children, which rows and text rely on.
 */
package com.zd.manageesb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.fragment.ProjectPlanOneFragment;
import com.zd.manageesb.fragment.ProjectPlanTwoFragment;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Material check of step 1042 (project 104): pm's tabbed task 4 ticks rows; wuzi's task 5 only reads. */
@Config(qualifiers = "h2000dp")
public class MaterialCheckTest extends AppTestBase {

    /**
     * Formatted once per class load in the same yyyy-MM-dd form as realtime; a commit stamps each
     * ticked row with the current day.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The task as WaitOneAdapter opens it. */
    private static ProjectPlanActivity open(int pendingId) {
        // Built the way the task list starts the screen: new-task and single-top flags plus
        // pendingId and the step's extras. processId 1042 and projectId 104 pick the step whose
        // materials server.state().materials holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("pendingId", pendingId);
        intent.putExtra("projName", "大连甘井子66kV变电站扩建工程");
        intent.putExtra("huanjie", "02-物资到货");
        intent.putExtra("processId", 1042);
        intent.putExtra("projectId", 104);
        return Robolectric.buildActivity(ProjectPlanActivity.class, intent).setup().get();
    }

    /**
     * The fragment may not exist right after setup, so tab idles until find returns one and then
     * looks it up again.
     */
    private static <T extends Fragment> T tab(ProjectPlanActivity act, Class<T> type) {
        idleUntil(() -> find(act, type) != null);
        return find(act, type);
    }

    /**
     * Returns the first fragment in the manager that is an instance of type, or null when none has
     * been added yet.
     */
    private static <T extends Fragment> T find(ProjectPlanActivity act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits until the list shows 4 rows (a new adapter when old is given) and returns it. */
    private static ListView rows(View root, Object old) {
        // With old null, the first adapter with four laid-out rows is accepted. With old set to
        // the adapter shown before a commit or cancel, only a new adapter is accepted, which
        // proves the list was reloaded.
        ListView list = root.findViewById(R.id.lvList);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter() != old && list.getChildCount() == 4);
        return list;
    }

    /**
     * Works only for rows that are current children of the list; getChildAt returns null for any
     * other row.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Answers the requests whose path contains the given one with this JSON, or fails them (json "fail") as with no network. */
    private static void answer(String path, AtomicReference<String> json) {
        // A request is intercepted only when its encoded path contains path and json is non-null.
        // Because json is an AtomicReference, a test can change the answer between screens without
        // registering again. The value "fail" throws IOException; any other string is returned as
        // the JSON body of a 200 response.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().contains(path) || json.get() == null) {
                return chain.proceed(chain.request());
            }
            if (json.get().equals("fail")) {
                throw new IOException("no network");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json.get())).build();
        }).build());
    }

    /** Nobody has checked the step's materials yet. */
    private static void uncheckedStep() {
        // Changes the server's Material objects in place, so every later list request sees all
        // rows unchecked, unmet and undated.
        for (State.Material m : server.state().materials) {
            m.ischeck = "0";
            m.istrue = "0";
            m.realtime = "";
        }
    }

    /** The user's session ends at the server (e.g. logged in elsewhere) while the screen is open. */
    private static void endSession() throws IOException {
        // Sends the logout for the stored userid and token straight to the server through a fresh
        // OkHttpClient, bypassing the app's client. The app keeps a token the server no longer
        // accepts; the response is closed at once.
        SharedPrefsUtils prefs = SharedPrefsUtils.getInstance();
        Request request = new Request.Builder().url(ApiUrls.logoutUrl + prefs.get("userid", 0))
                .post(RequestBody.create(null, "{\"token\":\"" + prefs.get("token", "") + "\"}")).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /**
     * Looks a material up in server state by materialid; an id that is not there fails the test
     * with an AssertionError.
     */
    private static State.Material material(int id) {
        for (State.Material m : server.state().materials) {
            if (m.materialid == id) {
                return m;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void tickedRowsCommitAsMet() throws Exception {
        signIn("pm");
        // In the seed data row 0 is met with its own date, row 2 is unmet with no date, and row 3
        // is pending.
        ProjectPlanActivity act = open(4);
        View two = tab(act, ProjectPlanTwoFragment.class).getView();
        ListView list = rows(two, null);
        // In the tabbed layout llVis is shown and scrollView is hidden.
        assertEquals(View.VISIBLE, act.findViewById(R.id.llVis).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.scrollView).getVisibility());
        assertEquals("复合绝缘子", text(list, 0, R.id.name));
        assertEquals("FXBW-66/100", text(list, 0, R.id.xinghao));
        assertEquals("360", text(list, 0, R.id.num));
        assertEquals("2026-11-25(计)", text(list, 0, R.id.plan_time));
        assertEquals("met rows show their own date", "2026-11-24(实)", text(list, 0, R.id.reality_time));
        assertEquals("已满足", text(list, 0, R.id.stateTV));
        assertEquals("未满足", text(list, 2, R.id.stateTV));
        assertEquals("无", text(list, 2, R.id.reality_time));
        assertEquals("待核查", text(list, 3, R.id.stateTV));

        // The start views in rows 2 and 3 are tick boxes; as the checks below show, these rows are
        // materials 403 and 404.
        click(list.getChildAt(2).findViewById(R.id.start));
        click(list.getChildAt(3).findViewById(R.id.start));
        // The adapter shown before the commit, so rows(two, shown) can wait for the reloaded list.
        Object shown = list.getAdapter();
        click(two.findViewById(R.id.commit));
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both ticked materials become checked, met and dated today, while the unticked met row
        // 401 keeps its earlier date.
        for (int id : new int[]{403, 404}) {
            assertEquals("1", material(id).ischeck);
            assertEquals("1", material(id).istrue);
            assertEquals(TODAY, material(id).realtime);
        }
        assertEquals("2026-11-24", material(401).realtime);

        list = rows(two, shown);
        assertEquals("已满足", text(list, 2, R.id.stateTV));
        assertEquals(TODAY + "(实)", text(list, 3, R.id.reality_time));

        // Because commit clears the ticks, this cancel sends no rows and 403 and 404 stay met.
        click(two.findViewById(R.id.button_cancel)); // nothing ticked since the commit
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("rows ticked before the commit are not sent again", "1", material(403).istrue);
        assertEquals("1", material(404).istrue);
    }

    @Test
    public void tickedRowsCancelAsUnmet() throws Exception {
        signIn("pm");
        ProjectPlanActivity act = open(4);
        View two = tab(act, ProjectPlanTwoFragment.class).getView();
        ListView list = rows(two, null);

        // Ticking row 0 (material 401, met and dated) and cancelling makes it checked but unmet
        // and clears its realtime.
        click(list.getChildAt(0).findViewById(R.id.start));
        Object shown = list.getAdapter();
        click(two.findViewById(R.id.button_cancel));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", material(401).ischeck);
        assertEquals("0", material(401).istrue);
        assertEquals("", material(401).realtime);
        // Material 402 was not ticked, so the cancel leaves it unchanged.
        assertEquals("the unticked rows stay", "1", material(402).istrue);

        list = rows(two, shown);
        assertEquals("未满足", text(list, 0, R.id.stateTV));
        assertEquals("无", text(list, 0, R.id.reality_time));
    }

    @Test
    public void firstCheckSendsEveryRowOnceWithItsOwnPlanTime() throws Exception {
        signIn("pm");
        // The step starts fully unchecked, so the first commit marks every row checked and unmet
        // even though none is ticked.
        uncheckedStep();
        View two = tab(open(4), ProjectPlanTwoFragment.class).getView();
        rows(two, null);
        click(two.findViewById(R.id.commit)); // nothing ticked: every row is checked and unmet
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        for (State.Material m : server.state().materials) {
            assertEquals("1", m.ischeck);
            assertEquals("0", m.istrue);
        }

        // The second round resets the step again and records each materialUpdate body before the
        // request goes to the server. A CopyOnWriteArrayList is used because the interceptor may
        // run on another thread while the test reads the list.
        uncheckedStep();
        List<String> sent = new CopyOnWriteArrayList<String>();
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("materialUpdate")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                sent.add(body.readUtf8());
            }
            return chain.proceed(chain.request());
        }).build());
        // A fresh screen is opened so that it loads the reset state and uses the recording client.
        two = tab(open(4), ProjectPlanTwoFragment.class).getView();
        ListView list = rows(two, null);
        click(list.getChildAt(0).findViewById(R.id.start));
        click(list.getChildAt(2).findViewById(R.id.start));
        // The reset means the wait below can only match the toast from the second commit.
        ShadowToast.reset();
        click(two.findViewById(R.id.commit));
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        int entries = 0;
        // The first recorded body's MaterialList must hold each of the four materials exactly
        // once, with that material's own submittime. istrue must be 1 only for 401 and 403, the
        // materials in ticked rows 0 and 2.
        for (JsonElement e : JsonParser.parseString(sent.get(0)).getAsJsonObject().getAsJsonArray("MaterialList")) {
            JsonObject entry = e.getAsJsonObject();
            State.Material m = material(entry.get("materialid").getAsInt());
            assertEquals(m.submittime, entry.get("submittime").getAsString());
            assertEquals(m.materialid == 401 || m.materialid == 403 ? 1 : 0, entry.get("istrue").getAsInt());
            entries++;
        }
        assertEquals("each row once", 4, entries);
        assertEquals("1", material(401).istrue);
        assertEquals("0", material(402).istrue);
        assertEquals("1", material(403).istrue);
    }

    @Test
    public void unloadedOrEmptyListCommitsSafely() throws Exception {
        signIn("pm");
        int updates = server.hits("material/materialUpdate");
        // Starts as "fail", so the first screen's materialList request throws and the screen shows
        // the load-failure toast with no rows.
        AtomicReference<String> list = new AtomicReference<String>("fail");
        answer("materialList/", list);
        View two = tab(open(4), ProjectPlanTwoFragment.class).getView();
        idleUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // With no list loaded, neither commit nor cancel sends a materialUpdate; settle lets any
        // stray request finish before the count is compared.
        click(two.findViewById(R.id.commit));
        click(two.findViewById(R.id.button_cancel));
        settle();
        assertEquals("nothing to send", updates, server.hits("material/materialUpdate"));

        // The same reference now answers every later list request with statusCode 200 and an empty
        // results array; on that screen both buttons still report success.
        list.set("{\"statusCode\":200,\"results\":[]}");
        View empty = tab(open(4), ProjectPlanTwoFragment.class).getView();
        settle();
        click(empty.findViewById(R.id.commit));
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        click(empty.findViewById(R.id.button_cancel));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commitAfterTheSessionEndedShowsTheExpiredDialog() throws Exception {
        signIn("pm");
        View two = tab(open(4), ProjectPlanTwoFragment.class).getView();
        ListView list = rows(two, null);
        // Row 2 is ticked before the session ends, so the commit carries a real row but the server
        // refuses the stale token.
        click(list.getChildAt(2).findViewById(R.id.start));
        endSession();
        click(two.findViewById(R.id.commit));
        // The refusal shows an AlertDialog with the expired-login message instead of the success
        // toast, and material 403 stays unmet.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("登录过期，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(ShadowToast.showedToast("提交成功"));
        assertEquals("0", material(403).istrue);
    }

    @Test
    public void passOrReturnOfATaskHandledMeanwhileShowsTheServersMessage() throws Exception {
        signIn("pm");
        ProjectPlanActivity act = open(4);
        View one = tab(act, ProjectPlanOneFragment.class).getView();
        // The kehu text appears only once the step details have loaded, so the buttons act on a
        // filled screen.
        idleUntil(() -> "电网公司".equals(((TextView) one.findViewById(R.id.kehu)).getText().toString()));
        // tasks.get(3) is the task opened as pendingId 4; state "1" marks it as already handled at
        // the server.
        server.state().tasks.get(3).state = "1";
        // Reject and pass both show the server's no-pending-task message; the screen stays open
        // and no push is recorded.
        click(one.findViewById(R.id.reject));
        idleUntil(() -> "暂无待办任务".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        click(one.findViewById(R.id.pass));
        idleUntil(() -> ShadowToast.showedToast("暂无待办任务")); // the photo upload may toast later
        assertFalse(act.isFinishing());
        assertEquals(0, server.state().pushes.size());
    }

    @Test
    public void passAnswerWithoutProcessListSendsNoPush() throws Exception {
        signIn("pm");
        // Only passProc is intercepted: its success answer has no process list in results, while
        // every other request reaches the server.
        answer("activiti/passProc", new AtomicReference<String>(
                "{\"statusCode\":200,\"statusMsg\":\"成功\",\"results\":{\"agree\":\"1\",\"procId\":\"45004\"}}"));
        ProjectPlanActivity act = open(4);
        View one = tab(act, ProjectPlanOneFragment.class).getView();
        idleUntil(() -> "电网公司".equals(((TextView) one.findViewById(R.id.kehu)).getText().toString()));
        click(one.findViewById(R.id.pass));
        // The screen still finishes with the success toast, but settle shows that no push reaches
        // the server.
        idleUntil(act::isFinishing);
        assertTrue(ShadowToast.showedToast("审批通过成功"));
        settle();
        assertEquals(0, server.state().pushes.size());
    }

    @Test
    public void stepPassesOnlyWhenAllMaterialsAreMet() throws Exception {
        signIn("pm");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProjectPlanActivity act = open(4);
        View one = tab(act, ProjectPlanOneFragment.class).getView();
        View two = tab(act, ProjectPlanTwoFragment.class).getView();
        ListView list = rows(two, null);
        idleUntil(() -> "电网公司".equals(((TextView) one.findViewById(R.id.kehu)).getText().toString()));

        // With rows 2 and 3 unmet, pass is refused with the unmet-materials toast, the task stays
        // in state "0" and the screen stays open.
        click(one.findViewById(R.id.pass));
        idleUntil(() -> "该环节物料未完全满足工程需求，暂不能完成流转".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.state().tasks.get(3).state);
        assertFalse(act.isFinishing());

        // Committing rows 2 and 3 as met makes all four materials met, which pass requires.
        click(list.getChildAt(2).findViewById(R.id.start));
        click(list.getChildAt(3).findViewById(R.id.start));
        click(two.findViewById(R.id.commit));
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // a photo for the step, renamed in its tile
        RecyclerView photos = one.findViewById(R.id.recycler);
        // Clicking the first photo tile starts a picker; its result is a file Uri pointing at a
        // three-byte file in the cache dir.
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(act).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_2.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling lets the picked photo be handled before the tile's et field is named; the
        // uploaded photo's name ends with that text plus ".jpg".
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et)).setText("到货验收");

        click(one.findViewById(R.id.pass));
        List<State.Photo> stepPhotos = server.state().step(1042).photoUrls;
        // The upload can finish after the screen, so the wait covers both the finishing and the
        // one photo on step 1042.
        idleUntil(() -> act.isFinishing() && stepPhotos.size() == 1);
        assertTrue(ShadowToast.showedToast("审批通过成功"));
        assertEquals("1", server.state().tasks.get(3).state);
        assertTrue(stepPhotos.get(0).name.endsWith("到货验收.jpg"));
    }

    @Test
    public void materialManagerOnlyReadsTheList() throws Exception {
        signIn("wuzi");
        // wuzi's task 5 shows the list in layout_wuliao instead of the tabs, with the button_list
        // bar hidden and no tick boxes.
        ProjectPlanActivity act = open(5);
        View wuliao = act.findViewById(R.id.layout_wuliao);
        ListView list = rows(wuliao, null);
        assertEquals(View.VISIBLE, wuliao.getVisibility());
        assertEquals(View.GONE, wuliao.findViewById(R.id.button_list).getVisibility());
        assertNull("rows have no tick box", list.getChildAt(0).findViewById(R.id.start));
        assertEquals("复合绝缘子", text(list, 0, R.id.name));
        assertEquals("2026-11-24(实)", text(list, 0, R.id.reality_time));
        assertEquals("已满足", text(list, 1, R.id.stateTV));
        assertEquals("2026-11-28(实)", text(list, 1, R.id.reality_time));
        assertEquals("未满足", text(list, 2, R.id.stateTV));
        assertEquals("待核查", text(list, 3, R.id.stateTV));
        // Row 1's view (met, with a date) is passed as convertView for row 3 (pending); the
        // adapter must clear the date rather than keep the text of the reused view.
        View reused = list.getAdapter().getView(3, list.getChildAt(1), list); // a met row's view, reused on scrolling
        assertEquals("a pending row shows no date", "", text(reused, R.id.reality_time));
    }
}
