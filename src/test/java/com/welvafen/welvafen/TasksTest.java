/*
 * Exercises the New Job form and the Tasks screen of Home against StubServer.FACTORY: creating a
 * task, field errors, a failed reply, the three status tabs, searching, a task's detail page and
 * its buttons, and surviving rotation. task seeds rows straight into the factory, while newJob,
 * fill, tasks, tab, taskList and open reach each screen through HomeTest's menu helpers; WorkTest
 * reuses tasks, tab and taskList. Each action is followed by settle() before its result is read,
 * and tests that swap StubServer.FACTORY do so before Home opens.
 */
package com.welvafen.welvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.fragments.Production_new;
import com.welvafen.welvafen.fragments.Task_Accepted;
import com.welvafen.welvafen.fragments.Task_Assigned;
import com.welvafen.welvafen.fragments.Task_Completed;
import com.welvafen.welvafen.fragments.View_task;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class TasksTest extends AppTest {
    /**
     * The New Job text fields in the order fill writes them: values[i] goes to FIELDS[i], so more
     * than seven values overflow the array. The order date is absent because it has its own field
     * and picker.
     */
    static final int[] FIELDS = {R.id.input_km, R.id.input_style, R.id.input_colour, R.id.input_style_ref,
            R.id.input_job_no, R.id.input_order_qty, R.id.input_shipment};

    static Map<String, String> task(String job, String kim, String qty, String status) {
        // Map.of returns an immutable map, so the status is put afterwards on the map addTask
        // returns.
        Map<String, String> task = StubServer.FACTORY.addTask(Map.of("kim_no", kim, "style", "Polo", "colour", "Navy",
                "style_ref", "P-" + job, "job_no", job, "order_date", "2026-12-01", "order_qty", qty,
                "shipment", "2027-01-10", "creator", "demo_user"));
        // Status 1 lists the task on Assigned, 3 on Accepted and 4 on Completed, as
        // theTabsListTasksByStatus checks.
        task.put("status", status);
        return task;
    }

    static View newJob(Home home) {
        HomeTest.choose(home, "New Job");
        return fragment(home, Production_new.class).getView();
    }

    static void fill(View form, String... values) {
        // Fields past values.length keep their text, so a short call leaves the later fields empty
        // on a fresh form.
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    @Test
    public void newJobStoresTheTaskAndGoesHome() {
        wifiOnly();
        Home home = HomeTest.openHome();
        View form = newJob(home);
        fill(form, "K-7", "Polo", "Navy", "P-7", "J-7", "120", "2027-01-10");
        form.findViewById(R.id.button_order_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so month index 2 appears as 3, without zero padding,
        // in the order date field.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2026-3-5", ((EditText) form.findViewById(R.id.orderdate)).getText().toString());
        form.findViewById(R.id.section).performClick();
        settle();
        // No tasks were seeded in this test, so index 0 is the one just posted; it is stored with
        // status 1, which lists it on Assigned.
        Map<String, String> stored = StubServer.FACTORY.tasks.get(0);
        assertEquals(Arrays.asList("K-7", "J-7", "120", "2026-3-5", "1", "demo_user"), Arrays.asList(stored.get("kim_no"),
                stored.get("job_no"), stored.get("order_qty"), stored.get("order_date"), stored.get("status"), stored.get("creator")));
        assertEquals("Job Created Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldShowsItsOwnErrorAndPostsNothing() {
        Home home = HomeTest.openHome();
        View form = newJob(home);
        // Only five values, so order quantity and shipment stay empty and no order date has been
        // picked.
        fill(form, "K-7", "Polo", "Navy", "P-7", "J-7");
        form.findViewById(R.id.section).performClick();
        settle();
        // Only the order date's layout carries an error; the filled kim field has none.
        assertEquals("Enter Order Date", ((TextInputLayout) form.findViewById(R.id.input_layout_order_date)).getError());
        assertNull(((TextInputLayout) form.findViewById(R.id.input_layout_km)).getError());
        ((EditText) form.findViewById(R.id.orderdate)).setText("2026-3-5");
        form.findViewById(R.id.section).performClick();
        settle();
        // With the date set, the next empty field reported is the order quantity.
        assertEquals("Enter Order Quantity", ((TextInputLayout) form.findViewById(R.id.input_layout_order_qty)).getError());
        ((EditText) form.findViewById(R.id.input_order_qty)).setText("99999999999");
        ((EditText) form.findViewById(R.id.input_shipment)).setText("2027-01-10");
        form.findViewById(R.id.section).performClick();
        settle();
        // An eleven-digit quantity, larger than int's maximum of 2147483647, is rejected with the
        // same message.
        assertEquals("Enter Order Quantity", ((TextInputLayout) form.findViewById(R.id.input_layout_order_qty)).getError());
        // None of the three submits stored anything.
        assertTrue(StubServer.FACTORY.tasks.isEmpty());
    }

    @Test
    public void aFailedReplyAsksToTryAgain() {
        // Swapped before Home opens; only newtask.php answers "failed", and every other endpoint
        // keeps its normal reply.
        StubServer.FACTORY = new Factory() {
            @Override
            public synchronized String call(String endpoint, Map<String, String> params) {
                return endpoint.equals("newtask.php") ? "failed" : super.call(endpoint, params);
            }
        };
        Home home = HomeTest.openHome();
        View form = newJob(home);
        fill(form, "K-7", "Polo", "Navy", "P-7", "J-7", "120", "2027-01-10");
        ((EditText) form.findViewById(R.id.orderdate)).setText("2026-3-5");
        form.findViewById(R.id.section).performClick();
        settle();
        assertEquals("Oops, please try again!", ShadowToast.getTextOfLatestToast());
        // A failed reply leaves the user on the form, with no activity started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    static Home tasks() {
        Home home = HomeTest.openHome();
        HomeTest.choose(home, "Tasks");
        return home;
    }

    /**
     * Uses pager_main, the Tasks screen's own pager, not Home's home_pager.
     */
    static void tab(Home home, int position) {
        ((ViewPager) home.findViewById(R.id.pager_main)).setCurrentItem(position);
        settle();
    }

    static ListView taskList(Home home, Class<? extends android.support.v4.app.Fragment> tab) {
        return fragment(home, tab).getView().findViewById(R.id.list_task);
    }

    @Test
    public void theTabsListTasksByStatus() {
        task("J-1", "K-1", "100", "1");
        task("J-2", "K-2", "200", "3");
        task("J-3", "K-3", "300", "4");
        Home home = tasks();
        // Rows read as order date, job, kim and quantity. Accepted can be read while page 0 is
        // current because the pager keeps the adjacent page; Completed needs tab 2 first.
        assertEquals(Arrays.asList("2026-12-01 J-1 K-1 100"), rows(taskList(home, Task_Assigned.class)));
        assertEquals(Arrays.asList("2026-12-01 J-2 K-2 200"), rows(taskList(home, Task_Accepted.class)));
        tab(home, 2);
        assertEquals(Arrays.asList("2026-12-01 J-3 K-3 300"), rows(taskList(home, Task_Completed.class)));
        HomeTest.choose(home, "New Job");
        HomeTest.choose(home, "Tasks");
        // Going to New Job and back must leave exactly one Accepted page in the fragment manager,
        // not an old one beside a new one.
        assertEquals("no page of the screen left before", 1, fragments(home.getSupportFragmentManager(), Task_Accepted.class).size());
        assertEquals(Arrays.asList("2026-12-01 J-2 K-2 200"), rows(taskList(home, Task_Accepted.class)));
    }

    @Test
    public void aSearchNarrowsATabAndNoMatchShowsTheEmptyPanel() {
        task("J-10", "K-1", "100", "3");
        task("J-20", "K-2", "200", "3");
        Home home = tasks();
        View accepted = fragment(home, Task_Accepted.class).getView();
        ((EditText) accepted.findViewById(R.id.e_search)).setText("J-2");
        settle();
        // "J-2" matches J-20 but not J-10.
        assertEquals(Arrays.asList("2026-12-01 J-20 K-2 200"), rows(taskList(home, Task_Accepted.class)));
        ((EditText) accepted.findViewById(R.id.e_search)).setText("zz");
        settle();
        // With no match the empty panel replaces the list instead of an empty list being shown.
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.relativesearchpost).getVisibility());
        assertEquals(View.GONE, accepted.findViewById(R.id.list_task).getVisibility());
    }

    @Test
    public void theCompletedTabsSearchFindsCompletedTasksOnly() {
        task("JB-51", "K-1", "100", "4");
        task("JB-52", "K-2", "200", "1");
        Home home = tasks();
        tab(home, 2);
        // Counted before the searches; Volley starts network dispatcher threads for each queue it
        // starts, so an equal count afterwards shows no queue was made per search.
        long dispatchers = dispatchers();
        ((EditText) fragment(home, Task_Completed.class).getView().findViewById(R.id.e_search)).setText("JB-5");
        settle();
        // "JB-5" also matches JB-52, but that task has status 1, so only the completed JB-51 is
        // listed.
        assertEquals(Arrays.asList("2026-12-01 JB-51 K-1 100"), rows(taskList(home, Task_Completed.class)));
        ((EditText) fragment(home, Task_Completed.class).getView().findViewById(R.id.e_search)).setText("JB-51");
        settle();
        assertEquals("the searches share the screen's queue", dispatchers, dispatchers());
    }

    /** The live network threads of every Volley request queue. */
    static long dispatchers() {
        // Counts over the whole JVM, so threads of queues started earlier in the test are in both
        // counts.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    static View open(Home home, ListView list, int position) {
        // The position is passed as the row id as well.
        list.performItemClick(null, position, position);
        settle();
        return fragment(home, View_task.class).getView();
    }

    static int[] visibility(View task) {
        // Order is assign, edit, delete, close, matching the expected arrays in the tests.
        int[] v = new int[4];
        int[] ids = {R.id.assign, R.id.edit, R.id.delete, R.id.close};
        for (int i = 0; i < 4; i++) {
            v[i] = task.findViewById(ids[i]).getVisibility();
        }
        return v;
    }

    @Test
    public void aNewTaskShowsItsValuesWithOnlyAssign() {
        Map<String, String> t = task("J-1", "K-1", "100", "1");
        Home home = tasks();
        View task = open(home, taskList(home, Task_Assigned.class), 0);
        int[] ids = {R.id.e_job_no, R.id.e_task_key, R.id.e_kim_no, R.id.e_order_date, R.id.e_colour, R.id.e_order_qty,
                R.id.e_style, R.id.e_style_ref};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((TextView) task.findViewById(ids[i])).getText().toString();
        }
        // The task key field shows the id the factory gave the task, and the style ref is "P-"
        // plus the job number, as task builds it.
        assertEquals(Arrays.asList("J-1", t.get("id"), "K-1", "2026-12-01", "Navy", "100", "Polo", "P-J-1"), Arrays.asList(shown));
        assertTrue(Arrays.equals(new int[]{View.VISIBLE, View.GONE, View.GONE, View.GONE}, visibility(task)));
    }

    @Test
    public void anAcceptedTaskShowsEditDeleteAndCloseAndItsBackArrowStartsHome() {
        task("J-2", "K-2", "200", "3");
        Home home = tasks();
        View task = open(home, taskList(home, Task_Accepted.class), 0);
        // Status 3 hides assign and shows edit, delete and close.
        assertTrue(Arrays.equals(new int[]{View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE}, visibility(task)));
        task.findViewById(R.id.close).performClick();
        // Close and delete answer with a toast only.
        assertEquals("Close is Disabled", ShadowToast.getTextOfLatestToast());
        task.findViewById(R.id.delete).performClick();
        assertEquals("Delete is Disabled", ShadowToast.getTextOfLatestToast());
        task.findViewById(R.id.register_prev).performClick();
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTaskScreensSurviveARotationAndALateReply() {
        CountDownLatch reply = holdReplies("get_newtask.php");
        task("J-2", "K-2", "200", "3");
        task("J-3", "K-3", "300", "4");
        Home home = HomeTest.openHome();
        ((ListView) home.findViewById(R.id.home_menu_list)).performItemClick(null, 1, 1);
        // Row 1 is Tasks; only the main looper is idled instead of settle(), so the Tasks request
        // is still unanswered when the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        HomeTest.controller.recreate();
        // The held reply arrives after recreation and must reach the new activity's screens.
        reply.countDown();
        settle();
        // recreate() made a new Home, so the reference is fetched again.
        home = HomeTest.controller.get();
        tab(home, 2);
        home = HomeTest.rotate();
        assertEquals(Arrays.asList("2026-12-01 J-3 K-3 300"), rows(taskList(home, Task_Completed.class)));
        open(home, taskList(home, Task_Accepted.class), 0);
        home = HomeTest.rotate();
        // The detail page opened from Accepted still shows J-2 after a second rotation.
        assertEquals("J-2", ((TextView) fragment(home, View_task.class).getView().findViewById(R.id.e_job_no)).getText().toString());
    }
}
