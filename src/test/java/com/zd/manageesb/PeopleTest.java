/*
 * Drives the project personnel screens under Robolectric and checks them against the test server's
 * state. openPeople starts the project detail activity and returns the personnel fragment's view,
 * and rows picks the person rows out of that view's expandable list. staff reads the employee ids
 * the server links to a project, so deletes and additions are checked where they land.
 * failRequests replaces the shared OkHttp client with one that throws on chosen paths while a flag
 * is set, and drawFrames moves the main looper and draws the window so drawer slides finish. Each
 * test signs in first, because what the screens show and allow depends on the user.
 */
package com.zd.manageesb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zd.manageesb.activity.AddPeopleActivity;
import com.zd.manageesb.activity.PeoSafetyInfoActivity;
import com.zd.manageesb.activity.SQDetailActivity;
import com.zd.manageesb.fragment.PeopleSafetyFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import backend.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Project personnel and a person's detail; delete people; add people with the drawer filters.
 *  A tall screen, so that every person row of a project is laid out. */
@Config(qualifiers = "h1200dp")
public class PeopleTest extends AppTestBase {

    /**
     * Set by openPeople, and replaced on each call, so later steps can read through its shadow the
     * activities the detail screen started.
     */
    private SQDetailActivity detail;

    /** Robolectric draws no frames by itself; the drawer slides, and reports itself opened or closed, as they are drawn. */
    private static void drawFrames(Activity activity) {
        // A one-pixel target is enough because only the draw pass matters here, not the pixels it
        // produces.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Thirty steps of 50 ms cover 1.5 s of looper time with a draw after each, so an opening
        // or closing slide can finish before the drawer is checked.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Fails the requests whose path ends with the given one, as with no network, while offline is set. */
    private static void failRequests(String path, AtomicBoolean offline) {
        // The interceptor is added to a builder taken from the current client, so that client's
        // other settings carry over. The flag is read on every request, so a test can end the
        // failure later without installing another client.
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // Matching on the end of the encoded path lets a caller pass either a full tail such
            // as projectEmployeeList/101 or just deleteEmployee.
            if (offline.get() && chain.request().url().encodedPath().endsWith(path)) {
                throw new IOException("no network");
            }
            // Any other request, or any request while the flag is false, goes through unchanged.
            return chain.proceed(chain.request());
        }).build());
    }

    /** Opens a project's detail screen as a list row does; its first tab is the personnel list. */
    private View openPeople(String projectid) {
        // The extras match the ones a list row passes. The name extra gets the 工程 prefix, so
        // projectid 101 shows 工程101 as the title checked in personnelListAndPersonDetail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SQDetailActivity.class)
                .putExtra("projectid", projectid).putExtra("proNmae", "工程" + projectid).putExtra("completePercent", "55%");
        // setup() runs create, start and resume, so the detail screen's fragments exist before the
        // search below.
        detail = Robolectric.buildActivity(SQDetailActivity.class, intent).setup().get();
        settle();
        // The personnel tab is found by its type among the attached fragments rather than by tab
        // position, and only its view is returned, so callers search inside that tab alone.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PeopleSafetyFragment) {
                return f.getView();
            }
        }
        // Failing here stops the test before later assertions run on a missing view.
        throw new AssertionError("no PeopleSafetyFragment");
    }

    /** The person rows shown, in order. */
    private static List<View> rows(View people) {
        ExpandableListView list = people.findViewById(R.id.peopleEX);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that hold a name view count as person rows, so group headers are
            // skipped. Only rows laid out right now are children, which is why the class asks for
            // a tall screen.
            if (list.getChildAt(i).findViewById(R.id.name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Scans every project-employee link on the server and collects the employee ids for the given
     * project in stored order. An employee linked twice would appear twice.
     */
    private static List<Integer> staff(int projectid) {
        List<Integer> empids = new ArrayList<Integer>();
        for (State.ProjectEmployee pe : server.state().projectEmployees) {
            if (pe.projectid == projectid) {
                empids.add(pe.empid);
            }
        }
        return empids;
    }

    @Test
    public void personnelListAndPersonDetail() throws Exception {
        signIn("manager");
        View people = openPeople("101");
        List<View> rows = rows(people);
        assertEquals("工程101", text(people, R.id.content));
        // Project 101 lists five people. Rows 0 and 4 are of different classes, and
        // deleteCheckedPeople relies on that when it expects a checkbox on one row and not on the
        // other.
        assertEquals(5, rows.size());
        assertEquals("王强", text(rows.get(0), R.id.name));
        assertEquals("210104198503124517", text(rows.get(0), R.id.idNum));
        assertEquals("施工人员", text(rows.get(0), R.id.peo_class));
        assertEquals("管理人员", text(rows.get(4), R.id.peo_class));

        // Robolectric records the started intent but does not launch the activity, so the person
        // screen is built by hand from that intent with the employee id 201.
        click(rows.get(0).findViewById(R.id.detailIV));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(201, next.getIntExtra("empID", 0));
        PeoSafetyInfoActivity info = Robolectric.buildActivity(PeoSafetyInfoActivity.class, next).setup().get();
        View root = info.getWindow().getDecorView();
        // The person's fields arrive through a request, so the test waits until the name is filled
        // in before it checks the other fields.
        idleUntil(() -> text(root, R.id.name).length() > 0);
        assertEquals("施工一队", text(root, R.id.city));
        assertEquals("第一工程公司", text(root, R.id.text_fenzhongxin_info));
        assertEquals("特种作业人员", text(root, R.id.text_peoClass_info));
        assertEquals("沈阳浑南220kV变电站新建工程, 大连金州66kV线路改造工程", text(root, R.id.now_project_info));
        assertEquals("电工证,高压电工作业证", text(root, R.id.zige_));
        assertEquals("是", text(root, R.id.isnot));
        assertEquals("否", text(root, R.id.text_safePeo));
    }

    @Test
    public void failedListLoadStopsTheSpinner() throws Exception {
        signIn("manager");
        // Only the list request for project 101 fails, so sign-in and the detail screen's other
        // calls still reach the server.
        failRequests("projectEmployeeList/101", new AtomicBoolean(true));
        View people = openPeople("101");
        // A failed load must stop the pull-to-refresh spinner as well as show the failure toast.
        assertFalse(((SwipeRefreshLayout) people.findViewById(R.id.srfView)).isRefreshing());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonEmployeeSeesMaskedIdsAndNoEditing() throws Exception {
        signIn("leader");
        View people = openPeople("101");
        // For this user the 18-character ID number shows its first ten characters, four stars and
        // its last four characters, and the edit entry is hidden.
        assertEquals("2101041985****4517", text(rows(people).get(0), R.id.idNum));
        assertEquals(View.GONE, people.findViewById(R.id.editTV).getVisibility());
    }

    @Test
    public void deleteCheckedPeople() throws Exception {
        signIn("manager");
        View people = openPeople("101");
        // Entering edit mode shows the button bar. Deleting with nothing checked only shows a
        // warning, and the zero hit count confirms that no delete request was sent.
        click(people.findViewById(R.id.editTV));
        assertEquals(View.VISIBLE, people.findViewById(R.id.btnLL).getVisibility());
        click(people.findViewById(R.id.delChecked));
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("safety/deleteEmployee"));

        settle();
        List<View> rows = rows(people);
        // Checkboxes appear only on rows of the construction-worker class, so the manager row in
        // position 4 has none.
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.start).getVisibility());
        assertEquals("only 施工人员 can be checked", View.GONE, rows.get(4).findViewById(R.id.start).getVisibility());
        // This ticks employee 202, as the server checks further down confirm.
        click(rows.get(1).findViewById(R.id.start)); // 赵磊
        // the rows are bound again, as when they scroll out and back
        ((BaseExpandableListAdapter) ((ExpandableListView) people.findViewById(R.id.peopleEX))
                .getExpandableListAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // The tick must survive the rebind. If it were kept only in the row view, it would be lost
        // at this point.
        assertTrue(((CheckBox) rows(people).get(1).findViewById(R.id.start)).isChecked());
        click(people.findViewById(R.id.delChecked));
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The delete removes only the link to project 101, so that project goes from five people
        // to four while employee 202 stays on project 104.
        assertEquals(4, staff(101).size());
        assertFalse(staff(101).contains(202));
        assertTrue("still on another project", staff(104).contains(202));
        settle();
        // After the reload the first row is still the same person, and the second row is no longer
        // the deleted one.
        assertEquals("the list is reloaded after the delete", 4, rows(people).size());
        assertEquals("王强", text(rows(people).get(0), R.id.name));
        assertFalse("赵磊".equals(text(rows(people).get(1), R.id.name)));
    }

    @Test
    public void failedOrRefusedDeleteIsNotShownAsDone() throws Exception {
        signIn("manager");
        AtomicBoolean offline = new AtomicBoolean(true);
        // Only the delete request fails, so the list still loads. The flag is cleared later in
        // this same test to reach the server.
        failRequests("deleteEmployee", offline);
        View people = openPeople("101");
        SwipeRefreshLayout spinner = people.findViewById(R.id.srfView);
        click(people.findViewById(R.id.editTV));
        click(rows(people).get(1).findViewById(R.id.start)); // 赵磊
        click(people.findViewById(R.id.delChecked));
        settle();
        // A network failure shows the failure toast and stops the spinner, so the screen never
        // reports a delete that did not happen.
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertFalse(spinner.isRefreshing());

        offline.set(false);
        // Link 302 is removed from the server first, so the retried delete refers to a link that
        // no longer exists. The app then shows the server's own message instead of reporting
        // success.
        server.state().projectEmployees.removeIf(pe -> pe.projectempid == 302); // 赵磊 taken off meanwhile
        click(people.findViewById(R.id.delChecked));
        settle();
        assertEquals("the server's answer", "暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void addPeopleWithDrawerFilters() throws Exception {
        signIn("manager");
        View people = openPeople("104");
        // The add button passes the project id to the add screen as a string extra, 104 here.
        click(people.findViewById(R.id.add));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("104", next.getStringExtra("ProID"));
        AddPeopleActivity add = Robolectric.buildActivity(AddPeopleActivity.class, next).setup().get();
        settle();
        ListView list = add.findViewById(R.id.addPeoList);
        // Confirming with nobody ticked only shows the same warning as an empty delete.
        click(add.findViewById(R.id.head_right_text_button));
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.text_screen));
        DrawerLayout drawer = add.findViewById(R.id.drawer_layout);
        // Without drawn frames the drawer never finishes sliding, and isDrawerOpen would stay
        // false.
        drawFrames(add);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        Spinner type = add.findViewById(R.id.spinner_two);
        Spinner department = add.findViewById(R.id.spinner_three);
        // The drawer spinners hold one branch, four person types and five departments for this
        // manager.
        assertEquals("the manager's branch alone", 1, ((Spinner) add.findViewById(R.id.spinner_one)).getCount());
        assertEquals(4, type.getCount());
        assertEquals(5, department.getCount());
        department.setSelection(1); // 施工一队
        // Idling lets the selection listener run before the OK button reads the chosen department.
        shadowOf(Looper.getMainLooper()).idle();
        click(add.findViewById(R.id.button_ok));
        settle();
        drawFrames(add);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // The manager's branch only, and not 赵磊 of 施工一队, who is on the project already
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王强", text(list.getChildAt(0), R.id.nameAdd));

        type.setSelection(3); // 管理人员: none in 施工一队
        settle();
        // An empty result shows the no-data text and hides the list. Setting the type back to its
        // first entry brings the list back.
        assertEquals(View.VISIBLE, add.findViewById(R.id.text_wu).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        type.setSelection(0);
        settle();
        assertEquals(View.VISIBLE, list.getVisibility());

        click(list.getChildAt(0).findViewById(R.id.cbAdd));
        click(add.findViewById(R.id.button_ok)); // filtered again: the ticked person is shown ticked
        settle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbAdd)).isChecked());
        // Confirming sends the ticked person to the server and finishes the screen. Project 104
        // then has four people, including employee 201.
        click(add.findViewById(R.id.head_right_text_button));
        idleUntil(add::isFinishing);
        assertEquals(4, staff(104).size());
        assertTrue(staff(104).contains(201));
    }
}
