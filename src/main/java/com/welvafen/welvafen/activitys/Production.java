/*
 * Shows an employee list fetched from the server, or skips it when a chosen employee is already in
 * the default preferences. onCreate reads Status_size and the indexed keys into four parallel
 * lists, where index i of each belongs to the same employee. If emp_section is still empty,
 * get_employee fills the same lists from the server's JSON array and lists them. A tap calls
 * choose, which cuts each list down to that one employee, saves it and calls showTabs; showTabs
 * hides the list and hands the four lists to Pager_main for the three tabs.
 */
package com.welvafen.welvafen.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.CustomList_employee;
import com.welvafen.welvafen.adapters.Pager_main;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The production floor for one employee: their Assigned, Accepted and Completed tabs. The employee
 * is chosen once from the list and kept in the default preferences, in the format that
 * Task_assign.loadArray reads, because the detail screens start this activity again with no extras.
 */
public class Production extends AppCompatActivity {
    private static final String URL_EMPLOYEE = "https://www.garment-works.example/app/get_employee.php";
    ArrayList<String> emp_line_name = new ArrayList<>();
    ArrayList<String> emp_designation = new ArrayList<>();
    ArrayList<String> emp_section = new ArrayList<>();
    ArrayList<String> emp_id = new ArrayList<>();
    private ListView employees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production);
        employees = findViewById(R.id.employee_list);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Status_size is 0 when nothing was saved, so the loop does not run and the list is
        // fetched; after choose it is 1, so only the keys ending in 0 are read.
        for (int j = 0; j < prefs.getInt("Status_size", 0); j++) {
            emp_line_name.add(prefs.getString("emp_line_name" + j, null));
            emp_designation.add(prefs.getString("emp_designation" + j, null));
            emp_section.add(prefs.getString("emp_section" + j, null));
            emp_id.add(prefs.getString("emp_id" + j, null));
        }
        // Only emp_section is tested; while a saved employee is present the fetch and the list are
        // skipped.
        if (emp_section.isEmpty()) {
            get_employee();
        } else {
            showTabs();
        }
    }

    /**
     * Posts with no parameters and makes a new queue on each call.
     */
    private void get_employee() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_EMPLOYEE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not a JSON array, or a row missing one of the four
                            // keys, throws; rows read before that stay in the lists and are still
                            // shown.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject employee = array.getJSONObject(i);
                                emp_line_name.add(employee.getString("emp_line_name"));
                                emp_designation.add(employee.getString("emp_designation"));
                                emp_section.add(employee.getString("emp_section"));
                                emp_id.add(employee.getString("emp_id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The row shows name, designation and section; emp_id is not displayed and
                        // is used only once an employee is chosen.
                        employees.setAdapter(new CustomList_employee(Production.this, emp_line_name, emp_designation, emp_section));
                        employees.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                choose(position);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a log line is written, so the list stays empty and
                // nothing can be chosen.
                Log.e("Volleyresponse_error", error.toString());
            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /** Keeps only the chosen employee, saves them and shows their tabs. */
    private void choose(int position) {
        // All four lists are cut in the same pass, and the entry at position is read before clear,
        // so they stay aligned: choosing row 2 of 5 leaves each list holding its old element 2 at
        // index 0.
        for (ArrayList<String> list : new ArrayList[]{emp_line_name, emp_designation, emp_section, emp_id}) {
            String chosen = list.get(position);
            list.clear();
            list.add(chosen);
        }
        // Status_size 1 and the keys ending in 0 are exactly what onCreate's loop reads, so the
        // next start goes straight to the tabs.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("Status_size", 1)
                .putString("emp_line_name0", emp_line_name.get(0))
                .putString("emp_designation0", emp_designation.get(0))
                .putString("emp_section0", emp_section.get(0))
                .putString("emp_id0", emp_id.get(0))
                .apply();
        showTabs();
    }

    private void showTabs() {
        employees.setVisibility(View.GONE);
        TabLayout tabLayout = findViewById(R.id.tabLayout_main);
        ViewPager viewPager = findViewById(R.id.pager_main);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText("Assigned"));
        tabLayout.addTab(tabLayout.newTab().setText("Accepted"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed"));
        // The page count comes from the three tabs just added. The four lists are handed over as
        // they are, each holding one entry.
        viewPager.setAdapter(new Pager_main(getSupportFragmentManager(), tabLayout.getTabCount(),
                emp_line_name, emp_designation, emp_section, emp_id));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
