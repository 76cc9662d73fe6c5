/*
 * Tests the Production activity, where a floor employee is chosen from a list and then sees their
 * rows in the Assigned, Accepted and Completed tabs. assigned() builds a task as the assign screen
 * would post it, by calling StubServer's Factory directly: two sizes, one part, one stage row and
 * the carton count. floor() clears the saved preferences so the employee list shows, then picks
 * the named employee. The tests cover the remembered choice, listing and searching each tab,
 * opening an assigned row into Cutting_Accepted and accepting it with Update, and keeping the
 * opened row across a rotation.
 */
package com.welvafen.welvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.activitys.Production;
import com.welvafen.welvafen.fragments.Cutting_Accepted;
import com.welvafen.welvafen.fragments.Production_Assigned;
import com.welvafen.welvafen.fragments.Production_accepted;
import com.welvafen.welvafen.fragments.Production_completed;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorTest extends AppTest {

    /**
     * Arguments alternate key and value; an odd count throws when the last key has no value. The
     * form goes to the Factory without any HTTP request.
     */
    static void post(String endpoint, String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        StubServer.FACTORY.call(endpoint, form);
    }

    /** A task of order 100 (sizes 0-3:40 and 3-6:60, one Front part) assigned as the assign screen posts it. */
    static String assigned(String job, String kim, String endpoint, String empId, String lineName, String section) {
        String key = TasksTest.task(job, kim, "100", "1").get("id");
        post("addsize.php", "task_key", key, "size_size", "0-3", "size_ratio", "2", "size_qty", "40");
        post("addsize.php", "task_key", key, "size_size", "3-6", "size_ratio", "3", "size_qty", "60");
        post("addpart.php", "task_key", key, "part_name", "Front", "part_colour", "Red", "part_qty", "100");
        // emp_id, cut_emp_id and ver_emp_id all get the same id, so one call suits the cutting
        // endpoint as well as the others; the price is 5.
        post(endpoint, "task_key", key, "line_name", lineName, "emp_id", empId, "cut_emp_id", empId, "ver_emp_id", empId,
                "price", "5", "section", section);
        // Twenty cartons is 100/(2+3), what submit sends for these ratios.
        post("add_section.php", "task_key", key, "ctn", "20");
        return key;
    }

    /**
     * Kept static so rotate() recreates the activity that start() built.
     */
    static ActivityController<Production> controller;

    static Production start() {
        controller = Robolectric.buildActivity(Production.class).setup();
        settle();
        return controller.get();
    }

    /** Production made again, as after a rotation. */
    static Production rotate() {
        controller.recreate();
        settle();
        return controller.get();
    }

    /** Production with the named employee chosen from its list. */
    static Production floor(String lineName) {
        // Clearing the default preferences forgets any earlier chosen employee, so the employee
        // list shows instead of the tabs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Production production = start();
        ListView employees = production.findViewById(R.id.employee_list);
        int position = -1;
        List<String> rows = rows(employees);
        for (int i = 0; i < rows.size(); i++) {
            // Matching the name followed by a space keeps "Check Line" from also matching "Check
            // Line Two"; the last matching row wins, and -1 stays when none matches.
            if (rows.get(i).startsWith(lineName + " ")) {
                position = i;
            }
        }
        employees.performItemClick(null, position, position);
        settle();
        return production;
    }

    static ListView list(Production production, Class<? extends Fragment> tab) {
        // Each tab's list has the id list_size, so the tab class alone picks which list is read.
        return fragment(production, tab).getView().findViewById(R.id.list_size);
    }

    /** The Completed tab's list, turned to. */
    static ListView completed(Production production) {
        ((ViewPager) production.findViewById(R.id.pager_main)).setCurrentItem(2);
        settle();
        return list(production, Production_completed.class);
    }

    @Test
    public void choosingTheEmployeeIsKeptForTheNextStart() {
        Home home = HomeTest.openHome();
        HomeTest.choose(home, "Production");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Production.class.getName(), started.getComponent().getClassName());
        Production production = Robolectric.buildActivity(Production.class, started).setup().get();
        settle();
        List<String> employees = rows(production.findViewById(R.id.employee_list));
        // The list holds one row per employee the Factory knows.
        assertEquals(StubServer.FACTORY.employees.size(), employees.size());
        // A row reads line name, designation and section; position 5 is the PWT incharge.
        assertEquals("PWT Line incharge pwt", employees.get(5));
        ((ListView) production.findViewById(R.id.employee_list)).performItemClick(null, 5, 5);
        settle();
        assertEquals(View.VISIBLE, production.findViewById(R.id.tabLayout_main).getVisibility());
        // A new Production started with the saved choice still in place skips the list and shows
        // the pager.
        Production again = start();
        assertEquals(View.GONE, again.findViewById(R.id.employee_list).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.pager_main).getVisibility());
    }

    @Test
    public void theAssignedTabListsMyRowsAndSearchesThem() {
        // Two PWT tasks and one Singer task, so only the first two belong to PWT Line.
        assigned("J-1", "K-1", "add_pwt.php", "6", "PWT Line", "PWT");
        assigned("J-2", "K-2", "add_pwt.php", "6", "PWT Line", "PWT");
        assigned("J-3", "K-3", "add_singer.php", "7", "Singer Line", "SINGER");
        Production production = floor("PWT Line");
        ListView assigned = list(production, Production_Assigned.class);
        assertEquals(Arrays.asList("J-1 K-1 PWT Line", "J-2 K-2 PWT Line"), HomeTest.trimTime(rows(assigned)));
        View tab = fragment(production, Production_Assigned.class).getView();
        ((EditText) tab.findViewById(R.id.e_search)).setText("J-2");
        settle();
        // Typing J-2 filters the list down to the row whose job number matches.
        assertEquals(Arrays.asList("J-2 K-2 PWT Line"), HomeTest.trimTime(rows(assigned)));
        ((EditText) tab.findViewById(R.id.e_search)).setText("J-9");
        settle();
        // A search with no match shows the no-result layout and hides the list.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relativesearchpost).getVisibility());
        assertEquals(View.GONE, assigned.getVisibility());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anAssignedRowShowsItsTaskAndUpdateAcceptsIt() {
        String key = assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        Production production = floor("Cut Line A");
        list(production, Production_Assigned.class).performItemClick(null, 0, 0);
        settle();
        View task = fragment(production, Cutting_Accepted.class).getView();
        int[] ids = {R.id.style, R.id.e_order_qty, R.id.e_order_date, R.id.color, R.id.e_section, R.id.shipment, R.id.ctn,
                R.id.e_job_no, R.id.e_kim_no};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = text(task, ids[i]);
        }
        // The shown values are those TasksTest.task gives the task, with the section CUTTING and
        // the 20 cartons posted by assigned().
        assertEquals(Arrays.asList("Polo", "100", "2026-12-01", "Navy", "CUTTING", "2027-01-10", "20", "J-1", "K-1"), Arrays.asList(shown));
        Dialog sizes = AssignTest.click(task, R.id.addsize);
        // Both dialogs show the stored sizes and part for reading only; OK just closes them.
        assertEquals(Arrays.asList("0-3 2 40", "3-6 3 60"), rows(sizes.findViewById(R.id.list_size)));
        sizes.findViewById(R.id.ok).performClick();
        Dialog parts = AssignTest.click(task, R.id.addfabric);
        assertEquals(Arrays.asList("Front Red 100"), rows(parts.findViewById(R.id.list_size)));
        parts.findViewById(R.id.ok).performClick();
        task.findViewById(R.id.update).performClick();
        settle();
        // Update sets status 3 on both the cutting row and the task, then starts Production again.
        assertEquals("3", StubServer.FACTORY.stages.get("cutting").get(0).get("status"));
        assertEquals("3", StubServer.FACTORY.task(key).get("status"));
        assertEquals(Production.class.getName(), shadowOf(production).getNextStartedActivity().getComponent().getClassName());
        Production again = start();
        assertTrue(rows(list(again, Production_Assigned.class)).isEmpty());
        // After the restart the row has moved from the Assigned tab to the Accepted tab.
        assertEquals(Arrays.asList("J-1 K-1 Cut Line A"), HomeTest.trimTime(rows(list(again, Production_accepted.class))));
    }

    @Test
    public void theBackArrowOfAnAssignedRowOpensProduction() {
        assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        Production production = floor("Cut Line A");
        list(production, Production_Assigned.class).performItemClick(null, 0, 0);
        settle();
        // The opened row's back arrow starts Production rather than Home.
        fragment(production, Cutting_Accepted.class).getView().findViewById(R.id.register_prev).performClick();
        assertEquals(Production.class.getName(), shadowOf(production).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCompletedTabListsMyCompletedRowsAndSearchesThem() {
        assigned("J-1", "K-1", "add_checking.php", "8", "Check Line", "CHECKING");
        assigned("J-2", "K-2", "add_checking.php", "8", "Check Line", "CHECKING");
        assigned("J-3", "K-3", "add_checking.php", "8", "Check Line", "CHECKING");
        List<Factory.Row> rows = StubServer.FACTORY.stages.get("checking");
        // Status 4 marks the first two checking rows as completed; the third stays assigned.
        rows.get(0).fields.put("status", "4");
        rows.get(1).fields.put("status", "4");
        Production production = floor("Check Line");
        ListView completed = completed(production);
        assertEquals(Arrays.asList("J-1 K-1 Check Line", "J-2 K-2 Check Line"), HomeTest.trimTime(rows(completed)));
        View tab = fragment(production, Production_completed.class).getView();
        ((EditText) tab.findViewById(R.id.e_search)).setText("K-2");
        settle();
        assertEquals(Arrays.asList("J-2 K-2 Check Line"), HomeTest.trimTime(rows(completed)));
        ((EditText) tab.findViewById(R.id.e_search)).setText("K-3");
        settle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relativesearchpost).getVisibility());
    }

    @Test
    public void anOpenedRowSurvivesARotation() {
        assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        Production production = floor("Cut Line A");
        list(production, Production_Assigned.class).performItemClick(null, 0, 0);
        settle();
        production = rotate();
        // The recreated activity still shows the opened row's job number.
        assertEquals("J-1", text(fragment(production, Cutting_Accepted.class).getView(), R.id.e_job_no));
    }
}
