/*
 * Loads the unassigned tasks into a list and reloads it from a search as the user types.
 * onCreateView wires the search box and calls load with no parameters. load shows a blocking
 * progress dialog and posts the given parameters to the given URL; on reply it clears eight
 * parallel lists, fills them from the JSON array and sets a fresh adapter. isLoading keeps a
 * second search from starting while one is in flight. A tap builds View_task from the same index
 * of each list and puts it in fragment_container.
 */
package com.welvafen.welvafen.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.adapters.CustomList_task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The "New" tab: the tasks not yet assigned (status 1). A row opens View_task with only its
 * Assign button; typing two or more characters searches them.
 */
public class Task_Assigned extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    private static final String URL_GETDATA = "https://www.orders.example/app/get_newtask.php";
    private static final String URL_SEARCH = "https://www.orders.example/app/search.php";
    View rootView;
    EditText e_search;
    ListView listView;
    RelativeLayout relativesearchpost;
    /**
     * Made again on each load; the reply and error listeners dismiss it through this field.
     */
    private ProgressDialog PD;
    /**
     * Set when a search starts and cleared on its reply or error; the first load does not set it.
     */
    boolean isLoading;
    /**
     * Eight parallel lists where index i of each is one task; task_key holds the reply's "id".
     */
    ArrayList<String> task_key = new ArrayList<String>();
    ArrayList<String> colour = new ArrayList<String>();
    ArrayList<String> job_no = new ArrayList<String>();
    ArrayList<String> kim_no = new ArrayList<String>();
    ArrayList<String> order_date = new ArrayList<String>();
    ArrayList<String> order_qty = new ArrayList<String>();
    ArrayList<String> style = new ArrayList<String>();
    ArrayList<String> style_ref = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.task_assigned, container, false);
        relativesearchpost = rootView.findViewById(R.id.relativesearchpost);
        listView = rootView.findViewById(R.id.list_task);
        e_search = rootView.findViewById(R.id.e_search);
        e_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Worked example: "a" does nothing and "ab" searches; the text is trimmed first,
                // so "ab " sends "ab". While a search is in flight, further typing starts no new
                // one.
                if (s.length() > 1 && !isLoading) {
                    isLoading = true;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("search_key", s.toString().trim());
                    // status "1" keeps the search to the same tasks this tab lists.
                    params.put("status", "1");
                    load(URL_SEARCH, params);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The first load posts an empty parameter map to URL_GETDATA.
        load(URL_GETDATA, new HashMap<String, String>());
        return rootView;
    }

    /** Posts the params and shows the tasks of the reply; "failure" shows the empty-result panel. */
    private void load(String url, final Map<String, String> params) {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        // The dialog cannot be dismissed by the user; both the reply and the error listener
        // dismiss it.
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        isLoading = false;
                        // All lists are cleared before the refill, so a search replaces the rows
                        // instead of appending, and a "failure" reply leaves no old rows to tap.
                        task_key.clear();
                        colour.clear();
                        job_no.clear();
                        kim_no.clear();
                        order_date.clear();
                        order_qty.clear();
                        style.clear();
                        style_ref.clear();
                        // The match is case-sensitive: only exactly "failure" shows the
                        // empty-result panel.
                        boolean none = response.equals("failure");
                        relativesearchpost.setVisibility(none ? View.VISIBLE : View.GONE);
                        listView.setVisibility(none ? View.GONE : View.VISIBLE);
                        if (!none) {
                            try {
                                JSONArray array = new JSONArray(response);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject task = array.getJSONObject(i);
                                    task_key.add(task.getString("id"));
                                    colour.add(task.getString("colour"));
                                    job_no.add(task.getString("job_no"));
                                    kim_no.add(task.getString("kim_no"));
                                    order_date.add(task.getString("order_date"));
                                    order_qty.add(task.getString("order_qty"));
                                    style.add(task.getString("style"));
                                    style_ref.add(task.getString("style_ref"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is set even after "failure", with empty lists, so rows from
                        // the earlier result are gone.
                        listView.setAdapter(new CustomList_task(getActivity(), job_no, task_key, kim_no, order_date, order_qty));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                View_task view_task = new View_task(job_no.get(position), task_key.get(position), kim_no.get(position),
                                        order_date.get(position), colour.get(position), order_qty.get(position), style.get(position),
                                        style_ref.get(position));
                                Bundle bundle = new Bundle();
                                // Arguments are set after construction and before the commit,
                                // because they must be set before the fragment is attached.
                                bundle.putString("edit", "new");
                                view_task.setArguments(bundle);
                                // Replaces the container's screen through the activity's manager,
                                // without a back-stack entry.
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, view_task).commit();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path also clears isLoading so a later search can run; the list keeps
                // its current rows.
                PD.dismiss();
                isLoading = false;
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the map passed to load: empty for the first load, or the search key and
                // status for a search.
                return params;
            }
        };
        // The queue is made on the first load and reused after that, so onDestroy can cancel every
        // request through it.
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
