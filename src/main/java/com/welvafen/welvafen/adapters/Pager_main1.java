package com.welvafen.welvafen.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvafen.welvafen.fragments.Welvafen_Accepted;
import com.welvafen.welvafen.fragments.Welvafen_Assigned;
import com.welvafen.welvafen.fragments.Welvafen_Completed;

import java.util.ArrayList;

/**
 * Three Welvafen tabs: Assigned, Accepted and Completed. Each is constructed with the table string
 * passed to this adapter.
 */
public class Pager_main1 extends FragmentStatePagerAdapter {
    int tabCount;
    ArrayList<String> emp_line_name = new ArrayList<>();
    ArrayList<String> emp_designation = new ArrayList<>();
    ArrayList<String> emp_section = new ArrayList<>();
    String table;


    public Pager_main1(FragmentManager fm, int tabCount, String table) {
        super(fm);
        //Initializing tab count
        this.tabCount = tabCount;
        // table is stored as given, and every page built through getItem receives this same value.
        this.table = table;

    }

    /**
     * Only positions 0 to 2 produce a fragment. Higher positions return null, so tabCount must not
     * exceed 3.
     */
    @Override
    public Fragment getItem(int position) {

        //Returning the current tabs
        switch (position) {
            case 0:
                return new Welvafen_Assigned(table);
            case 1:
                return new Welvafen_Accepted(table);
            case 2:
                return new Welvafen_Completed(table);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        //returning tab count
        return tabCount;
    }
}
