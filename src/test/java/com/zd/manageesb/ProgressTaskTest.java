/*
 * Robolectric tests that drive ProjectPlanActivity for the pm user through passing and returning
 * progress tasks against a fake server, whose State the assertions read back. open() builds the
 * launch Intent from the server's task list and waits for the loaded detail before a test touches
 * the screen. Each test then does three things in order. It feeds picker and chooser results
 * through the shadow activity, idling the main looper so adapters rebind. It clicks pass or
 * reject. It polls with idleUntil until the activity is finishing and the server holds the
 * expected uploads and pushes. One test swaps the shared OkHttp client for one with a delaying
 * interceptor and puts the original back in a finally block, so later tests keep the normal
 * client.
 */
package com.zd.manageesb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.State;

import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** pm's progress tasks in activity mode: task 3 (step 1041, voice note) and task 2 (step 1013, no return). */
public class ProgressTaskTest extends AppTestBase {

    /** The task as WaitOneAdapter opens it, once its detail has loaded. */
    private static ProjectPlanActivity open(int pendingId, int processId, String project) throws Exception {
        // Signing in comes before the activity is built, so the detail it requests on creation is
        // fetched for pm.
        signIn("pm");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where voice notes are kept
        // projectId comes from the server's task list at pendingId - 1, so pending ids are 1-based
        // positions in that list. For example, pendingId 3 reads tasks.get(2), the same entry the
        // tests later check for state "1" or "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("pendingId", pendingId).putExtra("projName", project).putExtra("huanjie", "step")
                .putExtra("processId", processId).putExtra("projectId", server.state().tasks.get(pendingId - 1).projectId);
        // setup() takes the activity through create, start and resume, so the detail request has
        // been sent by the time it returns.
        ProjectPlanActivity task = Robolectric.buildActivity(ProjectPlanActivity.class, intent).setup().get();
        // The detail answer arrives asynchronously, so waiting for a non-empty kehu field makes
        // sure every field asserted afterwards has been filled.
        idleUntil(() -> !text(task, R.id.kehu).isEmpty());
        return task;
    }

