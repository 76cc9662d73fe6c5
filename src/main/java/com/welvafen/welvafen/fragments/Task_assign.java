/*
 * Shows a three-tab pager of tasks with a list of new tasks fetched from a server, and opens a
 * detail screen for a tapped task. onCreateView reads employee line, designation and section lists
 * from default shared preferences, makes the tab bar and pager follow each other, and starts
 * get_newtask. get_newtask, and Search_task with a search term, POST through one lazily made
 * Volley queue and show a blocking dialog until a reply or error arrives. They then parse a JSON
 * array into nine parallel string lists and bind five of them to the list view. The queue is
 * stopped in onDestroy, and Back or the back image goes to the Home activity.
 */
package com.welvafen.welvafen.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.adapters.CustomList_task;
import com.welvafen.welvafen.adapters.Pager_main2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Task_assign extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    private TabLayout tabLayout;
    /**
     * Replaced by a new dialog on each request, so it refers to the latest one, and that request's
     * reply or error dismisses it.
     */
    private ProgressDialog PD;
    private ViewPager viewPager;
    View rootView;
    private ImageView back;
    private static final String URL_GETDATA = "https://www.orders.example/api/get_newtask.php";
    private static final String URL_SEARCH = "https://www.orders.example/api/search.php";
    String table;
    Button search;
    EditText e_search;
    String search_values;
    ListView listView;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Nine parallel lists filled together, one entry per task row, so index i names the same task
     * in every list; the list view and the tap handler both read by that shared index.
     */
    ArrayList<String> task_key = new ArrayList<>();
    ArrayList<String> colour = new ArrayList<>();
    ArrayList<String> date = new ArrayList<>();
    ArrayList<String> job_no = new ArrayList<>();
    ArrayList<String> kim_no = new ArrayList<>();
    ArrayList<String> order_date = new ArrayList<>();
    ArrayList<String> order_qty = new ArrayList<>();
    ArrayList<String> style = new ArrayList<>();
    ArrayList<String> style_ref = new ArrayList<>();
    private static int size;
    /**
     * Static, so shared by every instance of this screen; onCreateView makes fresh lists and
     * loadArray refills them from preferences each time the view is built.
     */
    static ArrayList<String> emp_line_name = new ArrayList<>();
    static ArrayList<String> emp_designation = new ArrayList<>();
    static ArrayList<String> emp_section = new ArrayList<>();
    /**
     * Form field name under which Search_task posts the search text.
     */
    public static final String SEARCH_KEY = "search_key";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the window token of the view built in onCreateView, which exists by this point, to
        // close any soft keyboard left open from the previous screen.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.task_assign, container, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // New lists replace the static ones before loadArray fills them, so a list obtained before
        // this call is not refilled.
        emp_line_name = new ArrayList<>();
        emp_designation = new ArrayList<>();
        emp_section = new ArrayList<>();
        emp_line_name.clear();
        emp_designation.clear();
        emp_section.clear();
        loadArray(getActivity());
        for (int j = 0; j < size; j++) {
            emp_line_name.add(prefs.getString("emp_line_name" + j, null));
            emp_designation.add(prefs.getString("emp_designation" + j, null));
            emp_section.add(prefs.getString("emp_section" + j, null));

        }
        back = rootView.findViewById(R.id.register_prev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), Home.class);
                // CLEAR_TOP brings back an existing Home and drops what is above it, and
                // NO_HISTORY keeps Home out of the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }
        });
        tabLayout = rootView.findViewById(R.id.tabLayout_main);
        tabLayout.addTab(tabLayout.newTab().setText("New"));
        tabLayout.addTab(tabLayout.newTab().setText("Accepted"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = rootView.findViewById(R.id.pager_main);

        // The page count comes from the tab count, 3 here, so adding a tab also adds a page.
        // The pages are this screen's children, so they go when it is replaced.
        Pager_main2 adapter = new Pager_main2
                (getChildFragmentManager(), tabLayout.getTabCount()

                );

        viewPager.setAdapter(adapter);
        // These two listeners keep tabs and pages in step both ways: a tapped tab moves the pager,
        // and a swiped page selects its tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
                Log.e("test11", "test13");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the new-task fetch; the list is filled later, on Volley's reply, not before this
        // method returns.
        get_newtask();
        return rootView;
    }

    /**
     * Reads the count stored under "Status_size", then that many indexed keys for each list; for
     * example a count of 2 reads emp_line_name0 and emp_line_name1 and the same for the other two.
     * A missing count gives 0 and empty lists, and a missing indexed key adds null.
     */
    public static void loadArray(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        emp_line_name.clear();
        emp_designation.clear();
        emp_section.clear();
        int count = prefs.getInt("Status_size", 0);
        Log.e("test", String.valueOf(count));
        for (int j = 0; j < count; j++) {
            emp_line_name.add(prefs.getString("emp_line_name" + j, null));
            emp_designation.add(prefs.getString("emp_designation" + j, null));
            emp_section.add(prefs.getString("emp_section" + j, null));

        }
    }

    /**
     * Same flow as get_newtask, but posts search_values under SEARCH_KEY to the search URL; parsed
     * rows go into the same nine lists and the same list view.
     */
    private void Search_task(final String search_values) {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        // Not cancelable, so the user cannot dismiss it; only the reply or the error callback
        // closes it.
        PD.show();
        StringRequest strRequest = new StringRequest(Request.Method.POST, URL_SEARCH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse__data:", response);
                        // A body of exactly "failure" leaves the list as it was, without a new
                        // adapter or click handler.
                        if ((!response.equals("failure")) && (!response.equals(null))) {
                            try {
                                Log.e("try", "try");
                                JSONArray taskArray = new JSONArray(response);
                                // Each object must hold all nine keys as strings; rows are added
                                // after any entries the lists already hold, keeping the shared
                                // index across them.
                                for (int i = 0; i < taskArray.length(); i++) {
                                    JSONObject jsonobject = taskArray.getJSONObject(i);
                                    task_key.add(jsonobject.getString("id"));
                                    colour.add(jsonobject.getString("colour"));
                                    date.add(jsonobject.getString("date"));
                                    job_no.add(jsonobject.getString("job_no"));
                                    kim_no.add(jsonobject.getString("kim_no"));
                                    order_date.add(jsonobject.getString("order_date"));
                                    order_qty.add(jsonobject.getString("order_qty"));
                                    style.add(jsonobject.getString("style"));
                                    style_ref.add(jsonobject.getString("style_ref"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Gets five of the nine lists; colour, date, style and style_ref are
                            // only read when a row is tapped.
                            CustomList_task c = new CustomList_task(getActivity(), job_no, task_key, kim_no, order_date, order_qty);
                            listView = rootView.findViewById(R.id.list_task);
                            listView.setAdapter(c);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped position indexes all eight lists passed here, so
                                    // they must be at least as long as the rows the adapter shows.
                                    View_task vf = new View_task(job_no.get(position), task_key.get(position), kim_no.get(position), order_date.get(position), colour.get(position), order_qty.get(position), style.get(position), style_ref.get(position));
                                    // Uses the host's fragment manager, not the child one, so the
                                    // detail screen takes this screen's place in
                                    // fragment_container.
                                    getFragmentManager().beginTransaction().replace(R.id.fragment_container, vf).commit();
                                }
                            });

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PD.dismiss();
                Log.e("Volleyresponse_error", volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // Volley calls this when it builds the POST body, so the value sent is the one
                // captured when Search_task was called.
                params.put(SEARCH_KEY, search_values);

                Log.e("Volleyparamaters:", params.toString());
                return params;
            }
        };
        // Made on first use and reused, so both fetch methods share the one queue that onDestroy
        // stops.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(strRequest);

    }

    /**
     * Asks for new tasks; the reply is expected to be a JSON array of task objects or the text
     * "failure".
     */
    private void get_newtask() {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest strRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse__data:", response);
                        if ((!response.equals("failure")) && (!response.equals(null))) {
                            try {
                                Log.e("try", "try");
                                JSONArray taskArray = new JSONArray(response);
                                for (int i = 0; i < taskArray.length(); i++) {
                                    JSONObject jsonobject = taskArray.getJSONObject(i);
                                    task_key.add(jsonobject.getString("id"));
                                    colour.add(jsonobject.getString("colour"));
                                    date.add(jsonobject.getString("date"));
                                    job_no.add(jsonobject.getString("job_no"));
                                    kim_no.add(jsonobject.getString("kim_no"));
                                    order_date.add(jsonobject.getString("order_date"));
                                    order_qty.add(jsonobject.getString("order_qty"));
                                    style.add(jsonobject.getString("style"));
                                    style_ref.add(jsonobject.getString("style_ref"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            CustomList_task c = new CustomList_task(getActivity(), job_no, task_key, kim_no, order_date, order_qty);
                            listView = rootView.findViewById(R.id.list_task);
                            listView.setAdapter(c);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    View_task vf = new View_task(job_no.get(position), task_key.get(position), kim_no.get(position), order_date.get(position), colour.get(position), order_qty.get(position), style.get(position), style_ref.get(position));
                                    getFragmentManager().beginTransaction().replace(R.id.fragment_container, vf).commit();
                                }
                            });

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PD.dismiss();
                Log.e("Volleyresponse_error", volleyError.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Empty map, so the POST carries no form fields; the URL alone selects the data.
                Map<String, String> params = new HashMap<>();
                Log.e("Volleyparamaters:", params.toString() + URL_GETDATA);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(strRequest);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null) {
            return;
        }
        // The root view must be focusable and hold focus, or it gets no key events and this Back
        // handler would not run.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on key release, so one press of Back triggers this once, not on both
                // down and up; true consumes the event so the default Back handling does not also
                // run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Finishes the host activity before opening Home, so Back from here does not
                    // return to this screen.
                    getActivity().finish();
                    Intent intent = new Intent(getContext(), Home.class);
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
