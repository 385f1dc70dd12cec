/*
 * Tests the My tab of MainActivity and the screens it leads to. These are the urge history list
 * and its detail, PersonInfoActivity's profile, password and avatar edits, and logging out. Tests
 * sign in, build activities with Robolectric and follow started intents to the next screen with
 * follow. They check both the views and the server's State users. Failures and refusals are staged
 * by swapping OkHttpUtils' client, by posting a logout straight to the server, or by storing an
 * unknown userid. MediaScanner is registered under MediaStore's authority only in the camera
 * tests.
 */
package com.zd.manageesb;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.zd.manageesb.activity.HistoryDetailActivity;
import com.zd.manageesb.activity.LoginActivity;
import com.zd.manageesb.activity.MyHistoryActivity;
import com.zd.manageesb.activity.PersonInfoActivity;
import com.zd.manageesb.api.ApiUrls;
import com.zd.manageesb.fragment.MyFragment;
import com.zd.manageesb.utils.PasswordUtils;
import com.zd.manageesb.utils.SharedPrefsUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, urge history, profile and password, avatar, log out. Seed users' password: abc123! */
public class MyTabTest extends AppTestBase {

    /**
     * Set by openMyTab; logOut waits for this activity to finish.
     */
    private MainActivity main;

    /** The device's media scanner: at targetSdk 28 the platform turns the camera's file:// output into its content:// uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Reads Robolectric's shared queue of started activities; each call removes the intent it
     * returns, so a second call sees the next start.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Server-side user by id; the checks below use 4 for pm and 2 for leader.
     */
    private static State.User user(int userid) {
        return server.state().user(userid);
    }