    @Test
    public void approveUploadsPhotoFileAndVoiceNoteThenPasses() throws Exception {
        // Permission is granted before open(), so the activity finds it already held when it
        // records and stores files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProjectPlanActivity task = open(3, 1041, "大连甘井子66kV变电站扩建工程");
        assertEquals("大连甘井子66kV变电站扩建工程", text(task, R.id.content));
        assertEquals("电网公司", text(task, R.id.kehu));
        assertEquals("大连市甘井子区红旗西路", text(task, R.id.xiangxiCity));
        assertEquals("66kV", text(task, R.id.dianya));
        assertEquals("2026-11-10", text(task, R.id.staDate));
        assertEquals("进行中，已延期", text(task, R.id.finishDate));
        // Task 3 shows both the recording area and the reject button, while task 2 hides both (see
        // the second test).
        assertEquals(View.VISIBLE, task.findViewById(R.id.record_layout).getVisibility());
        assertEquals(View.VISIBLE, task.findViewById(R.id.reject).getVisibility());

        // a photo from the picker, renamed in its tile
        RecyclerView recycler = task.findViewById(R.id.recycler);
        // Adapter position 0 starts out as the add tile, and clicking its image starts the picker
        // that getNextStartedActivity captures.
        click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(task).getNextStartedActivity();
        // receiveResult delivers the picked file to the activity's result handler as if the picker
        // had returned it.
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("IMG_1.jpg"))));
        // The adapter update is posted to the main looper, so the item count only changes after
        // idling. It goes from the lone add tile to 2: the photo plus the tile.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recycler.getAdapter().getItemCount());
        ((EditText) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et)).setText("交底现场");

        // a document for the second file slot
        click(task.findViewById(R.id.text_file_name_one));
        // The second file slot has its own label, and the chosen file's name is written into that
        // label.
        Intent chooser = shadowOf(task).getNextStartedActivity();
        shadowOf(task).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("交底记录.pdf"))));
        assertEquals("交底记录.pdf", text(task, R.id.text_file_name_one));

        // a voice note: record, pause (segments under 1.1 s are refused), finish; the test writes what the
        // microphone would (Robolectric's MediaRecorder writes nothing)
        click(task.findViewById(R.id.startRecord));
        // task.fileName is only set once recording has started, so the write has to follow the
        // startRecord click.
        Files.write(new File(task.fileName).toPath(), "#!AMR\nvoice".getBytes(StandardCharsets.UTF_8));
        // Sleeping 1200 ms keeps the take above the 1.1 s minimum, so the following pause is
        // accepted.
        Thread.sleep(1200);
        // The first stop click pauses and relabels the button "完成录音". The second click finishes
        // the take and resets the start button.
        click(task.findViewById(R.id.stopRecord));
        assertEquals("完成录音", text(task, R.id.stopRecord));
        click(task.findViewById(R.id.stopRecord));
        assertEquals("开始录音", text(task, R.id.startRecord));

        ((EditText) task.findViewById(R.id.et_explain)).setText("交底完成");
        // Passing uploads the photo, the document and the recording before the approval itself, so
        // the wait covers all of them plus the push.
        click(task.findViewById(R.id.pass));
        // Step 1041 belongs to project 104, whose recordUrl receives the voice note while the
        // photos and files stay on the step.
        State.Step step = server.state().step(1041);
        State.Project project = server.state().project(104);
        idleUntil(() -> task.isFinishing() && step.photoUrls.size() == 1 && step.fileUrls.size() == 1
                && project.recordUrl.endsWith(".mp3") && server.state().pushes.size() == 1);
        assertTrue(ShadowToast.showedToast("审批通过成功"));
        // The uploaded photo name ends with the typed caption plus the original extension, not
        // with the picked file's name.
        assertTrue(step.photoUrls.get(0).name.endsWith("交底现场.jpg"));
        assertEquals("交底记录.pdf", step.fileUrls.get(0).name);
        // tasks.get(2) is pending task 3, and state "1" marks it passed.
        assertEquals("1", server.state().tasks.get(2).state);
        assertEquals("交底完成", step.instructions);
        assertEquals("45003", server.state().pushes.get(0).procId);
        assertEquals("1", server.state().pushes.get(0).agree);
    }

    @Test
    public void approveWithoutPhotosDropsTheStepsOldPhotos() throws Exception {
        // The old photo is stored on step 1013 before the activity opens, so the loaded detail
        // already knows about it.
        State.Photo old = new State.Photo();
        old.name = "1785052800000old.png";
        old.photourl = "files/photo1.png";
        server.state().step(1013).photoUrls.add(old);
        ProjectPlanActivity task = open(2, 1013, "沈阳浑南220kV变电站新建工程");
        assertEquals("isSpecial 1: no return", View.GONE, task.findViewById(R.id.reject).getVisibility());
        assertEquals(View.GONE, task.findViewById(R.id.record_layout).getVisibility());

        // Passing with no new photos still replaces the step's photo list, which ends up empty.
        click(task.findViewById(R.id.pass));
        idleUntil(() -> task.isFinishing() && server.state().step(1013).photoUrls.isEmpty()
                && server.state().pushes.size() == 1);
        assertEquals("1", server.state().tasks.get(1).state);
    }

    /**
     * Pausing and resuming the activity between pausing the take and finishing it must leave the
     * recorded file as it was.
     */
    @Test
    public void leavingTheScreenWithATakePausedKeepsTheTakeAsRecorded() throws Exception {
        ProjectPlanActivity task = open(3, 1041, "大连甘井子66kV变电站扩建工程");
        click(task.findViewById(R.id.startRecord));
        Files.write(new File(task.fileName).toPath(), "#!AMR\nvoice".getBytes(StandardCharsets.UTF_8));
        Thread.sleep(1200);
        click(task.findViewById(R.id.stopRecord));
        // Instrumentation drives only the pause and resume callbacks, without stopping or
        // recreating the activity, so the same task object and fileName stay in use.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(task);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(task);
        click(task.findViewById(R.id.stopRecord));
        assertEquals("开始录音", text(task, R.id.startRecord));
        // The file still holds exactly what the test wrote, so neither the lifecycle callbacks nor
        // the final stop overwrote or emptied it.
        assertEquals("#!AMR\nvoice", new String(Files.readAllBytes(new File(task.fileName).toPath()), StandardCharsets.UTF_8));
    }

    /** Picks a file for the first file slot, as the file chooser answers. */
    private static void pickFile(ProjectPlanActivity task, File file) {
        // The first file slot's label both opens the chooser and then shows the chosen name.
        click(task.findViewById(R.id.text_file_name));
        Intent chooser = shadowOf(task).getNextStartedActivity();
        shadowOf(task).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void failedUploadHoldsTheApprovalUntilARetrySucceeds() throws Exception {
        ProjectPlanActivity task = open(2, 1013, "沈阳浑南220kV变电站新建工程");
        File plan = file("方案.pdf");
        pickFile(task, plan);
        // Deleting the picked file makes its upload fail, which must block the approval.
        assertTrue(plan.delete()); // gone before the upload
        click(task.findViewById(R.id.pass));
        idleUntil(() -> ShadowToast.showedToast("上传失败"));
        // settle() lets any work still queued after the toast run, so the isFinishing check sees
        // the final outcome.
        settle();
        assertFalse(task.isFinishing());
        // tasks.get(1) is pending task 2, and it is still "0", so no approval reached the server.
        assertEquals("0", server.state().tasks.get(1).state);

        // the retry, now with a photo; dropping the empty kinds answers late, as on a slow line
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // Only deleteFile requests are delayed, by 1500 ms; every other request passes straight
        // through.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("deleteFile")) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // An OkHttp interceptor may only throw IOException, so an interruption is
                    // wrapped in one.
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            RecyclerView recycler = task.findViewById(R.id.recycler);
            click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
            Intent picker = shadowOf(task).getNextStartedActivity();
            shadowOf(task).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("基础.jpg"))));
            shadowOf(Looper.getMainLooper()).idle();
            // The same file name is picked again, since the earlier file was deleted.
            pickFile(task, file("方案.pdf"));
            click(task.findViewById(R.id.pass));
            idleUntil(() -> task.isFinishing() && server.state().pushes.size() == 1);
            settle();
        } finally {
            // Restoring the original client in finally keeps the delaying interceptor out of other
            // tests even when an assertion fails.
            OkHttpUtils.initClient(client);
        }
        assertEquals("1", server.state().tasks.get(1).state);
        // One photo and one file remain, so the late deleteFile answer did not remove what the
        // retry uploaded.
        assertEquals(1, server.state().step(1013).photoUrls.size());
        assertEquals(1, server.state().step(1013).fileUrls.size());
    }

    @Test
    public void rejectOfATaskHandledMeanwhileShowsTheServersAnswer() throws Exception {
        ProjectPlanActivity task = open(3, 1041, "大连甘井子66kV变电站扩建工程");
        // The task is marked approved on the server after the screen has loaded, so the reject
        // request meets a task that is no longer pending.
        server.state().tasks.get(2).state = "1"; // approved elsewhere
        click(task.findViewById(R.id.reject));
        settle();
        // The toast shows the server's own message, and the screen stays open with no push sent.
        assertEquals("暂无待办任务", ShadowToast.getTextOfLatestToast());
        assertFalse(task.isFinishing());
        assertEquals(0, server.state().pushes.size());
    }

    @Test
    public void rejectReturnsTheTask() throws Exception {
        ProjectPlanActivity task = open(3, 1041, "大连甘井子66kV变电站扩建工程");
        click(task.findViewById(R.id.reject));
        idleUntil(() -> task.isFinishing() && server.state().pushes.size() == 1);
        assertEquals("审批退回成功", ShadowToast.getTextOfLatestToast());
        // Rejecting sets the task state to "2", and the push carries agree "0" instead of the "1"
        // sent on a pass.
        assertEquals("2", server.state().tasks.get(2).state);
        assertEquals("0", server.state().pushes.get(0).agree);
    }
}
