package com.zd.manageesb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.zd.manageesb.activity.ProjectPlanActivity;
import com.zd.manageesb.fragment.ProjectPlanOneFragment;
import com.zd.manageesb.fragment.ProjectPlanTwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: material check of step 1042 (project 104): pm's tabbed task 4 ticks rows; wuzi's task 5 only reads. */
@Config(qualifiers = "h2000dp")
public class MaterialCheckTest extends AppTestBase {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The task as WaitOneAdapter opens it. */
    private static ProjectPlanActivity open(int pendingId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("pendingId", pendingId);
        intent.putExtra("projName", "大连甘井子66kV变电站扩建工程");
        intent.putExtra("huanjie", "02-物资到货");
        intent.putExtra("processId", 1042);
        intent.putExtra("projectId", 104);
        return Robolectric.buildActivity(ProjectPlanActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T tab(ProjectPlanActivity act, Class<T> type) {
        idleUntil(() -> find(act, type) != null);
        return find(act, type);
    }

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
        ListView list = root.findViewById(R.id.lvList);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter() != old && list.getChildCount() == 4);
        return list;
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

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
        ProjectPlanActivity act = open(4);
        View two = tab(act, ProjectPlanTwoFragment.class).getView();
        ListView list = rows(two, null);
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

        click(list.getChildAt(2).findViewById(R.id.start));
        click(list.getChildAt(3).findViewById(R.id.start));
        Object shown = list.getAdapter();
        click(two.findViewById(R.id.commit));
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{403, 404}) {
            assertEquals("1", material(id).ischeck);
            assertEquals("1", material(id).istrue);
            assertEquals(TODAY, material(id).realtime);
        }
        assertEquals("2026-11-24", material(401).realtime);

        list = rows(two, shown);
        assertEquals("已满足", text(list, 2, R.id.stateTV));
        assertEquals(TODAY + "(实)", text(list, 3, R.id.reality_time));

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

        click(list.getChildAt(0).findViewById(R.id.start));
        Object shown = list.getAdapter();
        click(two.findViewById(R.id.button_cancel));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", material(401).ischeck);
        assertEquals("0", material(401).istrue);
        assertEquals("", material(401).realtime);
        assertEquals("the unticked rows stay", "1", material(402).istrue);

        list = rows(two, shown);
        assertEquals("未满足", text(list, 0, R.id.stateTV));
        assertEquals("无", text(list, 0, R.id.reality_time));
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

        click(one.findViewById(R.id.pass));
        idleUntil(() -> "该环节物料未完全满足工程需求，暂不能完成流转".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.state().tasks.get(3).state);
        assertFalse(act.isFinishing());

        click(list.getChildAt(2).findViewById(R.id.start));
        click(list.getChildAt(3).findViewById(R.id.start));
        click(two.findViewById(R.id.commit));
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // a photo for the step, renamed in its tile
        RecyclerView photos = one.findViewById(R.id.recycler);
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(act).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_2.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et)).setText("到货验收");

        click(one.findViewById(R.id.pass));
        List<State.Photo> stepPhotos = server.state().step(1042).photoUrls;
        idleUntil(() -> act.isFinishing() && stepPhotos.size() == 1);
        assertTrue(ShadowToast.showedToast("审批通过成功"));
        assertEquals("1", server.state().tasks.get(3).state);
        assertTrue(stepPhotos.get(0).name.endsWith("到货验收.jpg"));
    }

    @Test
    public void materialManagerOnlyReadsTheList() throws Exception {
        signIn("wuzi");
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
        View reused = list.getAdapter().getView(3, list.getChildAt(1), list); // a met row's view, reused on scrolling
        assertEquals("a pending row shows no date", "", text(reused, R.id.reality_time));
    }
}
