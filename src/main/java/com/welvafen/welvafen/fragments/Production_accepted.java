/*
 * Lists one employee's rows of their section with status 3, and a tap opens one for editing. The
 * four emp_ lists come from the constructor or, after recreation, from the saved state;
 * onCreateView passes their first entries to getdata. getdata looks up the section's column prefix
 * in PREFIX, posts the filter and reads each reply row into seven parallel lists, using the prefix
 * for the line name, id and time columns. A tap hands the same index of each list to
 * Cutting_Accepted1 in fragment_container. All requests share one queue, which is stopped in
 * onDestroy.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.adapters.CustomList_cutting_show;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Accepted tab: the employee's rows of their section with status 3. A row opens
 * Cutting_Accepted1 to enter its good and waste quantities.
 */
@SuppressLint("ValidFragment")
public class Production_accepted extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    private static final String URL_GETDATA_CUTTING = "https://www.garmentco.example/app/show_employee.php";
    /** Each section's column prefix in the rows of its table. */
    private static final String[][] PREFIX = {{"cutting", "cut_"}, {"verification", "ver_"}, {"printing", "pri_"},
            {"fusing", "fus_"}, {"pwt", "pwt_"}, {"singer", "sin_"}, {"checking", "che_"}, {"iron_packing", "iro_"},
            {"embroidery", "emb_"}, {"kaja_button", "kb_"}, {"hand_over", "ho_"}};
    /**
     * Only index 0 of each list is read: the employee's line name, section, designation and id.
     */
    ArrayList<String> emp_line_name, emp_designation, emp_section, emp_id;
    /**
     * Seven parallel lists filled in the same order per reply row, so index i of every list
     * describes the same row.
     */
    ArrayList<String> task_key = new ArrayList<>();
    ArrayList<String> cut_line_name = new ArrayList<>();
    ArrayList<String> cut_id = new ArrayList<>();
    ArrayList<String> cut_time = new ArrayList<>();
    ArrayList<String> job_no = new ArrayList<>();
    ArrayList<String> kim_no = new ArrayList<>();
    ArrayList<String> cut_emp_id = new ArrayList<>();
    View rootView;
    ListView listView;

    /**
     * The system needs a no-argument constructor to create the fragment again; the fields are then
     * filled from the saved state in onCreate.
     */
    public Production_accepted() {
    }

    /**
     * The lint rule against constructors with arguments is suppressed; onSaveInstanceState and
     * onCreate carry these values across recreation.
     */
    @SuppressLint("ValidFragment")
    public Production_accepted(ArrayList<String> emp_line_name, ArrayList<String> emp_designation, ArrayList<String> emp_section, ArrayList<String> emp_id) {
        this.emp_line_name = emp_line_name;
        this.emp_designation = emp_designation;
        this.emp_section = emp_section;
        this.emp_id = emp_id;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("emp_line_name", emp_line_name);
        outState.putStringArrayList("emp_designation", emp_designation);
        outState.putStringArrayList("emp_section", emp_section);
        outState.putStringArrayList("emp_id", emp_id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            emp_line_name = savedInstanceState.getStringArrayList("emp_line_name");
            emp_designation = savedInstanceState.getStringArrayList("emp_designation");
            emp_section = savedInstanceState.getStringArrayList("emp_section");
            emp_id = savedInstanceState.getStringArrayList("emp_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.production_upcoming, container, false);
        listView = rootView.findViewById(R.id.list_size);
        // With no employee, no request is made and the list stays empty.
        if (emp_section.size() > 0) {
            getdata(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
        }
        return rootView;
    }

    private void getdata(final String line_name, final String section, final String designation) {
        // Worked example: section "Printing" matches "printing" ignoring case, giving "pri_", so
        // the keys read are "pri_line_name", "pri_id" and "pri_time". With no match the prefix
        // stays "", and the keys are "line_name", "id" and "time".
        String prefix = "";
        for (String[] p : PREFIX) {
            if (p[0].equalsIgnoreCase(section)) {
                prefix = p[1];
            }
        }
        // Copied into a final local because the anonymous listener can capture only final or
        // effectively final locals, and prefix is reassigned in the loop.
        final String key = prefix;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA_CUTTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A "failure" reply, in any letter case, returns before an adapter is set,
                        // so the list shows no rows.
                        if (response.equalsIgnoreCase("failure")) {
                            return;
                        }
                        try {
                            // A parse error keeps the rows read before it, and those rows are
                            // still listed.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                task_key.add(json.getString("task_key"));
                                cut_line_name.add(json.getString(key + "line_name"));
                                cut_id.add(json.getString(key + "id"));
                                cut_time.add(json.getString(key + "time"));
                                job_no.add(json.getString("job_no"));
                                kim_no.add(json.getString("kim_no"));
                                cut_emp_id.add(json.getString("emp_id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter shows time, job number, kim number and line name; cut_id,
                        // task_key and cut_emp_id are held only for the tap.
                        listView.setAdapter(new CustomList_cutting_show(getActivity(), cut_time, job_no, kim_no, cut_line_name));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // section and designation come from getdata's arguments, and the
                                // other values come from the tapped row's index.
                                Cutting_Accepted1 accepted = new Cutting_Accepted1(section, designation, cut_id.get(position),
                                        task_key.get(position), kim_no.get(position), cut_line_name.get(position),
                                        job_no.get(position), cut_time.get(position), cut_emp_id.get(position));
                                // The screen is replaced without a back-stack entry.
                                getFragmentManager().beginTransaction().replace(R.id.fragment_container, accepted).commit();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // status "3" is the filter for this tab; "table" carries the raw section name, not
                // the prefix.
                params.put("status", "3");
                params.put("line_name", line_name);
                params.put("table", section);
                // emp_id is read when Volley builds the request body, not when getdata is called.
                params.put("emp_id", emp_id.get(0));
                return params;
            }
        };
        // The queue is made on the first request and reused after that, so onDestroy can cancel
        // every request through it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
