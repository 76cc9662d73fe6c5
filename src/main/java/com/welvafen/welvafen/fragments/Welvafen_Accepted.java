/*
 * Shows in a list the rows a server returns for one table name, and lets the user search those
 * rows by typing. The table name comes from the constructor and is kept across re-creation through
 * the saved-state bundle. onCreateView inflates the layout, checks connectivity and, for ten
 * listed names, calls getdata. getdata posts the name to the server, parses the JSON array reply
 * into parallel string lists and binds four of them to a CustomList_other_show adapter. Typing two
 * or more characters starts Search_task, which fills the same lists and list view, while isLoading
 * keeps at most one search pending. All requests share one lazily built Volley queue, and each
 * request replaces the single progress dialog in PD.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.welvafen.welvafen.adapters.CustomList_cutting_show;
import com.welvafen.welvafen.adapters.CustomList_other_show;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint flags fragments that have constructors with arguments; this suppression lets the
 * one-argument constructor below compile without that warning.
 */
@SuppressLint("ValidFragment")
public class Welvafen_Accepted extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    /**
     * Selects which JSON field names the response parsers read and is sent as the table form
     * field; it must be non-null by onCreateView, which calls equalsIgnoreCase on it.
     */
    String table;
    View rootView;
    ListView listView;
    /**
     * True from the moment typing starts Search_task until that search's response or error
     * listener runs; afterTextChanged starts no new search while it is set.
     */
    boolean isLoading;
    EditText e_search;

    /**
     * Endpoint for getdata; every request in this class is a form POST whose fields come from its
     * getParams override.
     */
    private static final String URL_GETDATA = "https://www.factory.example/app/show_data.php";
    /**
     * Endpoint for getdata_cutting.
     */
    private static final String URL_GETDATA_CUTTING = "https://www.factory.example/app/show_data_cutting.php";
    /**
     * Endpoint for Search_task.
     */
    private static final String URL_SEARCH = "https://www.factory.example/app/search_key_new.php";
    /**
     * Form field names put into the POST parameter maps.
     */
    public static final String KEY = "key";
    public static final String STATUS = "status";
    public static final String TABLE = "table";
    public static final String SEARCH_KEY = "search_key";
    public static final String LINE_NAME = "line_name";
    /**
     * Parallel lists: entry i of each list that a parser fills comes from the i-th object of the
     * last parsed response. getdata, getdata_cutting and Search_task all clear and refill these
     * same fields, and the adapters are handed these list instances.
     */
    ArrayList<String> task_key = new ArrayList<>();
    ArrayList<String> cut_line_name = new ArrayList<>();
    ArrayList<String> cut_price = new ArrayList<>();
    ArrayList<String> part_name = new ArrayList<>();
    ArrayList<String> part_qty = new ArrayList<>();
    ArrayList<String> job_no = new ArrayList<>();
    ArrayList<String> kim_no = new ArrayList<>();
    ArrayList<String> cut_id = new ArrayList<>();
    ArrayList<String> process = new ArrayList<>();
    ArrayList<String> cut_time = new ArrayList<>();
    /**
     * Filled with the table-specific line-name field, for example pri_line_name when table is
     * printing.
     */
    ArrayList<String> R_line_name = new ArrayList<>();
    ArrayList<String> R_price = new ArrayList<>();
    ArrayList<String> R_size = new ArrayList<>();
    ArrayList<String> R_qty = new ArrayList<>();
    ArrayList<String> R_verification = new ArrayList<>();
    ArrayList<String> R_table_id = new ArrayList<>();
    ArrayList<String> order_date = new ArrayList<>();
    ArrayList<String> order_qty = new ArrayList<>();
    RelativeLayout relativesearchpost;
    /**
     * search_values holds the trimmed search box text, refreshed on every change; Search_task
     * compares its own argument with it to detect newer typing. key is set from the table name in
     * getdata.
     */
    String search;
    String key, search_values;
    /**
     * The most recently created dialog: each request method overwrites it, so a listener's dismiss
     * closes whichever dialog was created last, not necessarily the one shown for its own request.
     */
    private ProgressDialog PD;

    /**
     * Used when the system re-creates the fragment; table is then null until onCreate reads it
     * back from the saved bundle.
     */
    public Welvafen_Accepted() {
    }

    @SuppressLint("ValidFragment")
    public Welvafen_Accepted(String table) {
        // Stored only in the field; onSaveInstanceState carries it into later instances.
        this.table = table;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a one-element array under "values"; onCreate reads index 0 back.
        outState.putStringArray("values", new String[]{table});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle exists only on re-creation; on first creation the value given to the
        // constructor stays in place.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            table = values[0];
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard for this screen's window.
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // getView() is non-null here, since onActivityCreated runs after onCreateView has returned
        // rootView.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.production_completed, container, false);

        // These views come from production_completed and are looked up before any request can fill
        // them.
        relativesearchpost = rootView.findViewById(R.id.relativesearchpost);
        listView = rootView.findViewById(R.id.list_size);
        e_search = rootView.findViewById(R.id.e_search);

        // Only the toast it may show matters here; its return value does not change whether the
        // data request below is sent.
        checkInternetConnection();


        Log.e("table", table);

        // Each listed name is matched case-insensitively and handled the same way. A name outside
        // the list, such as hand_over, loads no initial rows, though search still works. The
        // parsers compare with exact equals, so a name like "Cutting" passes here but fills only
        // task_key, job_no and kim_no.
        if (table.equalsIgnoreCase("cutting")) {
            getdata(table);
            PD.dismiss();

        } else if (table.equalsIgnoreCase("verification")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("printing")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("fusing")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("pwt")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("singer")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("checking")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("iron_packing")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("embroidery")) {
            getdata(table);
            PD.dismiss();
        } else if (table.equalsIgnoreCase("kaja_button")) {
            getdata(table);
            PD.dismiss();
        }

        // Searches as the user types; the three callbacks run in order for each edit.
        e_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before afterTextChanged, so the value sent by Search_task is already the
                // current trimmed text.
                search_values = e_search.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts untrimmed characters, so "a " (length 2) starts a search for just "a",
                // while a single character starts none.
                if (editable.length() > 1) {
                    // Only one search is in flight at a time. Changes typed while a request is
                    // pending are searched when its response comes.
                    if (!isLoading) {
                        isLoading = true;
                        Search_task(search_values);

                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Loads rows through the cutting endpoint, sending key "cut_" as well as status and table, and
     * binds them to a CustomList_cutting_show adapter. That adapter gets job_no, part_name, kim_no
     * and task_key, in that order.
     */
    private void getdata_cutting(final String table) {

        // Not cancelable, so the dialog stays until a response or error listener dismisses PD.
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA_CUTTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        PD.dismiss();

                        Log.e("dataCompleted:", response);
                        // Cleared before the failure check, so a "failure" reply leaves these
                        // lists empty while the list view keeps its current adapter.
                        task_key.clear();
                        cut_line_name.clear();
                        cut_price.clear();
                        job_no.clear();
                        kim_no.clear();
                        cut_id.clear();

                        // The server signals no rows with the literal text "failure", matched
                        // case-insensitively; anything else is parsed as a JSON array.
                        if (!response.equalsIgnoreCase("failure")) {

                            try {

                                Log.e("try", "try");
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    // getString throws when a field is missing. If the third
                                    // object lacks cut_id, rows one and two are complete, but the
                                    // third adds task_key through kim_no and not cut_id, so cut_id
                                    // ends one shorter than the other lists.
                                    task_key.add(jsonobject.getString("task_key"));
                                    cut_line_name.add(jsonobject.getString("cut_line_name"));
                                    cut_price.add(jsonobject.getString("cut_price"));
                                    job_no.add(jsonobject.getString("job_no"));
                                    kim_no.add(jsonobject.getString("kim_no"));
                                    cut_id.add(jsonobject.getString("cut_id"));

                                }
                                Log.e("task_key", "task_key" + task_key.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("cut_price", "cut_price" + cut_price.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("job_no", "job_no" + job_no.size());
                                Log.e("kim_no", "kim_no" + kim_no.size());
                                Log.e("cut_id", "cut_id" + cut_id.size());

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("task_key", "task_key" + task_key.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("cut_price", "cut_price" + cut_price.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("job_no", "job_no" + job_no.size());
                                Log.e("kim_no", "kim_no" + kim_no.size());
                                Log.e("cut_id", "cut_id" + cut_id.size());
                            }
                            // getActivity() is null once the fragment is detached, and then the
                            // reply is parsed but not shown.
                            if (getActivity() != null) {

                                // Argument order matters to the adapter: job_no, part_name,
                                // kim_no, task_key.
                                CustomList_cutting_show listotherview = new CustomList_cutting_show(getActivity(), job_no, part_name, kim_no, task_key);
                                listView.setAdapter(listotherview);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    }
                                });

                            }
                        }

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
                Map<String, String> paramss = new HashMap<>();

                // Sends the same fixed status value as the other requests.
                paramss.put(STATUS, "3");
                paramss.put(KEY, "cut_");
                paramss.put(TABLE, table);

                Log.e("Completed:", paramss.toString() + URL_GETDATA_CUTTING);

                return paramss;
            }
        };
        // The first request builds the queue from the activity and later requests reuse it;
        // onDestroy hands it to Utility.stopQueue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the search text with status and table, then shows the matching rows in the same list
     * view getdata uses. The caller must set isLoading before calling, and both listeners clear
     * it.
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

                        // PD is dismissed and isLoading cleared before anything else, so the
                        // follow-up search below can start and show its own dialog.
                        PD.dismiss();
                        isLoading = false;
                        // Text typed while this search ran is searched now.
                        if (e_search.getText().length() > 1 && !search_values.equals(Welvafen_Accepted.this.search_values)) {
                            isLoading = true;
                            Search_task(Welvafen_Accepted.this.search_values);
                        }

                        Log.e("Volleyresponse Assigned", response);
                        // Cleared even on "failure", where the else branch below then removes the
                        // adapter.
                        task_key.clear();
                        R_line_name.clear();
                        cut_price.clear();
                        job_no.clear();
                        kim_no.clear();
                        cut_id.clear();
                        cut_time.clear();

                        if (!response.equalsIgnoreCase("failure")) {

                            try {
                                //converting the string to json array object
                                JSONArray array = new JSONArray(response);

                                //traversing through all the object
                                for (int i = 0; i < array.length(); i++) {

                                    //getting the row object from json array
                                    JSONObject item = array.getJSONObject(i);

                                    task_key.add(item.getString("task_key"));

                                    // Field names carry a per-table prefix and match only the
                                    // exact lowercase table name; for any other name only
                                    // task_key, job_no and kim_no are filled for each row.
                                    if (table.equals("printing")) {
                                        R_line_name.add(item.getString("pri_line_name"));
                                        cut_id.add(item.getString("pri_id"));
                                        cut_time.add(item.getString("pri_time"));
                                    } else if (table.equals("cutting")) {
                                        R_line_name.add(item.getString("cut_line_name"));
                                        cut_id.add(item.getString("cut_id"));
                                        cut_time.add(item.getString("cut_time"));
                                    } else if (table.equals("singer")) {
                                        R_line_name.add(item.getString("sin_line_name"));
                                        cut_id.add(item.getString("sin_id"));
                                        cut_time.add(item.getString("sin_time"));
                                    } else if (table.equals("checking")) {
                                        R_line_name.add(item.getString("che_line_name"));
                                        cut_id.add(item.getString("che_id"));
                                        cut_time.add(item.getString("che_time"));
                                    } else if (table.equals("iron_packing")) {
                                        R_line_name.add(item.getString("iro_line_name"));
                                        cut_id.add(item.getString("iro_id"));
                                        cut_time.add(item.getString("iro_time"));
                                    } else if (table.equals("fusing")) {
                                        R_line_name.add(item.getString("fus_line_name"));
                                        cut_id.add(item.getString("fus_id"));
                                        cut_time.add(item.getString("fus_time"));
                                    } else if (table.equals("pwt")) {
                                        R_line_name.add(item.getString("pwt_line_name"));
                                        cut_id.add(item.getString("pwt_id"));
                                        cut_time.add(item.getString("pwt_time"));
                                    } else if (table.equals("embroidery")) {
                                        R_line_name.add(item.getString("emb_line_name"));
                                        cut_id.add(item.getString("emb_id"));
                                        cut_time.add(item.getString("emb_time"));
                                    } else if (table.equals("kaja_button")) {
                                        R_line_name.add(item.getString("kb_line_name"));
                                        cut_id.add(item.getString("kb_id"));
                                        cut_time.add(item.getString("kb_time"));
                                    } else if (table.equals("hand_over")) {
                                        R_line_name.add(item.getString("ho_line_name"));
                                        cut_id.add(item.getString("ho_id"));
                                        cut_time.add(item.getString("ho_time"));
                                    } else if (table.equals("verification")) {
                                        R_line_name.add(item.getString("ver_line_name"));
                                        cut_id.add(item.getString("ver_id"));
                                        cut_time.add(item.getString("ver_time"));

                                    }
                                    // Read after the table-specific fields, so a JSONException
                                    // thrown earlier in the same object leaves these lists one
                                    // entry short.
                                    job_no.add(item.getString("job_no"));
                                    kim_no.add(item.getString("kim_no"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Argument order: job_no, then cut_time, kim_no and R_line_name.
                            CustomList_other_show listotherview = new CustomList_other_show(getActivity(), job_no, cut_time, kim_no, R_line_name);
                            // Looked up again from rootView and stored back into the field before
                            // the adapter is set.
                            listView = rootView.findViewById(R.id.list_size);
                            listView.setAdapter(listotherview);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                }
                            });
                        } else {
                            // A "failure" reply empties the view, whereas in getdata the previous
                            // rows stay.
                            listView.setAdapter(null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());

                        // Unlike the success path, no follow-up search is started here, so the
                        // next search begins on the next edit that leaves two or more characters.
                        isLoading = false;

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramss = new HashMap<>();

                // the POST parameters:
                paramss.put(SEARCH_KEY, search_values);
                // Both values are read when Volley builds the request body; search_values is the
                // parameter captured at the call, not the field that may have changed since.
                paramss.put(STATUS, "3");
                paramss.put(TABLE, table);

                Log.e("Volleyparamaters:", paramss.toString());


                return paramss;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }


    /**
     * Posts status and table to the main endpoint and fills the shared lists from the JSON array
     * reply. It then binds them to a CustomList_other_show adapter on the list view.
     */
    private void getdata(final String table) {

        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        // column prefix of the selected table
        if (table.equalsIgnoreCase("pwt")) {
            // For a name outside this chain, such as hand_over, key keeps its previous value,
            // which is null on first use.
            key = "pwt_";
        } else if (table.equalsIgnoreCase("singer")) {
            key = "sin_";
        } else if (table.equalsIgnoreCase("checking")) {
            key = "che_";
        } else if (table.equalsIgnoreCase("iron_packing")) {
            key = "iro_";
        } else if (table.equalsIgnoreCase("fusing")) {
            key = "fus_";
        } else if (table.equalsIgnoreCase("printing")) {
            key = "pri_";
        } else if (table.equalsIgnoreCase("kaja_button")) {
            key = "kb_";
        } else if (table.equalsIgnoreCase("embroidery")) {
            key = "emb_";
        } else if (table.equalsIgnoreCase("cutting")) {
            key = "cut_";
        } else if (table.equalsIgnoreCase("verification")) {
            key = "ver_";
        }


        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        PD.dismiss();

                        Log.e("Volleyresponse Assigned", response);


                        // On "failure" a toast is shown, and the lists and adapter are left as
                        // they were, so previously loaded rows stay visible.
                        if (response.equalsIgnoreCase("failure")) {
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        } else {

                            // The lists are cleared first, so a view made again does not show its
                            // rows twice.
                            task_key.clear();
                            R_line_name.clear();
                            cut_id.clear();
                            cut_time.clear();
                            job_no.clear();
                            kim_no.clear();
                            try {
                                //converting the string to json array object
                                JSONArray array = new JSONArray(response);

                                //traversing through all the object
                                for (int i = 0; i < array.length(); i++) {

                                    //getting the row object from json array
                                    JSONObject item = array.getJSONObject(i);

                                    // task_key is read first for every object; a JSONException
                                    // stops parsing at the failing object and keeps the rows added
                                    // so far.
                                    task_key.add(item.getString("task_key"));

                                    // The same prefix mapping as in Search_task: the table name
                                    // picks which id, time and line-name fields are read.
                                    if (table.equals("printing")) {
                                        R_line_name.add(item.getString("pri_line_name"));
                                        cut_id.add(item.getString("pri_id"));
                                        cut_time.add(item.getString("pri_time"));
                                    } else if (table.equals("cutting")) {
                                        R_line_name.add(item.getString("cut_line_name"));
                                        cut_id.add(item.getString("cut_id"));
                                        cut_time.add(item.getString("cut_time"));
                                    } else if (table.equals("singer")) {
                                        R_line_name.add(item.getString("sin_line_name"));
                                        cut_id.add(item.getString("sin_id"));
                                        cut_time.add(item.getString("sin_time"));
                                    } else if (table.equals("checking")) {
                                        R_line_name.add(item.getString("che_line_name"));
                                        cut_id.add(item.getString("che_id"));
                                        cut_time.add(item.getString("che_time"));
                                    } else if (table.equals("iron_packing")) {
                                        R_line_name.add(item.getString("iro_line_name"));
                                        cut_id.add(item.getString("iro_id"));
                                        cut_time.add(item.getString("iro_time"));
                                    } else if (table.equals("fusing")) {
                                        R_line_name.add(item.getString("fus_line_name"));
                                        cut_id.add(item.getString("fus_id"));
                                        cut_time.add(item.getString("fus_time"));
                                    } else if (table.equals("pwt")) {
                                        R_line_name.add(item.getString("pwt_line_name"));
                                        cut_id.add(item.getString("pwt_id"));
                                        cut_time.add(item.getString("pwt_time"));
                                    } else if (table.equals("embroidery")) {
                                        R_line_name.add(item.getString("emb_line_name"));
                                        cut_id.add(item.getString("emb_id"));
                                        cut_time.add(item.getString("emb_time"));
                                    } else if (table.equals("kaja_button")) {
                                        R_line_name.add(item.getString("kb_line_name"));
                                        cut_id.add(item.getString("kb_id"));
                                        cut_time.add(item.getString("kb_time"));
                                    } else if (table.equals("hand_over")) {
                                        R_line_name.add(item.getString("ho_line_name"));
                                        cut_id.add(item.getString("ho_id"));
                                        cut_time.add(item.getString("ho_time"));
                                    } else if (table.equals("verification")) {
                                        R_line_name.add(item.getString("ver_line_name"));
                                        cut_id.add(item.getString("ver_id"));
                                        cut_time.add(item.getString("ver_time"));

                                    }
                                    // Common to every table, read after the table-specific fields.
                                    job_no.add(item.getString("job_no"));
                                    kim_no.add(item.getString("kim_no"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // cut_time feeds the adapter's second slot here, as in Search_task.
                            CustomList_other_show listotherview = new CustomList_other_show(getActivity(), job_no, cut_time, kim_no, R_line_name);
                            listView = rootView.findViewById(R.id.list_size);
                            listView.setAdapter(listotherview);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                }
                            });
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error ", error.toString());


                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> paramss = new HashMap<>();

                paramss.put(STATUS, "3");
                // Reads the field rather than the parameter; onCreateView passes the field itself,
                // so both hold the same value.
                paramss.put(TABLE, Welvafen_Accepted.this.table);

                Log.e("Volley Assigned", paramss.toString() + URL_GETDATA);

                return paramss;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. Otherwise it returns false,
     * showing a toast only if at least one of them reports DISCONNECTED. For example, mobile
     * DISCONNECTED with Wi-Fi CONNECTED returns true, because the first test is checked first.
     * With both UNKNOWN it returns false and shows no toast.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager)
                getActivity().getSystemService(getActivity().getBaseContext().CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        android.net.NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? android.net.NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        // Each getNetworkInfo call is made twice, once for the null check and once to read the
        // state.
        android.net.NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? android.net.NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // Check for network connections
        if (mobile == android.net.NetworkInfo.State.CONNECTED ||
                mobile == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTED) {

            // Connecting counts as available, so a request may still be sent before the link is
            // actually up.
            return true;

        } else if (mobile == android.net.NetworkInfo.State.DISCONNECTED ||
                wifi == android.net.NetworkInfo.State.DISCONNECTED) {

            // Reached when neither link is up and at least one of them reports DISCONNECTED.
            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();

            return false;
        }
        // Reached for states such as UNKNOWN, SUSPENDED or DISCONNECTING on both links; no toast
        // is shown.
        return false;
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        // requestQueue is the one queue built by the request methods, and it is still null if none
        // of them ran.
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
