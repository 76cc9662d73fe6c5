package com.welvafen.welvafen.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvafen.welvafen.fragments.Task_Accepted;
import com.welvafen.welvafen.fragments.Task_Assigned;
import com.welvafen.welvafen.fragments.Task_Completed;

import java.util.ArrayList;

/**
 * Three task tabs: Assigned, Accepted and Completed. Only Completed takes constructor arguments:
 * this adapter's three employee lists.
 */
public class Pager_main2 extends FragmentStatePagerAdapter {
    int tabCount;
    ArrayList<String> emp_line_name = new ArrayList<>();
    ArrayList<String> emp_designation = new ArrayList<>();
    ArrayList<String> emp_section = new ArrayList<>();

    public Pager_main2(FragmentManager fm, int tabCount) {
        super(fm);
        //Initializing tab count
        this.tabCount = tabCount;


    }

    /**
     * Only positions 0 to 2 yield a fragment. getItem returns null for any higher position, so
     * tabCount must stay at 3 or below.
     */
    @Override
    public Fragment getItem(int position) {

        //Returning the current tabs
        switch (position) {
            case 0:
                return new Task_Assigned();
            case 1:
                return new Task_Accepted();
            case 2:
                return new Task_Completed(emp_line_name, emp_designation, emp_section);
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
