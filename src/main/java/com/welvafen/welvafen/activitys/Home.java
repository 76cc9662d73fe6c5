/*
 * Builds the main screen: a drawer list of the MENU labels and a three-tab pager that shows one
 * stage table. Picking a label either puts a screen in fragment_container, starts the Production
 * activity, or, for labels from FIRST_TABLE on, removes any container screen and gives the pager a
 * new adapter for that table name. The table on show is held in `table` and saved with the
 * instance state, so a recreated activity rebuilds the pager for that table and not for the first
 * one. Listeners tie the tabs and the pager together in both directions.
 */
package com.welvafen.welvafen.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.CustomList;
import com.welvafen.welvafen.adapters.MyDrawerLayout;
import com.welvafen.welvafen.adapters.Pager_main1;
import com.welvafen.welvafen.fragments.Checking;
import com.welvafen.welvafen.fragments.Production_new;
import com.welvafen.welvafen.fragments.Task_assign;

/**
 * The launcher. The drawer menu opens the screens in fragment_container; a stage table row shows
 * that table's Assigned, Accepted and Completed tabs in the overview, which opens on cutting.
 */
public class Home extends AppCompatActivity {
    /**
     * Order matters: open() switches on the label, and every entry from index FIRST_TABLE onward
     * is a table name handed to the pager. The switch is case-sensitive, so "checking" at index 10
     * differs from "Checking" at index 3, falls to the default branch and shows the checking
     * table.
     */
    static final String[] MENU = {"New Job", "Tasks", "Production", "Checking", "cutting", "verification",
            "printing", "fusing", "pwt", "singer", "checking", "iron_packing", "embroidery", "kaja_button"};
    /**
     * Index of the first table label; MENU[4] is "cutting", the table shown on a fresh start.
     */
    static final int FIRST_TABLE = 4;
    private MyDrawerLayout drawer;
    private ViewPager viewPager;
    /**
     * Set by showTable or read back from the saved state; onSaveInstanceState writes it out so a
     * rotation keeps the same table.
     */
    private String table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        drawer = findViewById(R.id.home_drawer);
        viewPager = findViewById(R.id.home_pager);
        TabLayout tabLayout = findViewById(R.id.home_tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Assigned"));
        tabLayout.addTab(tabLayout.newTab().setText("Accepted"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed"));
        // A tab tap selects the matching page and a swipe selects the matching tab, so both stay
        // on the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        ListView menu = findViewById(R.id.home_menu_list);
        menu.setAdapter(new CustomList(this, MENU));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before the screen changes, so the new screen is not left
                // hidden behind it.
                drawer.closeDrawer(GravityCompat.START);
                open(position);
            }
        });
        findViewById(R.id.home_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        if (savedInstanceState == null) {
            showTable(MENU[FIRST_TABLE]);
        } else {
            // After a rotation the screen shown stays, over the table that was shown.
            table = savedInstanceState.getString("table");
            ((TextView) findViewById(R.id.home_title)).setText(table);
            viewPager.setAdapter(new Pager_main1(getSupportFragmentManager(), 3, table));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("table", table);
    }

    private void open(int position) {
        switch (MENU[position]) {
            case "New Job":
                show(new Production_new());
                break;
            case "Tasks":
                show(new Task_assign());
                break;
            case "Production":
                startActivity(new Intent(this, Production.class));
                break;
            case "Checking":
                show(new Checking());
                break;
            default:
                // Every label below FIRST_TABLE has its own case, so only table labels reach this
                // branch.
                if (position >= FIRST_TABLE) {
                    showTable(MENU[position]);
                }
        }
    }

    /**
     * replace drops whatever screen the container held; the transaction is not added to the back
     * stack, so Back does not bring the earlier screen back.
     */
    private void show(Fragment screen) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).commit();
    }

    private void showTable(String table) {
        this.table = table;
        // A screen opened from the menu is removed first, so the container no longer holds it once
        // the new table is shown.
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (screen != null) {
            getSupportFragmentManager().beginTransaction().remove(screen).commit();
        }
        ((TextView) findViewById(R.id.home_title)).setText(table);
        // A new adapter is set rather than the old one being updated, so all three pages are built
        // again for the new table name; the 3 matches the three tabs added in onCreate.
        viewPager.setAdapter(new Pager_main1(getSupportFragmentManager(), 3, table));
    }
}
