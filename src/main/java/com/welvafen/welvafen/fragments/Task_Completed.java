/*
 * Shows a list of tasks fetched from the server and lets the user narrow it by typing in a search
 * box. Building the view posts status 4 to the task URL, and the reply is parsed into nine
 * parallel lists that feed a CustomList_task adapter. Tapping a row replaces this fragment with a
 * View_task built from that row's entries. Edits to the search box post the trimmed text to the
 * search URL, with isLoading allowing one search at a time, and each reply clears and refills the
 * same lists. Both requests share one queue, which is stopped in onDestroy, and Back finishes the
 * activity and opens Home.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.adapters.CustomList_task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Task_Completed extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    /**
     * STATUS names the form field that get_newtask sends, and SEARCH_KEY carries the search text
     * in Search_task.
     */
    public static final String STATUS = "status";
    public static final String TABLE = "table";
    public static final String KEY = "key";
    public static final String SEARCH_KEY = "search_key";
    public static final String LINE_NAME = "line_name";
    /**
     * Nine parallel lists, one entry per task, filled from each JSON object's id, colour, date,
     * job_no, kim_no, order_date, order_qty, style and style_ref fields. The row click handlers
     * read eight of them at one position, so they must stay the same length.
     */
    ArrayList<String> task_key = new ArrayList<String>();
    ArrayList<String> colour = new ArrayList<String>();
    ArrayList<String> date = new ArrayList<String>();
    ArrayList<String> job_no = new ArrayList<String>();
    ArrayList<String> kim_no = new ArrayList<String>();
    ArrayList<String> order_date = new ArrayList<String>();
    ArrayList<String> order_qty = new ArrayList<String>();
    ArrayList<String> style = new ArrayList<String>();
    ArrayList<String> style_ref = new ArrayList<String>();
    ArrayList<String> emp_line_name;
    ArrayList<String> emp_designation;
    ArrayList<String> emp_section;
    /**
     * get_newtask posts here; the reply is either the text failure or a JSON array of task
     * objects.
     */
    private static final String URL_GETDATA = "https://server.example/app/get_newtask.php";
    private static final String URL_GETDATA_CUTTING = "https://server.example/app/show_employee.php";
    private static final String URL_SEARCH = "https://server.example/app/search_key.php";
    ListView listView;
    String key;
    /**
     * True while a search request is out. It is set before each Search_task call and cleared in
     * both of that request's callbacks, so search edits start at most one request at a time.
     */
    boolean isLoading;
    View rootView;
    RelativeLayout relativesearchpost;
    EditText e_search;
    /**
     * Each request creates a new dialog and stores it here, and the callbacks dismiss whichever
     * dialog this field holds when they run.
     */
    private ProgressDialog PD;
    String search;
    /**
     * The latest trimmed search text, rewritten on every change; Search_task's response compares
     * it with the text it sent to decide whether to search again.
     */
    String search_values;

    /**
     * The system calls this no-argument constructor when it recreates the fragment; the employee
     * lists then come back through onCreate.
     */
    public Task_Completed() {
    }

    @SuppressLint("ValidFragment")
    public Task_Completed(ArrayList<String> emp_line_name, ArrayList<String> emp_designation, ArrayList<String> emp_section) {
        this.emp_line_name = emp_line_name;
        this.emp_designation = emp_designation;
        this.emp_section = emp_section;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("emp_line_name", emp_line_name);
        outState.putStringArrayList("emp_designation", emp_designation);
        outState.putStringArrayList("emp_section", emp_section);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a first creation, so the lists given to the constructor
        // are kept in that case.
        if (savedInstanceState != null) {
            emp_line_name = savedInstanceState.getStringArrayList("emp_line_name");
            emp_designation = savedInstanceState.getStringArrayList("emp_designation");
            emp_section = savedInstanceState.getStringArrayList("emp_section");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.task_assigned, container, false);
        relativesearchpost = rootView.findViewById(R.id.relativesearchpost);
        e_search = rootView.findViewById(R.id.e_search);
        e_search.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextWatcher calls onTextChanged before afterTextChanged, so this field already
                // holds the new trimmed text when afterTextChanged passes it to Search_task.
                search_values = e_search.getText().toString().trim();
            }


            public void afterTextChanged(Editable s) {
                // A search starts only when the untrimmed text has two or more characters and no
                // search is in flight. For example, " a" passes this check but sends just "a".
                // Text typed during a request is searched when its response comes.
                if (s.length() > 1) {
                    if (isLoading == false) {
                        isLoading = true;
                        Search_task(search_values);
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        // The full task list is requested each time the view is built, before anything has been
        // typed.
        get_newtask();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null) {
            return;
        }

        // Key events reach only the focused view's listener, so the root must be focusable in
        // touch mode and take focus for the Back handler below to fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is handled, so one press acts once. Returning true stops
                // the default back handling from running as well as the finish and the start of
                // Home.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    Intent intent = new Intent(getContext(), Home.class);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    private void get_newtask() {
        // The dialog cannot be cancelled, so it stays up until a response or error callback
        // dismisses it.
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();

                        Log.e("responsecompleted:", response);
                        // The server answers with the text failure when it has no tasks; any other
                        // reply is parsed as a JSON array.
                        if (response.equalsIgnoreCase("failure")) {
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                Log.e("try", "try");
                                // A JSONException is only logged, and the adapter below is still
                                // set with whatever entries were added before the failure.
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    task_key.add(object.getString("id"));
                                    colour.add(object.getString("colour"));
                                    date.add(object.getString("date"));
                                    job_no.add(object.getString("job_no"));
                                    kim_no.add(object.getString("kim_no"));
                                    order_date.add(object.getString("order_date"));
                                    order_qty.add(object.getString("order_qty"));
                                    style.add(object.getString("style"));
                                    style_ref.add(object.getString("style_ref"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // On the failure reply this block is skipped and listView stays null,
                            // which Search_task checks before using it.
                            CustomList_task customList = new CustomList_task(getActivity(), job_no, task_key, kim_no, order_date, order_qty);
                            listView = rootView.findViewById(R.id.list_task);
                            listView.setAdapter(customList);
                            listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // position indexes all eight lists passed here, so each must
                                    // hold one entry per visible row.
                                    View_task fragment = new View_task(job_no.get(position), task_key.get(position), kim_no.get(position), order_date.get(position), colour.get(position), order_qty.get(position), style.get(position), style_ref.get(position));
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    // replace swaps this fragment out of fragment_container, and
                                    // the transaction is not added to the back stack.
                                    fm.beginTransaction().replace(R.id.fragment_container, fragment).commit();
                                }
                            });
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the dialog closes and no adapter is bound.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put(STATUS, "4");
                Log.e("Volleyparamaters:", map.toString() + URL_GETDATA);
                return map;
            }

        };
        // The queue is created on first use and shared by both requests; onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the search text to URL_SEARCH and replaces the nine lists with the matches. The
     * parameter shadows the field: inside, search_values is the text this request sent, while
     * Task_Completed.this.search_values is the newest typed text.
     */
    private void Search_task(final String search_values) {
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
                        // isLoading is cleared first so the check below can start a follow-up
                        // search.
                        isLoading = false;
                        // Text typed while this search ran is searched now.
                        if (e_search.getText().length() > 1 && !search_values.equals(Task_Completed.this.search_values)) {
                            // For example, "ab" was sent and "abc" typed meanwhile: the box holds
                            // 3 characters and the texts differ, so "abc" is queued. This response
                            // is still drawn below and is replaced when the newer reply arrives.
                            isLoading = true;
                            Search_task(Task_Completed.this.search_values);
                        }
                        // The lists are emptied before every outcome, so a no-result reply leaves
                        // no old rows behind the hidden list.
                        task_key.clear();
                        colour.clear();
                        date.clear();
                        job_no.clear();
                        kim_no.clear();
                        order_date.clear();
                        order_qty.clear();
                        style.clear();
                        style_ref.clear();
                        // the list may not be bound yet when the first load returned no data
                        if (listView == null) {
                            listView = rootView.findViewById(R.id.list_task);
                        }
                        // Both the failure text and a server message about an unknown column count
                        // as no results: the no-result view shows and the list hides.
                        if (response.equalsIgnoreCase("failure")) {
                            relativesearchpost.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            listView.setVisibility(View.GONE);
                        } else if (response.contains("Error in Selecting Unknown column")) {
                            relativesearchpost.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            listView.setVisibility(View.GONE);
                        } else {
                            // A result hides the no-result view and shows the list again, undoing
                            // any earlier empty search.
                            relativesearchpost.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            try {
                                Log.e("try", "try");
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    task_key.add(object.getString("id"));
                                    colour.add(object.getString("colour"));
                                    date.add(object.getString("date"));
                                    job_no.add(object.getString("job_no"));
                                    kim_no.add(object.getString("kim_no"));
                                    order_date.add(object.getString("order_date"));
                                    order_qty.add(object.getString("order_qty"));
                                    style.add(object.getString("style"));
                                    style_ref.add(object.getString("style_ref"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new adapter is built and set on every result instead of refreshing
                            // the one already bound.
                            CustomList_task customList = new CustomList_task(getActivity(), job_no, task_key, kim_no, order_date, order_qty);
                            listView.setAdapter(customList);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    View_task fragment = new View_task(job_no.get(position), task_key.get(position), kim_no.get(position), order_date.get(position), colour.get(position), order_qty.get(position), style.get(position), style_ref.get(position));
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    fm.beginTransaction().replace(R.id.fragment_container, fragment).commit();
                                }
                            });
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                        // isLoading is cleared on error too, or no later edit could start a
                        // search. The check for newer text is not made here, so text typed during
                        // a failed request is searched only after the next edit.
                        isLoading = false;

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The captured parameter is sent, not the field, so the body matches the text this
                // request was made for even if typing continues before it goes out.
                map.put(SEARCH_KEY, search_values);
                Log.e("Volleyparamaters:", map.toString());
                return map;
            }

        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true when the mobile or the Wi-Fi network is connected or connecting.
     */
    private boolean checkInternetConnection() {

        // get Connectivity Manager object to check connection

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        NetworkInfo.State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // Check for network connections

        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {

            //if connected with internet
            return true;

        } else if (mobile == NetworkInfo.State.DISCONNECTED || wifi == NetworkInfo.State.DISCONNECTED) {

            // The toast shows only when at least one type reports DISCONNECTED; when both states
            // are UNKNOWN the method returns false without a message.
            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is still null here if neither request was ever made.
        Utility.stopQueue(requestQueue);
    }
}
