package com.welvafen.welvafen;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.fragments.Welvafen_Accepted;
import com.welvafen.welvafen.fragments.Welvafen_Assigned;
import com.welvafen.welvafen.fragments.Welvafen_Completed;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command's host: launches Home under Robolectric with the stand-in server running and
 * prints what it shows. Run only by name (see README), not by the test suite.
 */
public class StartHome extends AppTest {
    @Test
    public void start() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        settle();
        System.out.println("Menu: " + rows((ListView) home.findViewById(R.id.home_menu_list)));
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        System.out.println("Overview: " + texts(home.findViewById(R.id.home_title)));
        @SuppressWarnings("unchecked")
        Class<? extends Fragment>[] pages = new Class[]{Welvafen_Assigned.class, Welvafen_Accepted.class, Welvafen_Completed.class};
        for (int i = 0; i < tabs.getTabCount(); i++) {
            ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(i);
            settle();
            ListView list = fragment(home, pages[i]).getView().findViewById(R.id.list_size);
            System.out.println("  " + tabs.getTabAt(i).getText() + ": " + rows(list));
        }
    }
}