    /** Signs in, starts the main screen and opens the My tab. */
    private MyFragment openMyTab(String username) throws Exception {
        // Tab fragments stay in the manager after they are added, so the visible MyFragment is
        // picked and hidden instances are skipped.
        signIn(username);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.my));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment && !f.isHidden()) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no My tab");
    }

    /** Follows a started intent to its activity. */
    private static <T extends Activity> T follow(Class<T> cls) {
        // Fails unless the next started intent targets cls, then builds cls from that intent so
        // its extras reach the new screen.
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static View row(ListView list, int position) {
        // populateItems lays out the list's rows, so getChildAt returns a view for the position.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    @Test
    public void myTabShowsUser() throws Exception {
        MyFragment my = openMyTab("pm");
        View v = my.getView();
        // The fields fill only after the user info request returns, so the test waits until
        // company is non-empty.
        idleUntil(() -> ((TextView) v.findViewById(R.id.company)).getText().length() > 0);
        assertEquals("项目责任人", ((TextView) v.findViewById(R.id.company)).getText().toString());
        assertEquals("刘洋", ((TextView) v.findViewById(R.id.idName)).getText().toString());
        assertEquals("第一工程公司\u2014项目一部", ((TextView) v.findViewById(R.id.pro_company)).getText().toString());
        assertEquals("我的历史被催办回复", ((TextView) v.findViewById(R.id.myHistory)).getText().toString());
        assertTrue(server.hits("user/userInfo") > 0);
    }

    @Test
    public void urgerSeesUrgesMadeAndTheirDetail() throws Exception {
        // manager made urges, so the entry leads to the history of urges made, and the rows come
        // back newest first.
        MyFragment my = openMyTab("manager");
        click(my.getView().findViewById(R.id.myHistory));
        MyHistoryActivity history = follow(MyHistoryActivity.class);
        assertEquals("我的历史催办", text(history, R.id.base_title));
        ListView list = (ListView) history.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("the manager's two urges", 2, list.getCount());
        View newest = row(list, 0);
        assertEquals("大连甘井子66kV变电站扩建工程", ((TextView) newest.findViewById(R.id.proName)).getText().toString());
        assertEquals("催办时间：2026-12-14 10:00:00", ((TextView) newest.findViewById(R.id.text_urge_time_tv)).getText().toString());

        // Clicking row 1, the older urge, opens its detail; replyTV is filled only after the
        // detail request, hence the wait.
        click(row(list, 1));
        HistoryDetailActivity detail = follow(HistoryDetailActivity.class);
        idleUntil(() -> text(detail, R.id.replyTV).length() > 0);
        assertEquals("我的历史催办", text(detail, R.id.base_title));
        assertEquals("沈阳浑南220kV变电站新建工程", text(detail, R.id.proName));
        assertEquals("03-主体结构", text(detail, R.id.littleName));
        assertEquals("张伟", text(detail, R.id.nameTV));
        assertEquals("刘洋", text(detail, R.id.replyTV));
        assertTrue(text(detail, R.id.info).startsWith("钢结构构件到货延迟"));
    }

    @Test
    public void urgedLeadSeesAnsweredUrgesAndEmptyHistoryIsEmpty() throws Exception {
        // pm was urged three times, but only the one answered urge is listed, and its detail
        // carries the urged-side title.
        signIn("pm");
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        assertEquals("我的历史被催办回复", text(history, R.id.base_title));
        ListView list = (ListView) history.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("only the answered one of the lead's three urges", 1, list.getCount());
        click(row(list, 0));
        HistoryDetailActivity detail = follow(HistoryDetailActivity.class);
        assertEquals("我的历史被催办", text(detail, R.id.base_title));

        // Signing in again switches users; a fresh MyHistoryActivity reads the new login, and its
        // empty answer must leave an empty list with the spinner stopped.
        signIn("admin"); // urged nobody: 20308
        MyHistoryActivity empty = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        ListView emptyList = (ListView) empty.findViewById(R.id.listView);
        idleUntil(() -> emptyList.getAdapter() != null);
        assertEquals(0, emptyList.getCount());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) empty.findViewById(R.id.srView)).isRefreshing());
    }

    @Test
    public void failedHistoryRequestsStopTheSpinner() throws Exception {
        // Every request on the client throws IOException.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            throw new IOException("connection reset");
        }).build());
        // pm and manager load different history lists, and after the failure each screen's refresh
        // spinner must be stopped.
        for (String user : new String[] {"pm", "manager"}) { // the urged lead's list, and the urger's
            signIn(user);
            MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
            settle();
            assertFalse(user, ((SwipeRefreshLayout) history.findViewById(R.id.srView)).isRefreshing());
        }
    }

    @Test
    public void editProfileAndPassword() throws Exception {
        MyFragment my = openMyTab("pm");
        click(my.getView().findViewById(R.id.personalDetail));
        PersonInfoActivity info = follow(PersonInfoActivity.class);
        idleUntil(() -> text(info, R.id.phoneET).length() > 0);
        assertEquals("13800000004", text(info, R.id.phoneET));
        assertEquals("项目负责人", text(info, R.id.company));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_relative).getVisibility());

        ((EditText) info.findViewById(R.id.phoneET)).setText("13911112222");
        ((EditText) info.findViewById(R.id.remarkET)).setText("新备注");
        ((EditText) info.findViewById(R.id.edit_alter_pwd)).setText("new456#");
        ((EditText) info.findViewById(R.id.edit_affirm_pwd)).setText("new456#");
        // Saving sends phone, note and the matching new password in one userUpdate; user 4 then
        // stores the encrypted form of the new password.
        click(info.findViewById(R.id.head_right_text_button));
        idleUntil(() -> "信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13911112222", user(4).telphone);
        assertEquals("新备注", user(4).note);
        assertEquals(PasswordUtils.encrypt("new456#"), user(4).password);

        // a later save with the password fields empty, in the same login
        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        idleUntil(() -> text(again, R.id.phoneET).length() > 0);
        // The reset keeps the wait from matching the first save's toast.
        ShadowToast.reset();
        click(again.findViewById(R.id.head_right_text_button));
        idleUntil(() -> "信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Empty password fields in a later save leave the password changed earlier in the same
        // login unchanged.
        assertEquals("keeps the new password", PasswordUtils.encrypt("new456#"), user(4).password);
    }

    @Test
    public void savesRefusedByTheServerAreNotShownAsDone() throws Exception {
        // pm's screen shows the password block and leader's hides it, so both request shapes are
        // tried.
        for (String username : new String[] {"pm", "leader"}) { // with the password block, and without it
            signIn(username);
            int userid = SharedPrefsUtils.getInstance().get("userid", 0);
            PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
            idleUntil(() -> text(info, R.id.phoneET).length() > 0);
            ((EditText) info.findViewById(R.id.edit_alter_pwd)).setText("new456#");
            ((EditText) info.findViewById(R.id.edit_affirm_pwd)).setText("new456#");
            // the session ends at the server before the save
            new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.logoutUrl + userid).post(RequestBody.create(null,
                    "{\"token\":\"" + SharedPrefsUtils.getInstance().get("token", "") + "\"}")).build()).execute();
            ShadowToast.reset();
            click(info.findViewById(R.id.head_right_text_button));
            // After the server-side logout the save shows the expired-login dialog. The success
            // toast is not shown, and the password stays the encrypted PASSWORD.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("登录过期，请重新登录",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            assertNotEquals(username, "信息修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(PasswordUtils.encrypt(PASSWORD), user(userid).password);
            // The dialog is dismissed so that the next round's isShowing check can only pass for
            // that round's own dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void passwordRules() throws Exception {
        signIn("pm");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        idleUntil(() -> text(info, R.id.phoneET).length() > 0);
        EditText alter = (EditText) info.findViewById(R.id.edit_alter_pwd);
        EditText affirm = (EditText) info.findViewById(R.id.edit_affirm_pwd);
        int sent = server.hits("user/userUpdate");

        // "abc123" is refused as an invalid password, and two different entries are refused as a
        // mismatch. Both toasts are there without idling, and no userUpdate is sent.
        alter.setText("abc123");
        affirm.setText("abc123");
        click(info.findViewById(R.id.head_right_text_button));
        assertEquals("密码不合法", ShadowToast.getTextOfLatestToast());
        alter.setText("abc123#");
        affirm.setText("abc124#");
        click(info.findViewById(R.id.head_right_text_button));
        assertEquals("两次输入的密码不同,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("refused before any request", sent, server.hits("user/userUpdate"));

        alter.setText("");
        affirm.setText("");
        click(info.findViewById(R.id.head_right_text_button));
        // With both fields empty the update is sent once and succeeds, but user 4's password stays
        // the encrypted PASSWORD.
        idleUntil(() -> server.hits("user/userUpdate") == sent + 1 && "信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("empty fields keep the password", PasswordUtils.encrypt(PASSWORD), user(4).password);

        signIn("leader"); // menhu "0": no password block, only phone and note are sent
        PersonInfoActivity portal = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals(View.GONE, portal.findViewById(R.id.layout_relative).getVisibility());
        idleUntil(() -> text(portal, R.id.phoneET).length() > 0);
        ((EditText) portal.findViewById(R.id.remarkET)).setText("领导备注");
        click(portal.findViewById(R.id.head_right_text_button));
        idleUntil(() -> "领导备注".equals(user(2).note));
        assertEquals(PasswordUtils.encrypt(PASSWORD), user(2).password);
    }

    @Test
    public void changeAvatar() throws Exception {
        signIn("pm");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(info);
        // The provider is registered after the screen is built and before the camera result is
        // delivered.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);

        // camera: the shot goes to the crop; cancelling the crop changes nothing
        click(info.findViewById(R.id.ivHead));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wx_pay));
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with no data, and the app crops its own headtemp.tmp in the external
        // cache dir; a cancelled crop changes nothing.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(info.getExternalCacheDir(), "headtemp.tmp")), crop.getData());
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);

        // gallery: the picked image is cropped, shown and uploaded as the user's photo
        click(info.findViewById(R.id.ivHead));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_bao));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked image's Uri is passed to the crop unchanged, with a requested outputX of 300.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // Until the crop returns, user 4 keeps the seeded photo url.
        assertEquals("files/avatar_pm.png", user(4).photourl);
        // The crop's bitmap extra is written to 01.jpg in the cache dir and uploaded; the server
        // then stores a files/upload path.
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        idleUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String photo = user(4).photourl;
        assertTrue(photo.startsWith("files/upload"));
        // The bytes written to 01.jpg must equal what the server serves at baseUrl plus the new
        // photourl.
        byte[] sent = Files.readAllBytes(new File(info.getCacheDir(), "01.jpg").toPath());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.baseUrl + photo).build())
                .execute().body().bytes();
        assertArrayEquals(sent, served);
    }

    @Test
    public void refusedAvatarUploadIsNotShownAsDone() throws Exception {
        signIn("pm");
        // After sign-in the stored userid is changed to 99, a user the server does not have, so
        // the upload is refused.
        SharedPrefsUtils.getInstance().put("userid", 99); // a user the server does not know: it refuses the photo
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(info);
        click(info.findViewById(R.id.ivHead));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_bao));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal's toast is the only one shown, so no success toast appears before or after
        // it.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cameraShotReachesTheCropAfterTheScreenIsRecreated() throws Exception {
        signIn("pm");
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(controller.get().findViewById(R.id.ivHead));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wx_pay));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
        // recreate destroys the screen while the camera request is outstanding and builds a new
        // instance.
        controller.recreate(); // e.g. the system reclaimed the screen while the camera app was open
        PersonInfoActivity info = controller.get();
        // The result is delivered straight to the new instance with the camera's request code 3;
        // it must still start the crop on headtemp.tmp.
        info.onActivityResult(3, Activity.RESULT_OK, null); // the camera's answer (request code 3)
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(info.getExternalCacheDir(), "headtemp.tmp")), crop.getData());
    }

    @Test
    public void logOut() throws Exception {
        MyFragment my = openMyTab("pm");
        String token = SharedPrefsUtils.getInstance().get("token", "");
        int sent = server.hits("user/logout/4");
        click(my.getView().findViewById(R.id.backLogin));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // Cancelling the confirm dialog closes it and keeps the stored token.
        click(confirm.findViewById(R.id.cancel));
        assertFalse(confirm.isShowing());
        assertEquals(token, SharedPrefsUtils.getInstance().get("token", ""));

        click(my.getView().findViewById(R.id.backLogin));
        // Confirming sends exactly one logout for user 4, clears the token, finishes MainActivity
        // and starts LoginActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        idleUntil(() -> main.isFinishing());
        assertEquals(sent + 1, server.hits("user/logout/4"));
        assertEquals("", SharedPrefsUtils.getInstance().get("token", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The old token, posted straight to userInfo, must now be answered with the 20305 code.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.userInfoUrl)
                .post(RequestBody.create(null, "{\"token\":\"" + token + "\"}")).build()).execute().body().string();
        assertTrue("the old token is void", answer.contains("20305"));
    }
}
