/*
 * Tests the assign screen, Production_section, reached by creating a task with order quantity 100,
 * opening it from the Task_Assigned tab of Home and pressing View_task's Assign. Helpers click a
 * button and return the dialog it opened, fill the size and part dialogs, and read the sizes and
 * stage rows that StubServer stored for the task. Size quantities split the order by ratio: ratios
 * 2 and 3 give 100×2/5 = 40 and 100×3/5 = 60, and submit sends cartons as 100/5 = 20. The section
 * tests check that each section's dialog lists its employees and posts the chosen employee's id
 * and name, the price and status 2.
 */
package com.welvafen.welvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.fragments.Production_section;
import com.welvafen.welvafen.fragments.Task_Assigned;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AssignTest extends AppTest {
    Home home;
    /**
     * The id the server gave the created task; storedSizes and row use it to pick this task's
     * rows.
     */
    String taskKey;

    /** A new task of order quantity 100, opened from the New tab through View_task's Assign. */
    View assign() {
        // The new task then appears in the Task_Assigned tab, whose first row is opened to reach
        // View_task.
        taskKey = TasksTest.task("J-1", "K-1", "100", "1").get("id");
        home = TasksTest.tasks();
        View task = TasksTest.open(home, TasksTest.taskList(home, Task_Assigned.class), 0);
        task.findViewById(R.id.assign).performClick();
        settle();
        // The Assign click replaces the fragment; settle lets the transaction and the section
        // screen's loading finish before its view is read.
        return fragment(home, Production_section.class).getView();
    }

    static Dialog click(View screen, int button) {
        screen.findViewById(button).performClick();
        settle();
        // Callers assume the click opened a dialog; if it did not, the dialog returned is
        // whichever opened last.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Positions start at 1: with the spinner left at 0, Add is refused with "Please Select Size",
     * as a test below shows.
     */
    static void addSize(Dialog sizes, int position, String ratio) {
        ((Spinner) sizes.findViewById(R.id.size_type)).setSelection(position);
        ((EditText) sizes.findViewById(R.id.input_ratio1)).setText(ratio);
        sizes.findViewById(R.id.btnAdd).performClick();
    }

    static void ok(Dialog dialog) {
        // settle lets the dialog's posts reach the server before the stored rows are read.
        dialog.findViewById(R.id.ok).performClick();
        settle();
    }

    /** size:ratio:quantity of each size the stand-in holds for the task. */
    List<String> storedSizes() {
        List<String> stored = new ArrayList<>();
        for (Map<String, String> s : Factory.of(StubServer.FACTORY.sizes, taskKey)) {
            // For example, a 0-3 size with ratio 2 and quantity 40 reads "0-3:2:40".
            stored.add(s.get("size_size") + ":" + s.get("size_ratio") + ":" + s.get("size_qty"));
        }
        return stored;
    }

    /** Two sizes (ratios 2 and 3) and one part. */
    View sized(View screen) {
        // Sizes must come first, because the part dialog refuses to open before any size exists.
        Dialog sizes = click(screen, R.id.addsize);
        addSize(sizes, 1, "2");
        addSize(sizes, 2, "3");
        ok(sizes);
        return parted(screen);
    }

    /** One part, Front in red. */
    View parted(View screen) {
        // Position 1 of part_type is the part stored as "Front".
        Dialog parts = click(screen, R.id.addfabric);
        ((Spinner) parts.findViewById(R.id.part_type)).setSelection(1);
        ((EditText) parts.findViewById(R.id.input_colour)).setText("Red");
        parts.findViewById(R.id.btnAdd).performClick();
        ok(parts);
        return screen;
    }

    @Test
    public void addedSizesShowTheirShareAndArePosted() {
        View screen = assign();
        Dialog sizes = click(screen, R.id.addsize);
        addSize(sizes, 1, "2");
        addSize(sizes, 2, "3");
        // The rows show size, ratio and quantity: 100×2/(2+3) = 40 and 100×3/(2+3) = 60.
        assertEquals(Arrays.asList("0-3 2 40", "3-6 3 60"), rows((ListView) sizes.findViewById(R.id.list_size)));
        ok(sizes);
        // The quantities stored match those the dialog showed.
        assertEquals(Arrays.asList("0-3:2:40", "3-6:3:60"), storedSizes());
    }

    @Test
    public void reopeningTheSizeDialogKeepsTheSplitAndTheCartons() {
        View screen = assign();
        Dialog sizes = click(screen, R.id.addsize);
        addSize(sizes, 1, "2");
        addSize(sizes, 2, "3");
        ok(sizes);
        sizes = click(screen, R.id.addsize);
        // Adding ratio 5 raises the total to 10, so the earlier rows are recomputed: 100×2/10 =
        // 20, 100×3/10 = 30 and 100×5/10 = 50.
        addSize(sizes, 3, "5");
        ok(sizes);
        assertEquals(Arrays.asList("0-3:2:20", "3-6:3:30", "6-9:5:50"), storedSizes());
        screen.findViewById(R.id.submit).performClick();
        settle();
        // Cartons are the order divided by the ratio total, 100/10 = 10, against 20 when the total
        // is 5.
        assertEquals("10", StubServer.FACTORY.task(taskKey).get("ctn"));
    }

    @Test
    public void theSizeDialogRefusesNoSizeAndNoRatio() {
        View screen = assign();
        Dialog sizes = click(screen, R.id.addsize);
        sizes.findViewById(R.id.btnAdd).performClick();
        // The size error appears in a dialog of its own, so it is read from the latest dialog
        // rather than from the size dialog.
        assertEquals("Please Select Size", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_text)).getText().toString());
        ((Spinner) sizes.findViewById(R.id.size_type)).setSelection(1);
        sizes.findViewById(R.id.btnAdd).performClick();
        // Once a size is chosen, an empty ratio is flagged on the ratio field's layout instead.
        assertEquals("Enter Ratio", ((TextInputLayout) sizes.findViewById(R.id.input_layout_ratio2)).getError());
    }

    @Test
    public void partsArePostedAndNeedASizeFirst() {
        View screen = assign();
        screen.findViewById(R.id.addfabric).performClick();
        // Add fabric refuses with a toast while the task has no sizes.
        assertEquals("Please Choose the size", ShadowToast.getTextOfLatestToast());
        sized(screen);
        Map<String, String> part = Factory.of(StubServer.FACTORY.parts, taskKey).get(0);
        // The part's quantity is the whole order quantity, 100.
        assertEquals(Arrays.asList("Front", "Red", "100"), Arrays.asList(part.get("part_name"), part.get("part_colour"), part.get("part_qty")));
    }

    /**
     * The spinner shows each item's toString, which for SpinnerItem is the employee name.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /**
     * The first row of the stage table whose task_key is this test's task, or null when there is
     * none.
     */
    Factory.Row row(String table) {
        for (Factory.Row row : StubServer.FACTORY.stages.get(table)) {
            if (row.get("task_key").equals(taskKey)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void cuttingAssignsTheChosenProcessorAndVerifier() {
        View screen = assign();
        Dialog sizes = click(screen, R.id.addsize);
        addSize(sizes, 1, "2");
        ok(sizes);
        screen.findViewById(R.id.b_cutting).performClick();
        // With sizes but no part, cutting refuses with a toast before any dialog opens.
        assertEquals("Please Choose the Part", ShadowToast.getTextOfLatestToast());
        parted(screen);
        Dialog cutting = click(screen, R.id.b_cutting);
        Spinner processors = cutting.findViewById(R.id.spinner);
        Spinner verifiers = cutting.findViewById(R.id.spinner_verifier);
        assertEquals(Arrays.asList("Cut Line A", "Cut Line B"), items(processors));
        assertEquals(Arrays.asList("Verify One", "Verify Two"), items(verifiers));
        cutting.findViewById(R.id.btn_signup).performClick();
        // Submitting with no price flags the price field, which must still accept typing
        // afterwards.
        assertEquals("Enter price", ((TextInputLayout) cutting.findViewById(R.id.input_layout_same_price)).getError());
        assertTrue("the price can still be typed", ((EditText) cutting.findViewById(R.id.input_same_price)).getInputType() != InputType.TYPE_NULL);
        processors.setSelection(1);
        verifiers.setSelection(1);
        settle();
        ((EditText) cutting.findViewById(R.id.input_same_price)).setText("12");
        cutting.findViewById(R.id.btn_signup).performClick();
        settle();
        Factory.Row cut = row("cutting");
        // Position 1 picks Cut Line B, emp_id 2; the row carries the typed price 12, section
        // CUTTING and status 2.
        assertEquals(Arrays.asList("2", "Cut Line B", "12", "CUTTING", "2"), Arrays.asList(cut.get("emp_id"),
                cut.get("line_name"), cut.get("price"), cut.get("wt_section"), cut.get("status")));
        Factory.Row verify = row("verification");
        // The chosen verifier, Verify Two with emp_id 4, is stored in the verification table,
        // apart from the cutting row.
        assertEquals(Arrays.asList("4", "Verify Two"), Arrays.asList(verify.get("emp_id"), verify.get("line_name")));
    }

    @Test
    public void eachOtherSectionAssignsItsOwnEmployee() {
        // These sections run on a device that has Wi-Fi connected and no mobile network.
        wifiOnly();
        View screen = sized(assign());
        // Each entry holds the button, the stage table, the one employee its spinner lists and
        // that employee's emp_id.
        Object[][] sections = {{R.id.b_pwt, "pwt", "PWT Line", "6"}, {R.id.b_singer, "singer", "Singer Line", "7"},
                {R.id.b_checking, "checking", "Check Line", "8"}, {R.id.b_ironing, "iron_packing", "Iron Line", "9"},
                {R.id.b_fusing, "fusing", "Fusing Line", "10"}, {R.id.b_printing, "printing", "Print Line", "5"},
                {R.id.b_embroidery, "embroidery", "Embroidery Line", "12"}, {R.id.b_kaja, "kaja_button", "Kaja Line", "11"}};
        for (Object[] section : sections) {
            Dialog dialog = click(screen, (Integer) section[0]);
            assertEquals(Arrays.asList(section[2]), items(dialog.findViewById(R.id.spinner)));
            ((EditText) dialog.findViewById(R.id.input_same_price)).setText("3");
            dialog.findViewById(R.id.btn_signup).performClick();
            settle();
            Factory.Row row = row((String) section[1]);
            // The message names the table, so a failure shows which section broke.
            assertEquals(section[1] + " row", Arrays.asList(section[3], section[2], "2"),
                    Arrays.asList(row.get("emp_id"), row.get("line_name"), row.get("status")));
        }
    }

    @Test
    public void theRowIsNamedAfterTheChosenEmployee() {
        // A second checking employee, emp_id 21, makes position 1 of the checking spinner pick
        // them.
        StubServer.FACTORY.employees.add(Map.of("emp_id", "21", "emp_line_name", "Check Line Two",
                "emp_designation", "incharge", "emp_section", "checking"));
        View screen = sized(assign());
        Dialog checking = click(screen, R.id.b_checking);
        ((Spinner) checking.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) checking.findViewById(R.id.input_same_price)).setText("3");
        checking.findViewById(R.id.btn_signup).performClick();
        settle();
        assertEquals(Arrays.asList("21", "Check Line Two"), Arrays.asList(row("checking").get("emp_id"), row("checking").get("line_name")));
    }

    @Test
    public void submitSendsTheCartonsAndTheTaskLeavesTheNewTab() {
        View screen = sized(assign());
        screen.findViewById(R.id.submit).performClick();
        settle();
        // Cartons are 100/(2+3) = 20, and the task's status becomes 2.
        assertEquals(Arrays.asList("20", "2"), Arrays.asList(StubServer.FACTORY.task(taskKey).get("ctn"),
                StubServer.FACTORY.task(taskKey).get("status")));
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Home again = TasksTest.tasks();
        // A freshly opened Home no longer lists the task in its Task_Assigned tab.
        assertTrue(rows(TasksTest.taskList(again, Task_Assigned.class)).isEmpty());
    }
}
