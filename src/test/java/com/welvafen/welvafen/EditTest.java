/*
 * Tests Production_edit, opened by pressing View_task's Edit on the first task in Home's
 * Task_Accepted tab. edit() creates a task with order quantity 100 and adds cutting, verification
 * and fusing rows to StubServer, and the form offers one section per stage row, with an employee
 * spinner that reloads for each section. The tests check the shown values, that Edit moves a
 * section's row to the chosen employee, that blank job and kim numbers are refused without
 * posting, and that the form survives a rotation and the back arrow starts Home.
 */
package com.welvafen.welvafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.fragments.Production_edit;
import com.welvafen.welvafen.fragments.Task_Accepted;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EditTest extends AppTest {
    Home home;
    /**
     * The id the server gave the created task, compared with the form's task key field.
     */
    String taskKey;

    /** An accepted task assigned to cutting, verification and fusing, opened through View_task's Edit. */
    View edit() {
        // The created task is then listed in the Task_Accepted tab, which open() reads.
        taskKey = TasksTest.task("J-5", "K-5", "100", "3").get("id");
        Factory f = StubServer.FACTORY;
        // The cutting row's wt_delivered of 30 is what the form shows as delivered.
        f.addRow("cutting", taskKey, "Cut Line A", "1", "4", "CUTTING").fields.put("wt_delivered", "30");
        f.addRow("verification", taskKey, "Verify One", "3", "", "verification");
        f.addRow("fusing", taskKey, "Fusing Line", "10", "2", "FUSING");
        return open();
    }

    /** The accepted task opened through View_task's Edit. */
    View open() {
        home = TasksTest.tasks();
        View task = TasksTest.open(home, TasksTest.taskList(home, Task_Accepted.class), 0);
        task.findViewById(R.id.edit).performClick();
        settle();
        // settle lets the replace transaction and the form's loading finish before the view is
        // read.
        return fragment(home, Production_edit.class).getView();
    }

    static String text(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    /**
     * Changing the section reloads the employee spinner; settle waits for that reply.
     */
    static void section(View form, int position) {
        ((Spinner) form.findViewById(R.id.size_type)).setSelection(position);
        settle();
    }

    @Test
    public void theFormShowsTheTaskItsSectionsAndEachSectionsEmployees() {
        View form = edit();
        assertEquals(Arrays.asList("J-5", taskKey, "K-5"), Arrays.asList(text(form, R.id.e_job_no),
                text(form, R.id.e_task_key), text(form, R.id.e_kim_no)));
        // The section spinner lists the sections in the order their rows were added.
        assertEquals(Arrays.asList("CUTTING", "verification", "FUSING"), AssignTest.items(form.findViewById(R.id.size_type)));
        Spinner employees = form.findViewById(R.id.emplyoee_name);
        assertEquals(Arrays.asList("Cut Line A", "Cut Line B"), AssignTest.items(employees));
        // Order quantity and balance both read 100, and delivered reads the cutting row's 30.
        assertEquals(Arrays.asList("100", "100", "30"), Arrays.asList(text(form, R.id.e_order_qty),
                text(form, R.id.balance), text(form, R.id.delivered)));
        section(form, 1);
        // The employee list follows the chosen section: verification lists two employees and
        // fusing only one.
        assertEquals(Arrays.asList("Verify One", "Verify Two"), AssignTest.items(employees));
        section(form, 2);
        assertEquals(Arrays.asList("Fusing Line"), AssignTest.items(employees));
    }

    @Test
    public void ironPackingListsItsEmployees() {
        taskKey = TasksTest.task("J-6", "K-6", "100", "3").get("id");
        StubServer.FACTORY.addRow("checking", taskKey, "Check Line", "8", "2", "CHECKING");
        StubServer.FACTORY.addRow("iron_packing", taskKey, "Iron Line", "9", "2", "IRON_PACKING");
        View form = open();
        // With checking and iron_packing rows, position 1 is iron packing, whose spinner lists
        // Iron Line.
        section(form, 1);
        assertEquals(Arrays.asList("Iron Line"), AssignTest.items(form.findViewById(R.id.emplyoee_name)));
    }

    @Test
    public void editMovesTheSectionsRowToTheChosenEmployee() {
        View form = edit();
        section(form, 1);
        ((Spinner) form.findViewById(R.id.emplyoee_name)).setSelection(1);
        settle();
        form.findViewById(R.id.edit).performClick();
        settle();
        // The task has only one verification row, so index 0 is the row the edit moved.
        Factory.Row verify = StubServer.FACTORY.stages.get("verification").get(0);
        // Position 1 of the verification employees is Verify Two, emp_id 4.
        assertEquals(Arrays.asList("4", "Verify Two"), Arrays.asList(verify.get("emp_id"), verify.get("line_name")));
    }

    @Test
    public void editNeedsAJobNoAndAKimNo() {
        View form = edit();
        ((EditText) form.findViewById(R.id.e_job_no)).setText(" ");
        form.findViewById(R.id.edit).performClick();
        assertEquals("Fill the JobNo", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.e_job_no)).setText("J-5");
        ((EditText) form.findViewById(R.id.e_kim_no)).setText("");
        form.findViewById(R.id.edit).performClick();
        assertEquals("Fill the KimNo", ShadowToast.getTextOfLatestToast());
        // After letting any request finish, the cutting row still has emp_id 1, so neither refused
        // edit posted anything.
        settle();
        List<Factory.Row> cutting = StubServer.FACTORY.stages.get("cutting");
        assertEquals("1", cutting.get(0).get("emp_id"));
    }

    @Test
    public void theBackArrowStartsHome() {
        View form = edit();
        form.findViewById(R.id.register_prev).performClick();
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormSurvivesARotation() {
        edit();
        // The rebuilt form still shows the task's job, key and kim numbers.
        home = HomeTest.rotate();
        View form = fragment(home, Production_edit.class).getView();
        assertEquals(Arrays.asList("J-5", taskKey, "K-5"), Arrays.asList(text(form, R.id.e_job_no),
                text(form, R.id.e_task_key), text(form, R.id.e_kim_no)));
    }

    @Test
    public void editWithoutSectionsAsksForOne() {
        StubServer.FACTORY = new Factory() {
            @Override
            public synchronized String call(String endpoint, Map<String, String> params) {
                // get_edit.php answers "failure" while every other endpoint answers as usual, so
                // the form has no section to edit.
                return endpoint.equals("get_edit.php") ? "failure" : super.call(endpoint, params);
            }
        };
        View form = edit();
        form.findViewById(R.id.edit).performClick();
        assertEquals("Please Select Section", ShadowToast.getTextOfLatestToast());
    }
}
