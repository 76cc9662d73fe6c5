/*
 * Shows the records of one production stage, fetched from a server, in a list, and lets the user
 * narrow them by typing a search. The stage name given to the constructor, kept across recreation
 * through the saved state, picks the table sent to the server and the JSON fields read back.
 * onCreateView queues a POST for the full list. Typing two or more characters posts a search, and
 * isLoading keeps only one search out at a time. Both replies clear the shared parallel lists,
 * refill them from a JSON array and give them to a new list adapter. One Volley queue, built on
 * first use, carries the requests and is stopped in onDestroy.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
 * Lets lint accept the constructor that takes an argument. The system recreates fragments through
 * the empty one, which is why table is also carried in the saved state.
 */
@SuppressLint("ValidFragment")
public class Welvafen_Completed extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;

    public static final String KEY = "key";
    /**
     * POST field name for the text typed into the search box.
     */
    public static final String SEARCH_KEY = "search_key";
    public static final String LINE_NAME = "line_name";

    /**
     * The loaders use these as parallel lists: index i in task_key, R_line_name, cut_id, cut_time,
     * job_no and kim_no comes from the i-th element of the same JSON reply. They are cleared and
     * refilled on each reply, so the adapter's row i lines up across them.
     */
    ArrayList<String>  task_key = new ArrayList<String>();
    ArrayList<String>  cut_line_name = new ArrayList<String>();
    ArrayList<String>  cut_price = new ArrayList<String>();
    ArrayList<String>  part_name = new ArrayList<String>();
    ArrayList<String>  part_qty = new ArrayList<String>();
    ArrayList<String>  job_no = new ArrayList<String>();
    ArrayList<String>  kim_no = new ArrayList<String>();
    ArrayList<String>  cut_id = new ArrayList<String>();
    ArrayList<String>  process = new ArrayList<String>();
    ArrayList<String>  cut_time = new ArrayList<String>();
    ArrayList<String>  R_line_name = new ArrayList<String>();
    ArrayList<String>  R_price = new ArrayList<String>();
    ArrayList<String>  R_size = new ArrayList<String>();
    ArrayList<String>  R_qty = new ArrayList<String>();
    ArrayList<String>  R_verification = new ArrayList<String>();
    ArrayList<String>  R_table_id = new ArrayList<String>();
    ArrayList<String>  order_date = new ArrayList<String>();
    ArrayList<String>  order_qty = new ArrayList<String>();

    ListView listView;
    EditText e_search;
    String search;
    /**
     * The latest trimmed text of the search box, updated on each keystroke. A finished search
     * compares this against the text it was sent with.
     */
    String search_values;
    String key;
    private ProgressDialog PD;
    /**
     * Stage name such as "cutting" or "printing". It is sent as the table parameter and picks
     * which stage-prefixed JSON fields are read.
     */
    String table;
    /**
     * Kept so the reply listeners can look the list view up again after inflation.
     */
    View rootView;
    RelativeLayout relativesearchpost;
    /**
     * True while a search request is out; afterTextChanged starts no new search while it is set.
     * Only the search path sets and clears it, so the full-list load does not block searching.
     */
    boolean isLoading;

    /**
     * Full list for the stage, posted by getdata.
     */
    private static final String URL_GETDATA = "https://www.garment-orders.example/app/show_list.php";
    private static final String URL_GETDATA_CUTTING = "https://www.garment-orders.example/app/show_list_cutting.php";
    /**
     * Text search within the stage, posted by Search_task.
     */
    private static final String URL_SEARCH = "https://www.garment-orders.example/app/search_key_new.php";

    /**
     * Used by the system when it recreates the fragment. table is then null until onCreate reads
     * it back from the saved bundle.
     */
    public Welvafen_Completed() {
    }

    @SuppressLint("ValidFragment")
    public Welvafen_Completed(String table) {
        // onCreateView reads this on first creation, so the fragment must be built through this
        // constructor with a non-null name.
        this.table = table;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a one-element array under "values"; onCreate reads back index 0.
        outState.putStringArray("values", new String[]{table});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no bundle, and the value from the constructor stays. After
        // recreation this restores it, and since onCreate runs before onCreateView, table is set
        // in time for the load.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            table = values[0];
        }
    }

    /**
     * POST field names. All three requests in this class send status "4".
     */
    public static final String STATUS = "status";
    public static final String TABLE = "table";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() here returns the rootView made in onCreateView, which runs first, so its
        // window token is available.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard open on this window once the activity is ready.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.production_completed, container, false);

        // The views are looked up once here. The reply listeners look the list up again through
        // rootView.
        relativesearchpost = rootView.findViewById(R.id.relativesearchpost);
        listView = rootView.findViewById(R.id.list_size);
        e_search = rootView.findViewById(R.id.e_search);
        // The result is not read, so the load below runs either way. When offline, the only effect
        // is the toast.
        checkInternetConnection();

        // Ten stage names start a load, all with the same two steps. Any other value, including
        // "hand_over" (which the parsers do accept), leaves the list empty until a search.
        if (table.equalsIgnoreCase("cutting")){
            getdata(table);
            // getdata returns as soon as the request is queued. The dialog it just showed is
            // closed here right away, before the reply arrives.
            PD.dismiss();
        }else if (table.equalsIgnoreCase("verification")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("printing")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("fusing")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("pwt")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("singer")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("checking")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("iron_packing")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("embroidery")){
            getdata(table);
            PD.dismiss();
        }else if (table.equalsIgnoreCase("kaja_button")){
            getdata(table);
            PD.dismiss();
        }
        // Searches as the user types; the list shows whatever the last finished request returned.
        e_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box itself rather than s and trims it, so the field holds what will be
                // sent and compared.
                search_values = e_search.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length. For example, "a " has length 2 and starts a search
                // for "a", while a single character starts none. Dropping back below two
                // characters sends nothing and leaves the previous rows shown.
                if (s.length() > 1) {
                    // Text typed while a search is out is not lost: the reply checks the field and
                    // searches again if the text changed.
                    if (!isLoading) {
                        // Set before the call so a second keystroke arriving before the reply sees
                        // the flag and waits.
                        isLoading = true;
                        Search_task(search_values);
                    }
                }
            }
        });
        return rootView;
    }

    private void getdata_cutting(final String table) {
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
                        if (!response.equalsIgnoreCase("failure")) {
                            try {
                                Log.e("try", "try");
                                JSONArray jsonArray =  new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    task_key.add(jsonObject.getString("task_key"));
                                    cut_line_name.add(jsonObject.getString("cut_line_name"));
                                    cut_price.add(jsonObject.getString("cut_price"));
                                    job_no.add(jsonObject.getString("job_no"));
                                    kim_no.add(jsonObject.getString("kim_no"));
                                    cut_id.add(jsonObject.getString("cut_id"));
                                }
                                Log.e("task_key", "task_key" + task_key.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("cut_price", "cut_price" + cut_price.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("job_no", "job_no" + job_no.size());
                                Log.e("kim_no", "kim_no" + kim_no.size());
                                Log.e("cut_id", "cut_id" + cut_id.size());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Log.e("task_key", "task_key" + task_key.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("cut_price", "cut_price" + cut_price.size());
                                Log.e("cut_line_name", "cut_line_name" + cut_line_name.size());
                                Log.e("job_no", "job_no" + job_no.size());
                                Log.e("kim_no", "kim_no" + kim_no.size());
                                Log.e("cut_id", "cut_id" + cut_id.size());
                            }
                            if (getActivity() != null) {
                                CustomList_cutting_show customList_bundles = new CustomList_cutting_show(getActivity(), job_no, part_name, kim_no,task_key);
                                listView.setAdapter(customList_bundles);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> listView, View v, int position, long id) {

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
                })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(STATUS, "4");
                params.put(KEY, "cut_");
                params.put(TABLE, table);
                Log.e("Completed:", params.toString() + URL_GETDATA_CUTTING);

                return params;
            }
        };


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the typed text with the stage to the search URL, shows a non-cancelable dialog, and on
     * reply replaces the list contents with the matches. The parameter shadows the field of the
     * same name, so inside this method search_values is the text this request was sent with.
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
                        // Cleared first so the check below can start a follow-up search. The
                        // follow-up sets the flag again itself.
                        PD.dismiss();
                        isLoading = false;
                        // Text typed while this search ran is searched now.
                        if (e_search.getText().length() > 1 && !search_values.equals(Welvafen_Completed.this.search_values)) {
                            isLoading = true;
                            Search_task(Welvafen_Completed.this.search_values);
                        }
                        Log.e("Volleyresponse Assigned", response);
                        // Emptied before parsing so rows from the previous load or search are
                        // replaced, not appended to.
                        task_key.clear();
                        R_line_name.clear();
                        cut_price.clear();
                        job_no.clear();
                        kim_no.clear();
                        cut_id.clear();
                        cut_time.clear();

                        // A reply of exactly "failure", in any case, means no rows. Anything else
                        // is parsed as a JSON array of objects.
                        if (!response.equalsIgnoreCase("failure")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // getString throws JSONException if an object lacks the field.
                                    // That ends the loop, with earlier entries kept.
                                    task_key.add(jsonObject.getString("task_key"));

                                    // Field names are the stage prefix plus "line_name", "id" and
                                    // "time". For example, table "singer" reads sin_line_name,
                                    // sin_id and sin_time, while "pri_" goes with printing. Here
                                    // the comparison is case-sensitive, unlike in onCreateView.
                                    if (table.equals("printing")){
                                        R_line_name.add(jsonObject.getString("pri_line_name"));
                                        cut_id.add(jsonObject.getString("pri_id"));
                                        cut_time.add(jsonObject.getString("pri_time"));
                                    }else if (table.equals("cutting")){
                                        R_line_name.add(jsonObject.getString("cut_line_name"));
                                        cut_id.add(jsonObject.getString("cut_id"));
                                        cut_time.add(jsonObject.getString("cut_time"));
                                    }else if (table.equals("singer")){
                                        R_line_name.add(jsonObject.getString("sin_line_name"));
                                        cut_id.add(jsonObject.getString("sin_id"));
                                        cut_time.add(jsonObject.getString("sin_time"));
                                    }else if (table.equals("checking")){
                                        R_line_name.add(jsonObject.getString("che_line_name"));
                                        cut_id.add(jsonObject.getString("che_id"));
                                        cut_time.add(jsonObject.getString("che_time"));
                                    }else if (table.equals("iron_packing")){
                                        R_line_name.add(jsonObject.getString("iro_line_name"));
                                        cut_id.add(jsonObject.getString("iro_id"));
                                        cut_time.add(jsonObject.getString("iro_time"));
                                    }else if (table.equals("fusing")){
                                        R_line_name.add(jsonObject.getString("fus_line_name"));
                                        cut_id.add(jsonObject.getString("fus_id"));
                                        cut_time.add(jsonObject.getString("fus_time"));
                                    }else if (table.equals("pwt")){
                                        R_line_name.add(jsonObject.getString("pwt_line_name"));
                                        cut_id.add(jsonObject.getString("pwt_id"));
                                        cut_time.add(jsonObject.getString("pwt_time"));
                                    }else if (table.equals("embroidery")){
                                        R_line_name.add(jsonObject.getString("emb_line_name"));
                                        cut_id.add(jsonObject.getString("emb_id"));
                                        cut_time.add(jsonObject.getString("emb_time"));
                                    }else if (table.equals("kaja_button")){
                                        R_line_name.add(jsonObject.getString("kb_line_name"));
                                        cut_id.add(jsonObject.getString("kb_id"));
                                        cut_time.add(jsonObject.getString("kb_time"));
                                    }else if (table.equals("hand_over")){
                                        R_line_name.add(jsonObject.getString("ho_line_name"));
                                        cut_id.add(jsonObject.getString("ho_id"));
                                        cut_time.add(jsonObject.getString("ho_time"));
                                    }else if (table.equals("verification")){
                                        R_line_name.add(jsonObject.getString("ver_line_name"));
                                        cut_id.add(jsonObject.getString("ver_id"));
                                        cut_time.add(jsonObject.getString("ver_time"));
                                    }

                                    // Read for every stage after the stage-specific fields, so a
                                    // failure on one of these also stops the loop.
                                    job_no.add(jsonObject.getString("job_no"));
                                    kim_no.add(jsonObject.getString("kim_no"));
                                }
                            } catch (JSONException e1) {
                                // The adapter below is still built from whatever was parsed before
                                // the exception.
                                e1.printStackTrace();
                            }
                            // Constructor order is job_no, cut_time, kim_no, R_line_name. The
                            // lists are handed over as the same objects this class clears on the
                            // next reply.
                            CustomList_other_show customList_bundles = new CustomList_other_show(getActivity(), job_no, cut_time, kim_no, R_line_name);
                            // Looked up again from the kept root view before the adapter is set.
                            listView = rootView.findViewById(R.id.list_size);
                            listView.setAdapter(customList_bundles);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> listView, View v, int position, long id) {

                                }
                            });

                        } else {
                            // A "failure" reply removes the adapter, so the list shows no rows.
                            listView.setAdapter(null);
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());

                        // Lets the next edit start a search. Text typed while this request was out
                        // is searched only after another change to the box.
                        isLoading = false;


                    }
                })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // This is the final method parameter, the text at the time of the call, not the
                // field, which may have changed since.
                params.put(SEARCH_KEY, search_values);
                params.put(STATUS, "4");
                params.put(TABLE, table);
                Log.e("Volleyparamaters:", params.toString());
                return params;
            }

        };


        // Built on the first request and then shared by getdata and this method, so onDestroy has
        // one queue to stop.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);


    }

    /**
     * Posts status and stage to the full-list URL behind a non-cancelable dialog. On reply it
     * rebuilds the parallel lists and sets a fresh adapter, reading the same stage-specific fields
     * as Search_task.
     */
    private void getdata(final String table) {

        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        // Column prefix of the selected stage
        if (table.equalsIgnoreCase("pwt")){
            key  = "pwt_";

        }else if (table.equalsIgnoreCase("singer")){
            key  = "sin_";

        }else if (table.equalsIgnoreCase("checking")){
            key  = "che_";

        }else if (table.equalsIgnoreCase("iron_packing")){
            key  = "iro_";

        }else if (table.equalsIgnoreCase("fusing")){
            key  = "fus_";

        }else if (table.equalsIgnoreCase("printing")){
            key  = "pri_";

        }else if (table.equalsIgnoreCase("kaja_button")){
            key  = "kb_";

        }else if (table.equalsIgnoreCase("embroidery")){
            key  = "emb_";

        }else if (table.equalsIgnoreCase("cutting")) {
            key = "cut_";
        }else if (table.equalsIgnoreCase("verification")) {
            key = "ver_";
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Also runs after onCreateView has already closed this dialog, since that
                        // happens as soon as the request is queued.
                        PD.dismiss();
                        Log.e("Volleyresponse Assigned", response);
                        // Cleared on each reply so a repeated load does not append to the rows
                        // already held.
                        task_key.clear();
                        R_line_name.clear();
                        cut_price.clear();
                        job_no.clear();
                        kim_no.clear();
                        cut_id.clear();
                        cut_time.clear();

                        // On "failure" the lists are still emptied above, but the adapter already
                        // set is left on the list view.
                        if (!response.equalsIgnoreCase("failure")) {
                            JSONArray jsonArray = null;
                            try {
                                // Fields are read in the same order as in Search_task: task_key,
                                // the stage's line name, id and time, then job_no and kim_no.
                                jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    task_key.add(jsonObject.getString("task_key"));

                                    if (table.equals("printing")){
                                        R_line_name.add(jsonObject.getString("pri_line_name"));
                                        cut_id.add(jsonObject.getString("pri_id"));
                                        cut_time.add(jsonObject.getString("pri_time"));
                                    }else if (table.equals("cutting")){
                                        R_line_name.add(jsonObject.getString("cut_line_name"));
                                        cut_id.add(jsonObject.getString("cut_id"));
                                        cut_time.add(jsonObject.getString("cut_time"));
                                    }else if (table.equals("singer")){
                                        R_line_name.add(jsonObject.getString("sin_line_name"));
                                        cut_id.add(jsonObject.getString("sin_id"));
                                        cut_time.add(jsonObject.getString("sin_time"));
                                    }else if (table.equals("checking")){
                                        R_line_name.add(jsonObject.getString("che_line_name"));
                                        cut_id.add(jsonObject.getString("che_id"));
                                        cut_time.add(jsonObject.getString("che_time"));
                                    }else if (table.equals("iron_packing")){
                                        R_line_name.add(jsonObject.getString("iro_line_name"));
                                        cut_id.add(jsonObject.getString("iro_id"));
                                        cut_time.add(jsonObject.getString("iro_time"));
                                    }else if (table.equals("fusing")){
                                        R_line_name.add(jsonObject.getString("fus_line_name"));
                                        cut_id.add(jsonObject.getString("fus_id"));
                                        cut_time.add(jsonObject.getString("fus_time"));
                                    }else if (table.equals("pwt")){
                                        R_line_name.add(jsonObject.getString("pwt_line_name"));
                                        cut_id.add(jsonObject.getString("pwt_id"));
                                        cut_time.add(jsonObject.getString("pwt_time"));
                                    }else if (table.equals("embroidery")){
                                        R_line_name.add(jsonObject.getString("emb_line_name"));
                                        cut_id.add(jsonObject.getString("emb_id"));
                                        cut_time.add(jsonObject.getString("emb_time"));
                                    }else if (table.equals("kaja_button")){
                                        R_line_name.add(jsonObject.getString("kb_line_name"));
                                        cut_id.add(jsonObject.getString("kb_id"));
                                        cut_time.add(jsonObject.getString("kb_time"));
                                    }else if (table.equals("hand_over")){
                                        R_line_name.add(jsonObject.getString("ho_line_name"));
                                        cut_id.add(jsonObject.getString("ho_id"));
                                        cut_time.add(jsonObject.getString("ho_time"));
                                    }else if (table.equals("verification")){
                                        R_line_name.add(jsonObject.getString("ver_line_name"));
                                        cut_id.add(jsonObject.getString("ver_id"));
                                        cut_time.add(jsonObject.getString("ver_time"));
                                    }

                                    job_no.add(jsonObject.getString("job_no"));
                                    kim_no.add(jsonObject.getString("kim_no"));
                                }
                            } catch (JSONException e1) {
                                // Entries parsed before the failing object stay and are shown. The
                                // failing object may have filled only some of the lists.
                                e1.printStackTrace();
                            }
                            // Same adapter and argument order as the search reply, so a search and
                            // a full load show rows in the same layout.
                            CustomList_other_show customList_bundles = new CustomList_other_show(getActivity(), job_no, cut_time, kim_no,R_line_name);
                            listView = rootView.findViewById(R.id.list_size);
                            listView.setAdapter(customList_bundles);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> listView, View v, int position, long id) {

                                }
                            });

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the lists and adapter are left as they
                        // were, and only the dialog is closed.
                        PD.dismiss();
                        Log.e("Volleyresponse_error ", error.toString());

                    }
                })

        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put(STATUS, "4");
                // Reads the field; the parameter holds the same value here since onCreateView
                // passes the field.
                params.put(TABLE, Welvafen_Completed.this.table);
                Log.e("Volley Assigned", params.toString() + URL_GETDATA);

                return params;
            }

        };


        // Shares the queue with Search_task, building it if this is the first request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. A state of UNKNOWN marks a
     * network type the device lacks.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // Check for network connections
        if (mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED) {

            // A connecting network counts as online.
            return true;

        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED) {

            // Shown when at least one type reports DISCONNECTED. For example, Wi-Fi DISCONNECTED
            // with no mobile radio (UNKNOWN) gives the toast and false.
            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();

            return false;
        }
        // Reached with other states, such as both UNKNOWN. It returns false with no toast.
        return false;

    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass call. requestQueue is still null here if no request was ever
        // queued, for example when the stage matched none of the names in onCreateView and nothing
        // was searched.
        Utility.stopQueue(requestQueue);
    }
}
