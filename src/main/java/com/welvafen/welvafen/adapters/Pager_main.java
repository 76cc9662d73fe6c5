/*
 * Supplies the three production tab fragments to a view pager, passing each the same four employee
 * lists; positions 0, 1 and 2 map to Production_Assigned, Production_accepted and
 * Production_completed.
 */
package com.welvafen.welvafen.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvafen.welvafen.fragments.Production_Assigned;
import com.welvafen.welvafen.fragments.Production_accepted;
import com.welvafen.welvafen.fragments.Production_completed;

import java.util.ArrayList;

public class Pager_main extends FragmentStatePagerAdapter {
    int tabCount;
    ArrayList<String> emp_line_name = new ArrayList<>();
    ArrayList<String> emp_designation = new ArrayList<>();
    ArrayList<String> emp_section = new ArrayList<>();
    ArrayList<String> emp_id = new ArrayList<>();

    /**
     * The lists are stored by reference and handed to every fragment, so all three tabs share
     * them.
     */
    public Pager_main(FragmentManager fm, int tabCount, ArrayList<String> emp_line_name, ArrayList<String> emp_designation, ArrayList<String> emp_section,ArrayList<String> emp_id) {
        super(fm);
        //Initializing tab count
        this.tabCount = tabCount;
        this.emp_line_name = emp_line_name;
        this.emp_designation = emp_designation;
        this.emp_section = emp_section;
        this.emp_id = emp_id;

    }

    /**
     * FragmentStatePagerAdapter calls this only when it needs a new fragment for a position, so
     * each call constructs a fresh one; any position outside 0 to 2 returns null.
     */
    @Override
    public Fragment getItem(int position) {

        //Returning the current tabs
        switch (position) {
            case 0:
                return new Production_Assigned(emp_line_name,emp_designation,emp_section,emp_id);
            case 1:
                return new Production_accepted(emp_line_name,emp_designation,emp_section,emp_id);
            case 2:
                return new Production_completed(emp_line_name,emp_designation,emp_section,emp_id);
            default:
                return null;
        }
    }

    /**
     * The pager shows tabCount pages as passed in, while getItem covers only the first three.
     */
    @Override
    public int getCount() {
        //returning tab count
        return tabCount;
    }
}
