/*
 * Robolectric tests that open SafetyWaitActivity for pm's pending task 1 and check what reaches
 * the fake server after approving or returning it. openTask() launches the screen and waits for
 * the loaded content. step() reads step 1017 from the server's current state on each call. Tests
 * pick a report type, answer the photo picker with multi-item ClipData and the file chooser with
 * single URIs, then click via to approve or dismiss to return, and poll until the activity
 * finishes and the push is recorded. Failure paths delete a picked file before its upload or
 * install an interceptor that fails passProc requests, restoring the original client in a finally
 * block. Captions typed into photo rows end up as the suffix of the uploaded photo names.
 */
package com.zd.manageesb;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import backend.State;

import com.zd.manageesb.activity.SafetyWaitActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A safety/quality task (pm's pending task 1, step 1017): detail, report type, photos, documents, approve, return. */
public class SafetyTaskTest extends AppTestBase {

    private static SafetyWaitActivity openTask() throws Exception {
        signIn("pm");
        // as WaitOneAdapter starts it for a 质量 row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafetyWaitActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("pendingId", 1);
        // Only pendingId is passed; the project and step details come from the server.
        SafetyWaitActivity task = Robolectric.buildActivity(SafetyWaitActivity.class, intent).setup().get();
        // Waiting for the project name means the task detail has been applied before any field is
        // asserted.
        idleUntil(() -> text(task, R.id.content).equals("沈阳浑南220kV变电站新建工程"));
        return task;
    }

    private static State.Step step() {
        // The state is read again on every call, so assertions made after an upload see the
        // server's current step.
        return server.state().step(1017);
    }

    @Test
    public void approveUploadsPhotosAndDocumentsPassesAndPushes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SafetyWaitActivity task = openTask();
        assertEquals("02-主体结构验收", text(task, R.id.huanjieName));
        assertEquals("电网公司", text(task, R.id.kehu));
        assertEquals("2026-11-20", text(task, R.id.staDate));
        assertEquals("待验收", text(task, R.id.finishDate));
        assertEquals(View.VISIBLE, task.findViewById(R.id.dismiss).getVisibility());

        ((Spinner) task.findViewById(R.id.spinner)).setSelection(1);
        // Idling runs the spinner's selection listener. Selection 1 becomes the step's reportName
        // once the approval goes through.
        shadowOf(Looper.getMainLooper()).idle();

        // photos: the add tile opens the picker, which answers with two images
        RecyclerView recycler = task.findViewById(R.id.recycler);
        click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(task).getNextStartedActivity();
        // The picker is started with ACTION_GET_CONTENT, and several photos come back in one
        // result through ClipData.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        // The first item goes through newRawUri with an empty label, and addItem appends the
        // second, so both arrive in one result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(file("crack.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(file("rebar.jpg"))));
        picked.setClipData(clip);
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // Three items: two photos and the add tile.
        assertEquals(3, recycler.getAdapter().getItemCount());

        // a document for the first file slot
        click(task.findViewById(R.id.text_file_name));
        Intent chooser = shadowOf(task).getNextStartedActivity();
        shadowOf(task).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("report.pdf"))));
        assertEquals("report.pdf", text(task, R.id.text_file_name));

        // via is the approve button. The wait covers two photo uploads, one file upload and the
        // push.
        click(task.findViewById(R.id.via));
        idleUntil(() -> task.isFinishing() && step().photoUrls.size() == 2 && step().fileUrls.size() == 1
                && server.state().pushes.size() == 1);
        assertTrue(ShadowToast.showedToast("审批通过成功"));
        assertEquals("1", server.state().tasks.get(0).state);
        // After approval the step status is "2", while a return leaves it at "1" (see the last
        // test).
        assertEquals("2", step().status);
        assertEquals("监理初检报告", step().reportName);
        assertEquals("刘洋", step().submitUser);
        assertTrue(step().photoUrls.get(0).name.endsWith("crack.jpg"));
        assertTrue(step().photoUrls.get(1).name.endsWith("rebar.jpg"));
        assertEquals("report.pdf", step().fileUrls.get(0).name);
        State.Push push = server.state().pushes.get(0);
        assertEquals("45001", push.procId);
        assertEquals("1", push.agree);
        assertEquals(2, push.userids.size()); // the leader and the branch's manager
    }

    /** Picks a file for a label, as the file chooser answers. */
    private static void pickDocument(SafetyWaitActivity task, int label, File file) {
        // Any label that opens the chooser can be passed; the chosen file's name then shows in
        // that label.
        click(task.findViewById(label));
        Intent chooser = shadowOf(task).getNextStartedActivity();
        shadowOf(task).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void approveUploadsEachPhotoAndTheLastDocumentOfALabel() throws Exception {
        SafetyWaitActivity task = openTask();
        RecyclerView recycler = task.findViewById(R.id.recycler);
        click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(task).getNextStartedActivity();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(file("wall.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(file("roof.jpg"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // both photos get the same caption, then the first caption is cleared to be retyped
        caption(recycler, 1, "墙面");
        caption(recycler, 0, "墙面");
        caption(recycler, 0, "");
        // a document for the first label, then another one instead of it
        pickDocument(task, R.id.text_file_name, file("draft.pdf"));
        pickDocument(task, R.id.text_file_name, file("final.pdf"));

        click(task.findViewById(R.id.via));
        idleUntil(() -> task.isFinishing() && server.state().pushes.size() == 1);
        assertEquals(2, step().photoUrls.size());
        // A photo with an empty caption keeps its picked file name, while the captioned one is
        // renamed to its caption.
        assertTrue(step().photoUrls.get(0).name.endsWith("wall.jpg"));
        assertTrue(step().photoUrls.get(1).name.endsWith("墙面.jpg"));
        assertEquals(1, step().fileUrls.size());
        assertEquals("final.pdf", step().fileUrls.get(0).name);
    }

    /**
     * Types text into the caption field of the row at that adapter position.
     */
    private static void caption(RecyclerView recycler, int position, String text) {
        ((EditText) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et)).setText(text);
    }

    @Test
    public void failedUploadOrApprovalKeepsTheTaskOpen() throws Exception {
        SafetyWaitActivity task = openTask();
        File report = file("report.pdf");
        pickDocument(task, R.id.text_file_name, report);
        // The deleted file makes its upload fail, so the approval is never sent and the task stays
        // at "0".
        assertTrue(report.delete()); // gone before the upload
        click(task.findViewById(R.id.via));
        idleUntil(() -> ShadowToast.showedToast("上传失败"));
        settle();
        assertFalse(task.isFinishing());
        assertEquals("0", server.state().tasks.get(0).state);

        // the uploads go through, the approval does not reach the server
        pickDocument(task, R.id.text_file_name, file("report.pdf"));
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // Only passProc fails: uploads go through but the approval request throws.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("passProc")) {
                throw new IOException("no connection");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            click(task.findViewById(R.id.via));
            // The failed approval shows "审批通过失败", and the screen stays open.
            idleUntil(() -> ShadowToast.showedToast("审批通过失败"));
        } finally {
            OkHttpUtils.initClient(client);
        }
        assertFalse(task.isFinishing());
        assertEquals("0", server.state().tasks.get(0).state);

        // meanwhile the task was approved elsewhere: the server's answer is shown
        server.state().tasks.get(0).state = "1";
        // Dismiss returns a task the server already marks handled, so the server's message is
        // shown and no push is sent.
        click(task.findViewById(R.id.dismiss));
        settle();
        assertEquals("暂无待办任务", ShadowToast.getTextOfLatestToast());
        assertFalse(task.isFinishing());
        assertEquals(0, server.state().pushes.size());
    }

    @Test
    public void captionsStayWithTheirPhotosAfterADelete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SafetyWaitActivity task = openTask();
        RecyclerView recycler = task.findViewById(R.id.recycler);
        click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(task).getNextStartedActivity();
        // Seven photos go past the five-row limit named in the comment below.
        String[] captions = {"裂缝", "钢筋", "墙面", "梁底", "柱脚", "楼板", "屋面"};
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(file("p0.jpg")));
        for (int i = 1; i < captions.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(file("p" + i + ".jpg"))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < captions.length; i++) {
            // Each row gets its own caption before the delete, so a caption shift would show in
            // the checks.
            caption(recycler, i).setText(captions[i]);
        }

        // with more than five photos the rows rebound after a delete get other rows' holders
        click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del));
        for (int i = 1; i < captions.length; i++) {
            // After position 0 is deleted, each remaining caption moves up by one position,
            // staying with its photo.
            assertEquals(captions[i], caption(recycler, i - 1).getText().toString());
        }
        // Retyping the new first caption must change only that photo's name.
        caption(recycler, 0).setText("主筋");

        click(task.findViewById(R.id.via));
        // Six photos remain after the delete, so the wait ends once captions.length - 1 are
        // uploaded.
        idleUntil(() -> task.isFinishing() && step().photoUrls.size() == captions.length - 1);
        assertTrue(step().photoUrls.get(0).name.endsWith("主筋.jpg"));
        for (int i = 2; i < captions.length; i++) {
            // The photos at positions 1 onward carry captions 2 to 6 in their names, in order.
            assertTrue(step().photoUrls.get(i - 1).name.endsWith(captions[i] + ".jpg"));
        }
    }

    private static EditText caption(RecyclerView recycler, int position) {
        // Returns the caption field itself, so callers can either set or read its text.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et);
    }

    @Test
    public void returnMarksTheTaskReturnedAndPushes() throws Exception {
        SafetyWaitActivity task = openTask();
        click(task.findViewById(R.id.dismiss));
        idleUntil(() -> task.isFinishing() && server.state().pushes.size() == 1);
        assertEquals("审批退回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.state().tasks.get(0).state);
        // A return sets the task state to "2" and the step status to "1", and pushes agree "0" on
        // the same process id as an approval.
        assertEquals("1", step().status);
        assertEquals("0", server.state().pushes.get(0).agree);
        assertEquals("45001", server.state().pushes.get(0).procId);
    }
}
