/*
 * Tests the screen a floor employee gets on opening a row from Production's Accepted tab: what it
 * shows per stage, how submitting good and bad quantities changes the stub server's rows and the
 * task's status, failures, the notification, the back arrow and rotation. Each test seeds a stage
 * row with FloorTest.assigned or FloorTest.post, moves it to status 3 with accept, then calls
 * open, which keeps the Production activity in the production field for later checks. type fills
 * quantities, submit clicks through Update and its dialogs, and okTheSuccess closes the success
 * alert; tests that swap StubServer.FACTORY do so before open.
 */
package com.welvafen.welvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.activitys.Production;
import com.welvafen.welvafen.fragments.Cutting_Accepted1;
import com.welvafen.welvafen.fragments.Production_accepted;
import com.welvafen.welvafen.fragments.Task_Completed;
import com.welvafen.welvafen.fragments.Welvafen_Completed;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WorkTest extends AppTest {
    /**
     * Set only by open; tests that check started activities or notifications read it, so they must
     * call open first.
     */
    Production production;

    /** Accepts the employee's row of the task, as the Assigned tab's Update does. */
    static void accept(String key, String table, String empId) {
        // Status 3 is what puts a row on the employee's Accepted tab.
        FloorTest.post("accept_view.php", "task_key", key, "emp_id", empId, "table", table, "status", "3");
    }

    /** The first Accepted-tab row of the employee, opened. */
    View open(String lineName) {
        production = FloorTest.floor(lineName);
        // Always opens the first row, so a test should have only one accepted row for that line.
        FloorTest.list(production, Production_accepted.class).performItemClick(null, 0, 0);
        settle();
        // Cutting, singer, pwt, iron_packing and verification rows all open in Cutting_Accepted1
        // here.
        return fragment(production, Cutting_Accepted1.class).getView();
    }

    /** size:balance of each row a balance list shows. */
    static List<String> balances(View screen, int list) {
        ListView rows = screen.findViewById(list);
        List<String> shown = new ArrayList<>();
        // getChildCount counts only row views laid out, not every adapter item, so rows scrolled
        // out of view are not read.
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each entry is size and balance joined by a colon, for example "0-3:40".
            shown.add(FloorTest.text(rows.getChildAt(i), R.id.t_size) + ":" + FloorTest.text(rows.getChildAt(i), R.id.t_qty));
        }
        return shown;
    }

    static void type(View screen, int list, String... quantities) {
        ListView rows = screen.findViewById(list);
        // Quantities go to the rows in order, into each row's bad_qt field on the new list and the
        // bad list alike; an empty string leaves that field blank, and more quantities than
        // laid-out rows throw NullPointerException.
        for (int i = 0; i < quantities.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.bad_qt)).setText(quantities[i]);
        }
    }

    /** Update, then OK in the ASSIGN TO dialog and Yes; the ASSIGN TO dialog is returned. */
    static Dialog submit(View screen) {
        screen.findViewById(R.id.update).performClick();
        Dialog assignTo = ShadowDialog.getLatestDialog();
        assignTo.findViewById(R.id.ok).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        // When OK raises no confirmation, the latest dialog is still ASSIGN TO, so Yes is clicked
        // only when a new dialog appeared.
        if (sure != assignTo) {
            sure.findViewById(R.id.yes).performClick();
        }
        settle();
        // Returned so callers can read the next stage the dialog offered.
        return assignTo;
    }

    static void okTheSuccess() {
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        // Fails the test if the last alert carries any other message.
        assertEquals("Updated successfully...!", shadowOf(success).getMessage().toString());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void anAcceptedRowShowsItsTaskAndItsOpenBalances() {
        String key = FloorTest.assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        accept(key, "cutting", "1");
        View screen = open("Cut Line A");
        assertEquals(Arrays.asList("Polo", "J-1", "K-1", "20"), Arrays.asList(FloorTest.text(screen, R.id.style),
                FloorTest.text(screen, R.id.e_job_no), FloorTest.text(screen, R.id.e_kim_no), FloorTest.text(screen, R.id.ctn)));
        // Each size row reads size, a count and its quantity; the balances below start from those
        // quantities, 40 and 60.
        assertEquals(Arrays.asList("0-3 2 40", "3-6 3 60"), rows(AssignTest.click(screen, R.id.addsize).findViewById(R.id.list_size)));
        assertEquals(Arrays.asList("Front Red 100"), rows(AssignTest.click(screen, R.id.addfabric).findViewById(R.id.list_size)));
        assertEquals(Arrays.asList("0-3:40", "3-6:60"), balances(screen, R.id.list_size_new));
        assertEquals(Arrays.asList("0-3:40", "3-6:60"), balances(screen, R.id.list_size_bad));
        assertEquals(View.GONE, screen.findViewById(R.id.frontback).getVisibility());
    }

    @Test
    public void singerHasNoPartsButton() {
        String key = FloorTest.assigned("J-1", "K-1", "add_singer.php", "7", "Singer Line", "SINGER");
        accept(key, "singer", "7");
        View screen = open("Singer Line");
        // A singer row hides the parts button yet still lists its size balances.
        assertEquals(View.GONE, screen.findViewById(R.id.addfabric).getVisibility());
        assertEquals(Arrays.asList("0-3:40", "3-6:60"), balances(screen, R.id.list_size_new));
    }

    @Test
    public void pwtWithPartsOpenInPrintingShowsThemAndWaits() {
        String key = FloorTest.assigned("J-1", "K-1", "add_printing.php", "5", "Print Line", "PRINTING");
        // The pwt row shares the printing task's key, and the printing row is never accepted, so
        // its parts stay open there.
        FloorTest.post("add_pwt.php", "task_key", key, "line_name", "PWT Line", "emp_id", "6", "price", "5", "section", "PWT");
        accept(key, "pwt", "6");
        View screen = open("PWT Line");
        // The balance list then shows the part and its quantity, Front:100, instead of the sizes.
        assertEquals(Arrays.asList("Front:100"), balances(screen, R.id.list_size_new));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frontsize).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.backsize).getVisibility());
        assertEquals(Arrays.asList("Front Red 100"), rows(AssignTest.click(screen, R.id.frontsize).findViewById(R.id.list_size)));
        screen.findViewById(R.id.update).performClick();
        // No settle() here: the pending-parts toast is checked straight after OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Check Pending Parts", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingHandsTheGoodOnAndCompletesTheRowThenTheTask() {
        String key = FloorTest.assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        // A verification row on the same key makes Verification the stage ASSIGN TO offers.
        FloorTest.post("add_verification.php", "task_key", key, "line_name", "Verify One", "ver_emp_id", "3");
        accept(key, "cutting", "1");
        View screen = open("Cut Line A");
        type(screen, R.id.list_size_new, "40", "50");
        // Bad quantities: blank for 0-3 and 10 for 3-6.
        type(screen, R.id.list_size_bad, "", "10");
        ((EditText) screen.findViewById(R.id.E_comments)).setText("two torn");
        Dialog assignTo = submit(screen);
        assertEquals(Arrays.asList("Verification", "Verify One"), Arrays.asList(((TextView) assignTo.findViewById(R.id.part1text)).getText().toString(),
                ((TextView) assignTo.findViewById(R.id.spinner1)).getText().toString()));
        okTheSuccess();
        Factory.Row cut = StubServer.FACTORY.stages.get("cutting").get(0);
        Factory.Row verify = StubServer.FACTORY.stages.get("verification").get(0);
        // Worked: 0-3 has 40 - 40 = 0 left and 3-6 has 60 - 50 - 10 = 0, so both balances and
        // wt_balance are 0 and the row gets status 4 with its comment.
        assertEquals(Arrays.asList("0", "0", "0", "4", "two torn"), Arrays.asList(cut.balances.get(0).get("bal"),
                cut.balances.get(1).get("bal"), cut.get("wt_balance"), cut.get("status"), cut.get("comment")));
        // Only good pieces pass on: 40 + 50 = 90 delivered to verification, without the 10 bad.
        assertEquals("90", verify.get("wt_delivered"));
        assertEquals(Production.class.getName(), shadowOf(production).getNextStartedActivity().getComponent().getClassName());
        Production again = FloorTest.start();
        assertTrue(rows(FloorTest.list(again, Production_accepted.class)).isEmpty());
        assertEquals(Arrays.asList("J-1 K-1 Cut Line A"), HomeTest.trimTime(rows(FloorTest.completed(again))));
        // The task stays at status 3 while a later stage is still open.
        assertEquals("3", StubServer.FACTORY.task(key).get("status"));

        // Second stage: the verifier accepts and submits the full 40 and 60.
        accept(key, "verification", "3");
        View verifying = open("Verify One");
        type(verifying, R.id.list_size_new, "40", "60");
        submit(verifying);
        okTheSuccess();
        // With no later stage seeded, both the verification row and the task reach status 4, which
        // moves the task to the Completed tab.
        assertEquals(Arrays.asList("4", "4"), Arrays.asList(verify.get("status"), StubServer.FACTORY.task(key).get("status")));
        Home home = TasksTest.tasks();
        TasksTest.tab(home, 2);
        assertEquals(Arrays.asList("2026-12-01 J-1 K-1 100"), rows(TasksTest.taskList(home, Task_Completed.class)));
    }

    @Test
    public void anotherReplyAsksToTryAgain() {
        String key = FloorTest.assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        accept(key, "cutting", "1");
        StubServer.FACTORY = new Factory() {
            {
                tasks.addAll(StubServer.FACTORY.tasks);
                sizes.addAll(StubServer.FACTORY.sizes);
                parts.addAll(StubServer.FACTORY.parts);
                stages.putAll(StubServer.FACTORY.stages);
            }

            @Override
            public synchronized String call(String endpoint, Map<String, String> params) {
                // Only task_submit.php fails; task_data.php and the rest answer as before.
                return endpoint.equals("task_submit.php") ? "failure" : super.call(endpoint, params);
            }
        };
        View screen = open("Cut Line A");
        type(screen, R.id.list_size_new, "40", "60");
        submit(screen);
        // A failed submit shows this toast instead of the success alert.
        assertEquals("Please Try Again....!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ironPackingsSuccessPostsTheNotificationThatOpensHome() {
        String key = FloorTest.assigned("J-1", "K-1", "add_iron.php", "9", "Iron Line", "IRON_PACKING");
        accept(key, "iron_packing", "9");
        View screen = open("Iron Line");
        type(screen, R.id.list_size_new, "40", "60");
        submit(screen);
        okTheSuccess();
        NotificationManager manager = (NotificationManager) production.getSystemService(Context.NOTIFICATION_SERVICE);
        // An iron_packing success also posts a notification whose tap opens Home and whose channel
        // exists.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your Task Updated successfully...!", shadowOf(posted).getContentText().toString());
        assertEquals(Home.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
    }

    @Test
    public void aVerifiersCompletedRowShowsInTheirCompletedTabAndOnHome() {
        String key = FloorTest.assigned("J-1", "K-1", "add_verification.php", "3", "Verify One", "verification");
        accept(key, "verification", "3");
        View screen = open("Verify One");
        type(screen, R.id.list_size_new, "40", "60");
        submit(screen);
        okTheSuccess();
        // The verifier's completed row shows both on Production's Completed tab and under Home's
        // verification table.
        assertEquals(Arrays.asList("J-1 K-1 Verify One"), HomeTest.trimTime(rows(FloorTest.completed(FloorTest.start()))));
        Home home = HomeTest.openHome();
        HomeTest.choose(home, "verification");
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(2);
        settle();
        assertEquals(Arrays.asList("J-1 K-1 Verify One"), HomeTest.trimTime(rows(HomeTest.list(home, Welvafen_Completed.class))));
    }

    @Test
    public void theBackArrowOpensProduction() {
        String key = FloorTest.assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        accept(key, "cutting", "1");
        View screen = open("Cut Line A");
        screen.findViewById(R.id.register_prev).performClick();
        // Back from this screen goes to Production, not Home.
        assertEquals(Production.class.getName(), shadowOf(production).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAcceptedRowSurvivesARotation() {
        String key = FloorTest.assigned("J-1", "K-1", "add_cutting.php", "1", "Cut Line A", "CUTTING");
        accept(key, "cutting", "1");
        open("Cut Line A");
        // FloorTest.rotate returns the recreated activity, whose restored fragment must show the
        // same job and balances.
        View screen = fragment(FloorTest.rotate(), Cutting_Accepted1.class).getView();
        assertEquals("J-1", FloorTest.text(screen, R.id.e_job_no));
        assertEquals(Arrays.asList("0-3:40", "3-6:60"), balances(screen, R.id.list_size_new));
    }

    @Test
    public void aPwtReplyWithoutFrontBackOrAssignToStillShowsItsBalances() {
        StubServer.FACTORY = new Factory() {
            @Override
            public synchronized String call(String endpoint, Map<String, String> params) {
                // Each reply is built normally first, and only task_data.php is changed.
                String reply = super.call(endpoint, params);
                if (!endpoint.equals("task_data.php")) {
                    return reply;
                }
                try {
                    JSONObject data = new JSONObject(reply);
                    data.remove("front");
                    data.remove("back");
                    data.remove("assignto");
                    return data.toString();
                } catch (JSONException e) {
                    // A reply that is not JSON fails the test instead of reaching the screen.
                    throw new AssertionError(e);
                }
            }
        };
        String key = FloorTest.assigned("J-1", "K-1", "add_printing.php", "5", "Print Line", "PRINTING");
        FloorTest.post("add_pwt.php", "task_key", key, "line_name", "PWT Line", "emp_id", "6", "price", "5", "section", "PWT");
        accept(key, "pwt", "6");
        View screen = open("PWT Line");
        // Without front, back and assignto the balances still come through, but the frontsize
        // button stays hidden.
        assertEquals(Arrays.asList("Front:100"), balances(screen, R.id.list_size_new));
        assertEquals(View.GONE, screen.findViewById(R.id.frontsize).getVisibility());
    }
}
