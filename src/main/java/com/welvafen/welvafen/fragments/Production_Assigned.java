/*
 * Shows the tasks assigned to one employee and opens a detail fragment when a row is tapped, using
 * Volley POST requests whose replies are JSON arrays. The employee's line name, designation,
 * section and id arrive as lists through the constructor. They are saved in the instance state and
 * read back in onCreate, and every read of them takes element 0. onCreateView loads the list
 * through getdata_cutting. Each edit of the search box that leaves two or more characters sends
 * Search_task, which refills the same parallel row lists and rebuilds the adapter. Both paths
 * share one lazily made request queue and the single PD dialog field, and isLoading keeps at most
 * one search pending at a time.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.adapters.CustomList_cutting_show;
import com.welvafen.welvafen.adapters.CustomList_other_show;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check that wants only a no-argument fragment constructor is silenced because the
 * four-list constructor below is how this screen gets its data. The data that must survive
 * recreation goes through onSaveInstanceState instead.
 */
@SuppressLint("ValidFragment")
public class Production_Assigned extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;

    /**
     * Employee data from the constructor or the saved Bundle; every read uses get(0), so a list of
     * any length acts like its first entry.
     */
    ArrayList<String> emp_line_name = new ArrayList<>();
    ArrayList<String> emp_designation = new ArrayList<>();
    ArrayList<String> emp_section = new ArrayList<>();
    ArrayList<String> emp_id = new ArrayList<>();
    /**
     * Row lists read in parallel: on a successful search reply the eight lists task_key, cut_id,
     * cut_line_name, cut_price, job_no, kim_no, cut_balance and cut_emp_id are cleared and then
     * get one entry per JSON element, so list position i picks element i's values from each.
     */
    ArrayList<String> task_key = new ArrayList<>();
    ArrayList<String> cuttime = new ArrayList<>();
    ArrayList<String> cutstatus = new ArrayList<>();
    ArrayList<String> cut_line_name = new ArrayList<>();
    ArrayList<String> cut_price = new ArrayList<>();
    ArrayList<String> part_name = new ArrayList<>();
    ArrayList<String> part_qty = new ArrayList<>();
    ArrayList<String> job_no = new ArrayList<>();
    ArrayList<String> kim_no = new ArrayList<>();
    ArrayList<String> cut_id = new ArrayList<>();
    ArrayList<String> process = new ArrayList<>();
    ArrayList<String> cut_emp_id = new ArrayList<>();
    /**
     * Filled only by getdata, one entry per JSON element, from columns whose names start with the
     * prefix held in key.
     */
    ArrayList<String> R_line_name = new ArrayList<>();
    ArrayList<String> R_price = new ArrayList<>();
    ArrayList<String> R_size = new ArrayList<>();
    ArrayList<String> R_qty = new ArrayList<>();
    ArrayList<String> R_verification = new ArrayList<>();
    ArrayList<String> R_table_id = new ArrayList<>();
    ArrayList<String> cut_balance = new ArrayList<>();
    ArrayList<String> order_date = new ArrayList<>();
    ArrayList<String> order_qty = new ArrayList<>();

    /**
     * Inflated once in onCreateView; the reply handlers look the list view up from it again before
     * setting an adapter.
     */
    View rootView;
    public ListView listView;
    /**
     * Each loader replaces this with a fresh dialog before sending, and the listeners dismiss
     * whatever PD holds when their reply comes, so with two requests in flight the first reply
     * closes the second one's dialog.
     */
    private ProgressDialog PD;
    /**
     * Holds the no-results view; a failed search shows it and hides listView, and a successful one
     * does the reverse.
     */
    RelativeLayout relativesearchpost;
    LinearLayout linear_layout;
    EditText e_search;

    /**
     * Each loader posts to its own endpoint: getdata to URL_GETDATA, getdata_cutting to
     * URL_GETDATA_CUTTING and Search_task to URL_SEARCH.
     */
    private static final String URL_GETDATA = "https://www.garmentco.example/app/getUAC.php";
    private static final String URL_GETDATA_CUTTING = "https://www.garmentco.example/app/show_employee.php";

    private static final String URL_SEARCH = "https://www.garmentco.example/app/search_key.php";
    /**
     * POST field names used in the getParams methods; STATUS is sent as "2" by the search and the
     * assigned list, and as "4" or "1" by getdata.
     */
    public static final String STATUS = "status";
    public static final String LINE_NAME = "line_name";
    public static final String TABLE = "table";
    public static final String KEY = "key";
    public static final String SEARCH_KEY = "search_key";

    /**
     * Column prefix chosen by getdata from the section and joined to field names to read its
     * reply; for example "sin_" plus "line_name" reads the column sin_line_name.
     */
    String key;
    /**
     * search_values holds the latest trimmed text of the search box, written on every text change;
     * Search_task compares the text it sent against it when its reply arrives.
     */
    String search,search_values;
    /**
     * True from the moment a search is queued until its reply or error is handled; the text
     * watcher sends nothing while it is set.
     */
    boolean isLoading;

    /**
     * Used when the framework recreates the fragment; the four lists then start empty and are
     * filled from the saved Bundle in onCreate, and with no saved state onCreateView loads
     * nothing.
     */
    public Production_Assigned() {
    }

    /**
     * The caller's list objects are stored by reference, so later changes the caller makes to them
     * are seen here; they are read only at element 0.
     */
    @SuppressLint("ValidFragment")
    public Production_Assigned(ArrayList<String> emp_line_name, ArrayList<String> emp_designation, ArrayList<String> emp_section, ArrayList<String> emp_id) {
        this.emp_line_name=emp_line_name;
        this.emp_designation=emp_designation;
        this.emp_section=emp_section;
        this.emp_id=emp_id;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The four keys written here are the ones onCreate reads back, so a rename must change
        // both places.
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("emp_line_name", emp_line_name);
        outState.putStringArrayList("emp_designation", emp_designation);
        outState.putStringArrayList("emp_section", emp_section);
        outState.putStringArrayList("emp_id", emp_id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation, which keeps the constructor's lists; after
        // recreation the restored lists replace the empty field initialisers.
        if (savedInstanceState != null) {
            emp_line_name = savedInstanceState.getStringArrayList("emp_line_name");
            emp_designation = savedInstanceState.getStringArrayList("emp_designation");
            emp_section = savedInstanceState.getStringArrayList("emp_section");
            emp_id = savedInstanceState.getStringArrayList("emp_id");
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the keyboard once the view exists; getView() returns rootView here because
        // onCreateView has already run.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.production_upcoming,container,false);
        relativesearchpost=rootView.findViewById(R.id.relativesearchpost);
        e_search=rootView.findViewById(R.id.e_search);
        linear_layout=rootView.findViewById(R.id.linear_layoutview);
        listView = rootView.findViewById(R.id.list_size);
        // A tap on the background layout closes the keyboard opened by the search box.
        linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(linear_layout.getWindowToken(), 0);
            }
        });
        // With no section entry nothing is loaded and the list stays empty. Each section named
        // below is compared ignoring case and leads to the same getdata_cutting call, so "Cutting"
        // matches "cutting"; a section outside these twelve names loads nothing.
        if (emp_section.size() >0){
            if(emp_section.get(0).equalsIgnoreCase("cutting")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            } else if (emp_section.get(0).equalsIgnoreCase("HO")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            }else if(emp_section.get(0).equalsIgnoreCase("pwt")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            } else if(emp_section.get(0).equalsIgnoreCase("singer")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            } else if(emp_section.get(0).equalsIgnoreCase("checking")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            } else if(emp_section.get(0).equalsIgnoreCase("iron_packing")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            } else if(emp_section.get(0).equalsIgnoreCase("fusing")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            }else if(emp_section.get(0).equalsIgnoreCase("printing")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            }else if(emp_section.get(0).equalsIgnoreCase("kaja_button")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            }else if(emp_section.get(0).equalsIgnoreCase("embroidery")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            }
            else if (emp_section.get(0).equalsIgnoreCase("hand_over")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            } else if (emp_section.get(0).equalsIgnoreCase("verification")) {
                getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));
                PD.dismiss();
            }
        }
        // Drives the search from the box: onTextChanged records the text and afterTextChanged
        // decides whether to send it.
        e_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged for the same edit, so the field already holds the
                // current trimmed text when Search_task is called below.
                search_values = e_search.getText().toString().trim();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The length test uses the untrimmed text: "a " has length 2 and sends the search
                // "a", while a single character sends nothing. Edits made while a search is
                // pending send nothing, and the reply handler catches up on them.
                if (s.length() > 1 && !isLoading ) {
                    isLoading = true;
                    Search_task(search_values);
                }
            }
        });
        return rootView;
    }
    /**
     * The parameter shadows the field, so getParams and the reply's comparison use the text this
     * call sent, while Production_Assigned.this.search_values is the box's latest text.
     */
    private void Search_task(final String search_values) {
        // Read once at send time, so the reply parser and the row click handler use these values
        // even if the fields change while the request runs.
        final String section = emp_section.get(0);
        final String designation = emp_designation.get(0);
        // The dialog is not cancelable, so back cannot close it; it stays until one of the
        // listeners below dismisses PD.
        PD = new ProgressDialog(getActivity());

        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_SEARCH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse__data:", response);
                        // Cleared before the catch-up check below so that check can start the next
                        // search.
                        isLoading = false;
                        // Text typed while this search ran is searched now.
                        if (e_search.getText().length() > 1 && !search_values.equals(Production_Assigned.this.search_values)) {
                            isLoading = true;
                            Search_task(Production_Assigned.this.search_values);
                        }
                        // Cleared for every reply, so a failure reply also drops the previous
                        // rows' task keys and job numbers.
                        task_key.clear();
                        job_no.clear();
                        kim_no.clear();
                        order_date.clear();
                        order_qty.clear();
                        // Exact text "failure", or a reply carrying that database error text,
                        // counts as no results: the lists are not refilled and the list view is
                        // hidden.
                        if (response.equals("failure")) {
                            relativesearchpost.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else if (response.contains("Error in Selecting Unknown column")) {
                            relativesearchpost.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            // On a usable reply the keyboard is closed so the refreshed list is
                            // not covered.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(e_search.getWindowToken(), 0);
                            relativesearchpost.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            cut_line_name.clear();
                            cut_id.clear();
                            job_no.clear();
                            kim_no.clear();
                            cut_price.clear();
                            cuttime.clear();
                            cut_balance.clear();
                            cut_emp_id.clear();

                            try {
                                Log.e("try", "try");
                                // The reply must be a JSON array of objects; any other text throws
                                // JSONException and is handled by the catch below.
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject json = jsonarray.getJSONObject(i);
                                    task_key.add(json.getString("task_key"));

                                    // Each section reads line name, id and time from columns with
                                    // its own prefix: cutting reads cut_line_name, cut_id and
                                    // cut_time, and hand_over and HO both read the ho_ columns.
                                    // cut_price is filled from the _time column. These checks use
                                    // case-sensitive equals, unlike the dispatch in onCreateView.
                                    if(section.equals("printing")) {
                                        cut_line_name.add(json.getString("pri_line_name"));
                                        cut_id.add(json.getString("pri_id"));
                                        cut_price.add(json.getString("pri_time"));
                                    }else if(section.equals("cutting")) {
                                        cut_line_name.add(json.getString("cut_line_name"));
                                        cut_id.add(json.getString("cut_id"));
                                        cut_price.add(json.getString("cut_time"));
                                    }else if(section.equals("singer")) {
                                        cut_line_name.add(json.getString("sin_line_name"));
                                        cut_id.add(json.getString("sin_id"));
                                        cut_price.add(json.getString("sin_time"));
                                    }else if(section.equals("checking")) {
                                        cut_line_name.add(json.getString("che_line_name"));
                                        cut_id.add(json.getString("che_id"));
                                        cut_price.add(json.getString("che_time"));
                                    }else if(section.equals("iron_packing")) {
                                        cut_line_name.add(json.getString("iro_line_name"));
                                        cut_id.add(json.getString("iro_id"));
                                        cut_price.add(json.getString("iro_time"));
                                    }else if(section.equals("fusing")) {
                                        cut_line_name.add(json.getString("fus_line_name"));
                                        cut_id.add(json.getString("fus_id"));
                                        cut_price.add(json.getString("fus_time"));
                                    }else if(section.equals("pwt")) {
                                        cut_line_name.add(json.getString("pwt_line_name"));
                                        cut_id.add(json.getString("pwt_id"));
                                        cut_price.add(json.getString("pwt_time"));
                                    }else if(section.equals("embroidery")) {
                                        cut_line_name.add(json.getString("emb_line_name"));
                                        cut_id.add(json.getString("emb_id"));
                                        cut_price.add(json.getString("emb_time"));
                                    }else if(section.equals("kaja_button")) {
                                        cut_line_name.add(json.getString("kb_line_name"));
                                        cut_id.add(json.getString("kb_id"));
                                        cut_price.add(json.getString("kb_time"));
                                    }else if(section.equals("hand_over") || section.equals("HO")) {
                                        cut_line_name.add(json.getString("ho_line_name"));
                                        cut_id.add(json.getString("ho_id"));
                                        cut_price.add(json.getString("ho_time"));
                                    }else if(section.equals("verification")) {
                                        cut_line_name.add(json.getString("ver_line_name"));
                                        cut_id.add(json.getString("ver_id"));
                                        cut_price.add(json.getString("ver_time"));
                                    }
                                    // Columns shared by every section, read after the section's
                                    // own three.
                                    job_no.add(json.getString("job_no"));
                                    kim_no.add(json.getString("kim_no"));
                                    cut_balance.add(json.getString("wt_balance"));
                                    cut_emp_id.add(json.getString("emp_id"));

                                    Log.e("task_key", "task_key" + task_key.size());
                                    Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                    Log.e("cut_price", "cut_price" + cut_price.size());
                                    Log.e("part_name", "part_name" + part_name.size());
                                    Log.e("part_qty", "part_qty" + part_qty.size());
                                    Log.e("job_no", "job_no" + job_no.size());
                                    Log.e("kim_no", "kim_no" + kim_no.size());
                                    Log.e("cut_id", "cut_id" + cut_id.size());
                                    Log.e("process", "process" + process.size());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                                Log.e("task_key", "task_key" + task_key.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("cut_price", "cut_price" + cut_price.size());
                                Log.e("part_name", "part_name" + part_name.size());
                                Log.e("part_qty", "part_qty" + part_qty.size());
                                Log.e("job_no", "job_no" + job_no.size());
                                Log.e("kim_no", "kim_no" + kim_no.size());
                                Log.e("cut_id", "cut_id" + cut_id.size());
                                Log.e("process", "process" + process.size());
                            }
                            // getActivity() is null once the fragment is detached, which can
                            // happen before a reply arrives; then no adapter is built.
                            if (getActivity()!=null) {
                                // The adapter receives cut_price, job_no, kim_no and cut_line_name
                                // in that order.
                                CustomList_cutting_show adapter = new CustomList_cutting_show(getActivity(), cut_price, job_no,kim_no, cut_line_name);

                                listView = rootView.findViewById(R.id.list_size);
                                listView.setAdapter(adapter);
                                // A tap builds Cutting_Accepted from the tapped position's entries
                                // of the parallel lists, plus the section and designation captured
                                // at send time, and puts it in fragment_container in place of this
                                // screen.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Log.e("section", "section" + section + "designation" + designation + "process" + process.size() + "cut_id" + cut_id.size() + "task_key" + task_key.size() + "kim_no" + kim_no.size() + "cut_line_name" + cut_line_name.size() + "job_no" + job_no.size() + "cut_price" + cut_price.size() + "part_name" + part_name.size() + "part_qty" + part_qty.size());

                                        Cutting_Accepted fragment = new Cutting_Accepted(section, designation, cut_id.get(position), task_key.get(position), kim_no.get(position), cut_line_name.get(position), job_no.get(position), cut_price.get(position), cut_emp_id.get(position));
                                        FragmentManager fragmentManager = getFragmentManager();
                                        // commit() schedules the transaction on the main thread
                                        // instead of running it at once.
                                        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
                                    }
                                });
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error path clears isLoading but sends no catch-up search, so text
                        // typed during a failed request is searched only after the next edit.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                        isLoading = false;
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when building the request body; it sends the text this call
                // received, status "2", the first employee id and the section as the table name.
                Map<String, String> param = new HashMap<>();

                param.put(SEARCH_KEY,search_values);
                param.put(STATUS, "2");
                param.put("emp_id",emp_id.get(0));
                param.put(TABLE, section);

                Log.e("Volleyparamaters:",param.toString());
                return param;
            }

        };

        // The queue is built once from the activity, so the fragment must be attached when the
        // first request is sent.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);



    }


    // loads the tasks assigned to this employee in the given section
    private void getdata_cutting(final String line_name, final String section, final String designation) {
        // Same dialog pattern as Search_task; the listeners below dismiss it.
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA_CUTTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Response", response);

                        // Compared ignoring case, unlike the exact match in Search_task. A failure
                        // reply clears nothing and sets no adapter, so the list keeps whatever it
                        // showed before.
                        if (!response.equalsIgnoreCase("failure")) {
                            cut_line_name.clear();
                            cut_id.clear();
                            job_no.clear();
                            kim_no.clear();
                            cut_price.clear();
                            cuttime.clear();
                            cut_balance.clear();
                            cut_emp_id.clear();

                            try {
                                Log.e("try", "try");
                                // Same parsing as the search reply: one entry per element, using
                                // the section's column prefix and then the shared columns.
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject json = jsonarray.getJSONObject(i);
                                    task_key.add(json.getString("task_key"));

                                    if(section.equals("printing")) {
                                        cut_line_name.add(json.getString("pri_line_name"));
                                        cut_id.add(json.getString("pri_id"));
                                        cut_price.add(json.getString("pri_time"));
                                    }else if(section.equals("cutting")) {
                                        cut_line_name.add(json.getString("cut_line_name"));
                                        cut_id.add(json.getString("cut_id"));
                                        cut_price.add(json.getString("cut_time"));
                                    }else if(section.equals("singer")) {
                                        cut_line_name.add(json.getString("sin_line_name"));
                                        cut_id.add(json.getString("sin_id"));
                                        cut_price.add(json.getString("sin_time"));
                                    }else if(section.equals("checking")) {
                                        cut_line_name.add(json.getString("che_line_name"));
                                        cut_id.add(json.getString("che_id"));
                                        cut_price.add(json.getString("che_time"));
                                    }else if(section.equals("iron_packing")) {
                                        cut_line_name.add(json.getString("iro_line_name"));
                                        cut_id.add(json.getString("iro_id"));
                                        cut_price.add(json.getString("iro_time"));
                                    }else if(section.equals("fusing")) {
                                        cut_line_name.add(json.getString("fus_line_name"));
                                        cut_id.add(json.getString("fus_id"));
                                        cut_price.add(json.getString("fus_time"));
                                    }else if(section.equals("pwt")) {
                                        cut_line_name.add(json.getString("pwt_line_name"));
                                        cut_id.add(json.getString("pwt_id"));
                                        cut_price.add(json.getString("pwt_time"));
                                    }else if(section.equals("embroidery")) {
                                        cut_line_name.add(json.getString("emb_line_name"));
                                        cut_id.add(json.getString("emb_id"));
                                        cut_price.add(json.getString("emb_time"));
                                    }else if(section.equals("kaja_button")) {
                                        cut_line_name.add(json.getString("kb_line_name"));
                                        cut_id.add(json.getString("kb_id"));
                                        cut_price.add(json.getString("kb_time"));
                                    }else if(section.equals("hand_over") || section.equals("HO")) {
                                        cut_line_name.add(json.getString("ho_line_name"));
                                        cut_id.add(json.getString("ho_id"));
                                        cut_price.add(json.getString("ho_time"));
                                    }else if(section.equals("verification")) {
                                        cut_line_name.add(json.getString("ver_line_name"));
                                        cut_id.add(json.getString("ver_id"));
                                        cut_price.add(json.getString("ver_time"));
                                    }
                                    job_no.add(json.getString("job_no"));
                                    kim_no.add(json.getString("kim_no"));
                                    cut_balance.add(json.getString("wt_balance"));
                                    cut_emp_id.add(json.getString("emp_id"));

                                    Log.e("task_key", "task_key" + task_key.size());
                                    Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                    Log.e("cut_price", "cut_price" + cut_price.size());
                                    Log.e("part_name", "part_name" + part_name.size());
                                    Log.e("part_qty", "part_qty" + part_qty.size());
                                    Log.e("job_no", "job_no" + job_no.size());
                                    Log.e("kim_no", "kim_no" + kim_no.size());
                                    Log.e("cut_id", "cut_id" + cut_id.size());
                                    Log.e("process", "process" + process.size());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                                Log.e("task_key", "task_key" + task_key.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("cut_price", "cut_price" + cut_price.size());
                                Log.e("part_name", "part_name" + part_name.size());
                                Log.e("part_qty", "part_qty" + part_qty.size());
                                Log.e("job_no", "job_no" + job_no.size());
                                Log.e("kim_no", "kim_no" + kim_no.size());
                                Log.e("cut_id", "cut_id" + cut_id.size());
                                Log.e("process", "process" + process.size());
                            }
                            // Skipped when the fragment is detached by the time the reply arrives.
                            if (getActivity()!=null) {
                                CustomList_cutting_show adapter = new CustomList_cutting_show(getActivity(), cut_price, job_no,kim_no, cut_line_name);

                                listView = rootView.findViewById(R.id.list_size);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Log.e("section", "section" + section + "designation" + designation + "process" + process.size() + "cut_id" + cut_id.size() + "task_key" + task_key.size() + "kim_no" + kim_no.size() + "cut_line_name" + cut_line_name.size() + "job_no" + job_no.size() + "cut_price" + cut_price.size() + "part_name" + part_name.size() + "part_qty" + part_qty.size());

                                        // Opens the same detail fragment as a search result, built
                                        // from the tapped position's entries.
                                        Cutting_Accepted fragment = new Cutting_Accepted(section, designation, cut_id.get(position), task_key.get(position), kim_no.get(position), cut_line_name.get(position), job_no.get(position), cut_price.get(position), cut_emp_id.get(position));
                                        FragmentManager fragmentManager = getFragmentManager();
                                        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
                                    }
                                });
                            }


                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only closes the dialog; the list is left
                        // unchanged.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Sends status "2", the line name and section passed to this method, and the first
                // employee id.
                Map<String, String> params = new HashMap<>();
                params.put(STATUS, "2");
                params.put(LINE_NAME, line_name);
                params.put(TABLE, section);
                params.put("emp_id",emp_id.get(0));
                Log.e("VolleyAssigned", params.toString() + URL_GETDATA_CUTTING);
                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }


    // tasks of the other sections (pwt, singer, ...), read with the section's column prefix

    private void getdata(final String line_name, final String section, final String designation) {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        // Maps the section, ignoring case, to its column prefix. For example "iron_packing" gives
        // "iro_", so rows are read from iro_line_name, iro_price, iro_verification and iro_id.
        if (section.equalsIgnoreCase("pwt")) {
            key = "pwt_";
        } else if (section.equalsIgnoreCase("singer")) {
            key = "sin_";
        } else if (section.equalsIgnoreCase("checking")) {
            key = "che_";
        } else if (section.equalsIgnoreCase("iron_packing")) {
            key = "iro_";
        } else if (section.equalsIgnoreCase("fusing")) {
            key = "fus_";
        } else if (section.equalsIgnoreCase("printing")) {
            key = "pri_";
        } else if (section.equalsIgnoreCase("kaja_button")) {
            key = "kb_";
        } else if (section.equalsIgnoreCase("embroidery")) {
            key = "emb_";
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volley:", URL_GETDATA + response);

                        try {
                            // Each element adds one entry to task_key, the R_ lists, job_no,
                            // kim_no and process; these lists are appended to without being
                            // cleared first.
                            JSONArray jsonarray = new JSONArray(response);

                            for (int i = 0; i < jsonarray.length(); i++) {

                                JSONObject json = jsonarray.getJSONObject(i);
                                task_key.add(json.getString("task_key"));
                                R_line_name.add(json.getString(key + "line_name"));
                                R_price.add(json.getString(key + "price"));
                                R_size.add(json.getString("size_size"));
                                R_qty.add(json.getString("size_qty"));
                                job_no.add(json.getString("job_no"));
                                kim_no.add(json.getString("kim_no"));
                                R_verification.add(json.getString(key + "verification"));
                                R_table_id.add(json.getString(key + "id"));
                                process.add(json.getString("process"));


                                Log.e("R_line_name", R_line_name.get(i));
                            }
                            Log.e("R_line_name", R_line_name.get(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The adapter is built even when parsing threw, from whatever entries were
                        // added; it receives job_no, R_size, kim_no and task_key.
                        CustomList_other_show adapter = new CustomList_other_show(getActivity(), job_no, R_size, kim_no, task_key);

                        listView = rootView.findViewById(R.id.list_size);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                Log.e("section", section);
                                Log.e("designation", designation);
                                Log.e("process.get(i)", process.get(i));
                                Log.e("R_table_id.get(i)", R_table_id.get(i));
                                Log.e("task_key.get(i)", task_key.get(i));
                                Log.e("kim_no.get(i)", kim_no.get(i));
                                Log.e("R_line_name.get(i)", R_line_name.get(i));
                                Log.e("R_verification.get(i)", R_verification.get(i));
                                Log.e("job_no.get(i)", job_no.get(i));
                                Log.e("R_price.get(i)", R_price.get(i));
                                Log.e("R_size.get(i)", R_size.get(i));
                                Log.e("R_qty.get(i)", R_qty.get(i));

                                // A tap opens Cutting_Verifier_Accepted with the tapped row's id,
                                // key, numbers, line name, verification, price, size and quantity.
                                Cutting_Verifier_Accepted fragment = new Cutting_Verifier_Accepted(section, R_table_id.get(i), task_key.get(i), kim_no.get(i), R_line_name.get(i), R_verification.get(i), job_no.get(i), R_price.get(i), R_size.get(i), R_qty.get(i));
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Designation "Verifier" (any case) sends status "4"; any other designation sends
                // "1". This request sends no employee id, unlike the other two.
                if (designation.equalsIgnoreCase("verifier")) {
                    params.put(STATUS, "4");
                } else {
                    params.put(STATUS, "1");
                }
                params.put(LINE_NAME, line_name);
                params.put(TABLE, section);

                Log.e("Volleyparamaters:", params.toString() + URL_GETDATA);
                return params;
            }

        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }



    /**
     * This checks the mobile and the Wi-Fi network types.
     */
    private boolean checkInternetConnection() {

        // Queries the two network types one by one; getNetworkInfo returns null for a type the
        // device lacks.
        ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        android.net.NetworkInfo.State mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? android.net.NetworkInfo.State.UNKNOWN : conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        android.net.NetworkInfo.State wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? android.net.NetworkInfo.State.UNKNOWN : conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // Connected or connecting on either type counts as online, and this test runs first. For
        // example, mobile DISCONNECTED with Wi-Fi CONNECTED returns true.
        if (mobile == android.net.NetworkInfo.State.CONNECTED || mobile == android.net.NetworkInfo.State.CONNECTING || wifi == android.net.NetworkInfo.State.CONNECTING || wifi == android.net.NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobile == android.net.NetworkInfo.State.DISCONNECTED || wifi == android.net.NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        // The framework's own teardown runs before the queue is stopped.
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
