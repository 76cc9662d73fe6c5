/*
 * Drives the Home activity under Robolectric against StubServer.FACTORY and checks its menu, the
 * three state tabs of a stage table, searching and the Checking screen. openHome builds Home into
 * the static controller that rotate recreates, so rotate needs an earlier openHome; TasksTest and
 * WorkTest reuse these helpers. choose, list and trimTime turn the screen into row strings that
 * each test compares with the rows it seeded, and each action is followed by settle() before
 * anything is asserted.
 */
package com.welvafen.welvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.fragments.Checking;
import com.welvafen.welvafen.fragments.Welvafen_Accepted;
import com.welvafen.welvafen.fragments.Welvafen_Assigned;
import com.welvafen.welvafen.fragments.Welvafen_Completed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class HomeTest extends AppTest {

    /**
     * Shared by openHome, rotate and TasksTest; it holds the last Home built, so calling rotate
     * before any openHome dereferences null.
     */
    static ActivityController<Home> controller;

    static Home openHome() {
        controller = Robolectric.buildActivity(Home.class).setup();
        settle();
        return controller.get();
    }

    /** Home made again, as after a rotation. */
    static Home rotate() {
        // recreate() destroys the activity and builds a new instance, so callers must go on with
        // the returned Home, not their old reference.
        controller.recreate();
        settle();
        return controller.get();
    }

    static void choose(Home home, String menuRow) {
        ListView menu = home.findViewById(R.id.home_menu_list);
        // The text must match a row exactly, case included: "Checking" and "checking" are two
        // different rows, and a text with no row gives position -1.
        int position = rows(menu).indexOf(menuRow);
        menu.performItemClick(null, position, position);
        settle();
    }

    static ListView list(Home home, Class<? extends Fragment> tab) {
        // Needs the tab's fragment to have a view already; getView() is null before it is created.
        return fragment(home, tab).getView().findViewById(R.id.list_size);
    }

    /** A task with a row of pwt in each of the three states. */
    static void seedPwt() {
        Factory f = StubServer.FACTORY;
        for (String[] t : new String[][]{{"J-100", "K-1", "2"}, {"J-200", "K-2", "3"}, {"X-300", "K-3", "4"}}) {
            Map<String, String> task = f.addTask(Map.of("kim_no", t[1], "job_no", t[0], "order_qty", "10"));
            // Statuses 2, 3 and 4 put J-100 on the Assigned tab, J-200 on Accepted and X-300 on
            // Completed, as aStageTableShowsItsRowsByState checks.
            f.addRow("pwt", task.get("id"), "PWT Line", "6", "5", "PWT").fields.put("status", t[2]);
        }
    }

    @Test
    public void homeOpensWithItsMenuAndTheCuttingOverview() {
        wifiOnly();
        Home home = openHome();
        List<String> menu = rows(home.findViewById(R.id.home_menu_list));
        // The fixed fourteen rows in order; choose finds a row's position by this text.
        assertEquals(Arrays.asList("New Job", "Tasks", "Production", "Checking", "cutting", "verification",
                "printing", "fusing", "pwt", "singer", "checking", "iron_packing", "embroidery", "kaja_button"), menu);
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals("Assigned", tabs.getTabAt(0).getText());
        assertEquals("Completed", tabs.getTabAt(2).getText());
        assertNotNull(fragment(home, Welvafen_Assigned.class));
        assertTrue(rows(list(home, Welvafen_Assigned.class)).isEmpty());
    }

    @Test
    public void aStageTableShowsItsRowsByState() {
        seedPwt();
        Home home = openHome();
        choose(home, "pwt");
        assertEquals(Arrays.asList("J-100 K-1 PWT Line"), trimTime(rows(list(home, Welvafen_Assigned.class))));
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(2);
        settle();
        // Accepted is read only after moving to page 2; the pager keeps the pages next to the
        // current one, so Accepted and Completed both have views then.
        assertEquals(Arrays.asList("J-200 K-2 PWT Line"), trimTime(rows(list(home, Welvafen_Accepted.class))));
        assertEquals(Arrays.asList("X-300 K-3 PWT Line"), trimTime(rows(list(home, Welvafen_Completed.class))));
        // The recreated Home must restore the Completed and the Assigned tab with the same rows.
        home = rotate();
        assertEquals(Arrays.asList("X-300 K-3 PWT Line"), trimTime(rows(list(home, Welvafen_Completed.class))));
        assertEquals(Arrays.asList("J-100 K-1 PWT Line"), trimTime(rows(list(home, Welvafen_Assigned.class))));
    }

    @Test
    public void textTypedWhileASearchRunsIsSearchedWhenItsReplyComes() {
        // The latch from holdReplies is counted down only after both texts are typed; the rows
        // must then match the last text, J-1, not the first, J-2.
        CountDownLatch reply = holdReplies("search_key_new.php");
        seedPwt();
        Home home = openHome();
        choose(home, "pwt");
        EditText search = fragment(home, Welvafen_Assigned.class).getView().findViewById(R.id.e_search);
        search.setText("J-2");
        search.setText("J-1");
        reply.countDown();
        settle();
        assertEquals(Arrays.asList("J-100 K-1 PWT Line"), trimTime(rows(list(home, Welvafen_Assigned.class))));
    }

    /** Drops the assigned time that each row starts with. */
    static List<String> trimTime(List<String> rows) {
        // Drops the first two space-separated tokens: "a b J-100 K-1 PWT Line" becomes "J-100 K-1
        // PWT Line". The list passed in is changed in place, so it must be modifiable.
        rows.replaceAll(r -> r.replaceFirst("^\\S+ \\S+ ", ""));
        return rows;
    }

    @Test
    public void aSearchNarrowsTheRowsAndNoMatchEmptiesThem() {
        seedPwt();
        // tasks.get(1) is the J-200 task from seedPwt; this extra row gets no status yet still
        // shows on Assigned, giving two rows there.
        StubServer.FACTORY.addRow("pwt", StubServer.FACTORY.tasks.get(1).get("id"), "PWT Line", "6", "5", "PWT");
        Home home = openHome();
        choose(home, "pwt");
        ListView assigned = list(home, Welvafen_Assigned.class);
        assertEquals(2, rows(assigned).size());
        EditText search = fragment(home, Welvafen_Assigned.class).getView().findViewById(R.id.e_search);
        // "J-2" keeps only the J-200 row and drops J-100.
        search.setText("J-2");
        settle();
        assertEquals(Arrays.asList("J-200 K-2 PWT Line"), trimTime(rows(assigned)));
        search.setText("nothing");
        settle();
        // The rows the list itself counts, not only those left in its adapter.
        assertEquals(0, assigned.getCount());
    }

    @Test
    public void checkingOpensFromTheMenuAndItsBackArrowStartsHome() {
        Home home = openHome();
        choose(home, "Checking");
        Checking checking = fragment(home, Checking.class);
        ImageView back = checking.getView().findViewById(R.id.register_prev);
        assertTrue(back.getDrawable() instanceof BitmapDrawable);
        back.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // Pressing back both starts a new Home and finishes the current one.
        assertTrue(home.isFinishing());
    }
}
