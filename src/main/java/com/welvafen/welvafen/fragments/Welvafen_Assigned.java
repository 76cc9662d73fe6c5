/*
 * Shows the tasks of one production stage, named by the table string, and lets the user search
 * among them. The stage comes from the constructor and is carried through the saved-state bundle
 * when the system rebuilds the fragment. onCreateView calls getdata. Its reply parses a JSON array
 * into parallel string lists and binds them to a CustomList_other_show adapter on the list view.
 * Typing two or more characters starts Search_task, which posts the text with the stage and
 * refills the same lists and view; the isLoading flag keeps one search out at a time, and a reply
 * that finds newer text sends it. All requests share one lazily made Volley queue, which onDestroy
 * passes to Utility.stopQueue.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * Lint is silenced because the fragment has a constructor that takes an argument. The system
 * rebuilds fragments through the empty constructor, so table must come back from the saved bundle
 * in onCreate.
 */
@SuppressLint("ValidFragment")
public class Welvafen_Assigned extends Fragment{
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    /**
     * Kept so the reply callbacks can look the list view up again after the view is built.
     */
    View rootView;
    RelativeLayout relativesearchpost;
    /**
     * True while a search request is out. Only afterTextChanged and the search reply set it; both
     * search callbacks clear it, and getdata never touches it.
     */
    boolean isLoading;
    /**
     * table is the stage name: it picks the JSON field prefixes and is posted as the table
     * parameter. key takes the prefix that getdata chooses for the stage.
     */
    String search,table,key;
    private static final String URL_GETDATA = "https://www.factory.example/app/show_tasks.php";
    private static final String URL_GETDATA_CUTTING = "https://www.factory.example/app/show_tasks_cutting.php";
    /**
     * Parameter names for the POST bodies; each request builds its map from these.
     */
    public static final String SEARCH_KEY = "search_key";
    private static final String URL_SEARCH = "https://www.factory.example/app/search_key_new.php";
    public static final String TABLE = "table";
    public static final String STATUS = "status";
    public static final String KEY = "key";
    EditText e_search;
    public static final String LINE_NAME = "line_name";
    private ProgressDialog PD;
    /**
     * These lists run in parallel: index i of task_key, job_no, kim_no, R_line_name, cut_id and
     * cut_time all come from the i-th object of the latest reply, so they are cleared together and
     * filled together.
     */
    ArrayList<String> task_key = new ArrayList<>();
    ListView listView;
    ArrayList<String> cut_line_name = new ArrayList<>();
    ArrayList<String> cut_price = new ArrayList<>();
    ArrayList<String> part_name = new ArrayList<>();
    ArrayList<String> part_qty = new ArrayList<>();
    ArrayList<String> job_no = new ArrayList<>();
    ArrayList<String> kim_no = new ArrayList<>();
    ArrayList<String> cut_id = new ArrayList<>();
    ArrayList<String> process = new ArrayList<>();
    ArrayList<String> cut_time = new ArrayList<>();
    ArrayList<String> R_line_name = new ArrayList<>();
    ArrayList<String> R_price = new ArrayList<>();
    ArrayList<String> R_size = new ArrayList<>();
    ArrayList<String> R_qty = new ArrayList<>();
    ArrayList<String> R_verification = new ArrayList<>();
    ArrayList<String> R_table_id = new ArrayList<>();
    ArrayList<String> order_date = new ArrayList<>();
    ArrayList<String> order_qty = new ArrayList<>();
    /**
     * Trimmed text of the search box, updated on each change. The search reply compares it with
     * the text that was sent.
     */
    String search_values;

    /**
     * The system calls this when it rebuilds the fragment; table stays null until onCreate reads
     * it back.
     */
    public Welvafen_Assigned() {
    }

    @SuppressLint("ValidFragment")
    public Welvafen_Assigned(String table) {
        this.table = table;

    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a one-element array under "values"; onCreate reads index 0 of the same key.
        outState.putStringArray("values", new String[]{table});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a rebuilt fragment has a bundle; on first creation the constructor's table is kept.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            table = values[0];
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // to hide soft keyboard by using onActivity Created method
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView() is set here because onActivityCreated runs after onCreateView has returned the
        // root view.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up once here; the reply callbacks use rootView to reach the list again.
        rootView = inflater.inflate(R.layout.production_completed, container, false);
        relativesearchpost = rootView.findViewById(R.id.relativesearchpost);
        listView = rootView.findViewById(R.id.list_size);
        e_search = rootView.findViewById(R.id.e_search);

        // Offline, this check only shows a toast, and the list is still requested below.
        checkInternetConnection();
        // table must be non-null here. Each of the ten stages listed takes the same path, and any
        // other name loads nothing on start. getdata assigns PD before it returns, so PD is not
        // null when dismissed.
        if(table.equalsIgnoreCase("cutting")){
            getdata(table);
            PD.dismiss();
        }else if(table.equalsIgnoreCase("verification")){
            getdata(table);
            PD.dismiss();
        }else if(table.equalsIgnoreCase("printing")){
            getdata(table);
            PD.dismiss();
        }else if(table.equalsIgnoreCase("fusing")){
            getdata(table);
            PD.dismiss();
        }
        else if(table.equalsIgnoreCase("pwt")){
            getdata(table);
            PD.dismiss();
        }
        else if(table.equalsIgnoreCase("singer")){
            getdata(table);
            PD.dismiss();
        }
        else if(table.equalsIgnoreCase("checking")){
            getdata(table);
            PD.dismiss();
        }
        else if(table.equalsIgnoreCase("iron_packing")){
            getdata(table);
            PD.dismiss();
        }
        else if(table.equalsIgnoreCase("embroidery")){
            getdata(table);
            PD.dismiss();
        }
        else if(table.equalsIgnoreCase("kaja_button")){
            getdata(table);
            PD.dismiss();
        }

        e_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged runs before afterTextChanged, so search_values already holds the
                // current trimmed text when the length check below runs.
                search_values = e_search.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length counts untrimmed text. "a" does not search and "ab" does; " a" has
                // length 2 and searches for "a".
                if (s.length() > 1){
                    // While a search is out, further typing only updates search_values, and the
                    // pending reply picks up the change.
                    if(!isLoading){
                        isLoading = true;

                        Search_task(search_values);
                    }
                }

            }
        });
        return rootView;
    }

    /**
     * Posts the stage with key "cut_" to the cutting URL. It appends each row's fields to the
     * lists without clearing them first, then binds a CustomList_cutting_show built from job_no,
     * part_name, kim_no and task_key.
     */
    private void getdata_cutting(final String table) {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA_CUTTING,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        PD.dismiss();
                        Log.e("dataCompleted:",s);
                        // A reply that is the literal text failure, in any letter case, skips
                        // parsing and leaves the list view unchanged.
                        if (!s.equalsIgnoreCase("failure")) {
                            try {
                                Log.e("try","try");
                                JSONArray jsonArray = new JSONArray(s);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonobject = jsonArray.getJSONObject(i);

                                    task_key.add(jsonobject.getString("task_key"));
                                    cut_line_name.add(jsonobject.getString("cut_line_name"));
                                    cut_price.add(jsonobject.getString("cut_price"));
                                    job_no.add(jsonobject.getString("job_no"));
                                    kim_no.add(jsonobject.getString("kim_no"));
                                    cut_id.add(jsonobject.getString("cut_id"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The activity can be gone by the time the reply arrives, and the
                            // adapter needs it as a context.
                            if (getActivity() != null) {
                                CustomList_cutting_show customList = new CustomList_cutting_show(getActivity(), job_no,
                                        part_name,kim_no,task_key);
                                listView.setAdapter(customList);

                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    }
                                });
                            }

                        }

                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        PD.dismiss();
                        Log.e("Volleyresponse_error",error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put(STATUS, "2");
                params.put(KEY, "cut_");
                params.put(TABLE, table);
                Log.e("Completed:",params.toString()+URL_GETDATA_CUTTING);
                return params;
            }
        };
        // The queue is made on the first request of any of the three methods and reused after
        // that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);


    }

    /**
     * Posts the search text, status and stage to the search URL. The reply replaces the shared
     * lists and rebinds the list view the same way getdata does. A failure reply empties the list
     * view.
     */
    private void Search_task(String search_values) {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_SEARCH, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                PD.dismiss();

                // isLoading is cleared first so the check below can start the next search.
                isLoading = false;
                // Text typed while this search ran is searched now.
                if (e_search.getText().length() > 1 && !search_values.equals(Welvafen_Assigned.this.search_values)) {
                    isLoading = true;
                    Search_task(Welvafen_Assigned.this.search_values);
                }

                Log.e("Volleyresponse Assigned",response);
                // Clearing first makes this reply replace the rows rather than add to them.
                task_key.clear();R_line_name.clear();cut_price.clear();job_no.clear();
                kim_no.clear();cut_id.clear();cut_time.clear();
                if (!response.equalsIgnoreCase("failure")) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            task_key.add(jsonobject.getString("task_key"));

                            // Each stage names its line, id and time fields with its own prefix,
                            // and the key strings match getdata's. For a stage not listed, a row
                            // gets only task_key, job_no and kim_no.
                            if(table.equals("printing")){
                                R_line_name.add(jsonobject.getString("pri_line_name"));
                                cut_id.add(jsonobject.getString("pri_id"));
                                cut_time.add(jsonobject.getString("pri_time"));
                            }
                            else if(table.equals("cutting")){
                                R_line_name.add(jsonobject.getString("cut_line_name"));
                                cut_id.add(jsonobject.getString("cut_id"));
                                cut_time.add(jsonobject.getString("cut_time"));
                            }
                            else if(table.equals("singer")){
                                R_line_name.add(jsonobject.getString("sin_line_name"));
                                cut_id.add(jsonobject.getString("sin_id"));
                                cut_time.add(jsonobject.getString("sin_time"));
                            }
                            else if(table.equals("checking")){
                                R_line_name.add(jsonobject.getString("che_line_name"));
                                cut_id.add(jsonobject.getString("che_id"));
                                cut_time.add(jsonobject.getString("che_time"));
                            }
                            else if(table.equals("iron_packing")){
                                R_line_name.add(jsonobject.getString("iro_line_name"));
                                cut_id.add(jsonobject.getString("iro_id"));
                                cut_time.add(jsonobject.getString("iro_time"));
                            }
                            else if(table.equals("fusing")){
                                R_line_name.add(jsonobject.getString("fus_line_name"));
                                cut_id.add(jsonobject.getString("fus_id"));
                                cut_time.add(jsonobject.getString("fus_time"));
                            }
                            else if(table.equals("pwt")){
                                R_line_name.add(jsonobject.getString("pwt_line_name"));
                                cut_id.add(jsonobject.getString("pwt_id"));
                                cut_time.add(jsonobject.getString("pwt_time"));
                            }
                            else if(table.equals("embroidery")){
                                R_line_name.add(jsonobject.getString("emb_line_name"));
                                cut_id.add(jsonobject.getString("emb_id"));
                                cut_time.add(jsonobject.getString("emb_time"));
                            }
                            else if(table.equals("kaja_button")){
                                R_line_name.add(jsonobject.getString("kb_line_name"));
                                cut_id.add(jsonobject.getString("kb_id"));
                                cut_time.add(jsonobject.getString("kb_time"));
                            }
                            else if(table.equals("hand_over")){
                                R_line_name.add(jsonobject.getString("ho_line_name"));
                                cut_id.add(jsonobject.getString("ho_id"));
                                cut_time.add(jsonobject.getString("ho_time"));
                            }
                            else if(table.equals("verification")){
                                R_line_name.add(jsonobject.getString("ver_line_name"));
                                cut_id.add(jsonobject.getString("ver_id"));
                                cut_time.add(jsonobject.getString("ver_time"));
                            }
                            // These two fields share a name across all stages, so they are read
                            // after the stage branch.
                            job_no.add(jsonobject.getString("job_no"));
                            kim_no.add(jsonobject.getString("kim_no"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The adapter takes job_no, cut_time, kim_no and R_line_name in this order.
                    CustomList_other_show customList = new CustomList_other_show(getActivity(), job_no,
                            cut_time,kim_no,R_line_name);
                    // The list view is looked up again from rootView before the new adapter is
                    // set.
                    listView = rootView.findViewById(R.id.list_size);
                    listView.setAdapter(customList);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }
                    });
                } else {
                    // Unlike getdata, a failure reply here empties the list.
                    listView.setAdapter(null);
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // isLoading is cleared so the next keystroke can search. The failed text
                        // is not sent again.
                        PD.dismiss();
                        Log.e("Volleyresponse_error",error.toString());
                        isLoading = false;

                    }
                }) {
            // search_values here is this method's parameter, not the field. A later keystroke
            // therefore cannot change what this request posts.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put(SEARCH_KEY, search_values);
                // All three requests send status "2".
                params.put(STATUS, "2");
                params.put(TABLE, table);
                Log.e("Volleyparamaters:",params.toString());
                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * Shows a progress dialog, picks the field prefix for the stage into key and posts status and
     * stage. The reply parses the same fields as Search_task into the cleared lists and binds
     * CustomList_other_show.
     */
    private void getdata(final String tableName) {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        // Example: "pwt" gives "pwt_" and "kaja_button" gives "kb_". A name not listed leaves key
        // as it was.
        if(tableName.equalsIgnoreCase("pwt")){
            key = "pwt_";
        }else if(tableName.equalsIgnoreCase("singer")){
            key = "sin_";
        }else if(tableName.equalsIgnoreCase("checking")){
            key = "che_";
        }else if(tableName.equalsIgnoreCase("iron_packing")){
            key = "iro_";
        }else if(tableName.equalsIgnoreCase("fusing")){
            key = "fus_";
        }else if(tableName.equalsIgnoreCase("printing")){
            key = "pri_";
        }else if(tableName.equalsIgnoreCase("kaja_button")){
            key = "kb_";
        }else if(tableName.equalsIgnoreCase("embroidery")){
            key = "emb_";
        }else if(tableName.equalsIgnoreCase("cutting")){
            key = "cut_";
        }else if(tableName.equalsIgnoreCase("verification")){
            key = "ver_";
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        PD.dismiss();
                        Log.e("Volleyresponse Assigned",s);
                        // Clearing first makes a reload replace the rows rather than add to them.
                        task_key.clear();R_line_name.clear();cut_price.clear();job_no.clear();
                        kim_no.clear();cut_id.clear();cut_time.clear();
                        // A failure reply here leaves the list view showing whatever it had.
                        if (!s.equalsIgnoreCase("failure")) {
                            try {
                                JSONArray jsonArray = new JSONArray(s);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonobject = jsonArray.getJSONObject(i);

                                    task_key.add(jsonobject.getString("task_key"));

                                    // This matching is case-sensitive, while the chain above
                                    // ignores case.
                                    if(tableName.equals("printing")){
                                        R_line_name.add(jsonobject.getString("pri_line_name"));
                                        cut_id.add(jsonobject.getString("pri_id"));
                                        cut_time.add(jsonobject.getString("pri_time"));
                                    }
                                    else if(tableName.equals("cutting")){
                                        R_line_name.add(jsonobject.getString("cut_line_name"));
                                        cut_id.add(jsonobject.getString("cut_id"));
                                        cut_time.add(jsonobject.getString("cut_time"));
                                    }
                                    else if(tableName.equals("singer")){
                                        R_line_name.add(jsonobject.getString("sin_line_name"));
                                        cut_id.add(jsonobject.getString("sin_id"));
                                        cut_time.add(jsonobject.getString("sin_time"));
                                    }
                                    else if(tableName.equals("checking")){
                                        R_line_name.add(jsonobject.getString("che_line_name"));
                                        cut_id.add(jsonobject.getString("che_id"));
                                        cut_time.add(jsonobject.getString("che_time"));
                                    }
                                    else if(tableName.equals("iron_packing")){
                                        R_line_name.add(jsonobject.getString("iro_line_name"));
                                        cut_id.add(jsonobject.getString("iro_id"));
                                        cut_time.add(jsonobject.getString("iro_time"));
                                    }
                                    else if(tableName.equals("fusing")){
                                        R_line_name.add(jsonobject.getString("fus_line_name"));
                                        cut_id.add(jsonobject.getString("fus_id"));
                                        cut_time.add(jsonobject.getString("fus_time"));
                                    }
                                    else if(tableName.equals("pwt")){
                                        R_line_name.add(jsonobject.getString("pwt_line_name"));
                                        cut_id.add(jsonobject.getString("pwt_id"));
                                        cut_time.add(jsonobject.getString("pwt_time"));
                                    }
                                    else if(tableName.equals("embroidery")){
                                        R_line_name.add(jsonobject.getString("emb_line_name"));
                                        cut_id.add(jsonobject.getString("emb_id"));
                                        cut_time.add(jsonobject.getString("emb_time"));
                                    }
                                    else if(tableName.equals("kaja_button")){
                                        R_line_name.add(jsonobject.getString("kb_line_name"));
                                        cut_id.add(jsonobject.getString("kb_id"));
                                        cut_time.add(jsonobject.getString("kb_time"));
                                    }
                                    else if(tableName.equals("hand_over")){
                                        R_line_name.add(jsonobject.getString("ho_line_name"));
                                        cut_id.add(jsonobject.getString("ho_id"));
                                        cut_time.add(jsonobject.getString("ho_time"));
                                    }
                                    else if(tableName.equals("verification")){
                                        R_line_name.add(jsonobject.getString("ver_line_name"));
                                        cut_id.add(jsonobject.getString("ver_id"));
                                        cut_time.add(jsonobject.getString("ver_time"));
                                    }
                                    // As in Search_task, these two fields have no stage prefix.
                                    job_no.add(jsonobject.getString("job_no"));
                                    kim_no.add(jsonobject.getString("kim_no"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            CustomList_other_show customList = new CustomList_other_show(getActivity(), job_no,
                                    cut_time,kim_no,R_line_name);
                            // The list view is looked up again from rootView before the adapter is
                            // set.
                            listView = rootView.findViewById(R.id.list_size);
                            listView.setAdapter(customList);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            });

                        }

                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error ",error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put(STATUS, "2");
                // The field table is sent, not tableName; onCreateView passes the field itself, so
                // both hold the same value.
                params.put(TABLE, table);
                Log.e("Volley Assigned",params.toString()+URL_GETDATA);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);




    }

    /**
     * Returns true when mobile or wifi is connecting or connected. Otherwise it returns false, and
     * shows a toast only when at least one of the two is disconnected.
     */
    private boolean checkInternetConnection() {

        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(
                getActivity().getBaseContext().CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        // A device without a given network type has no info for it, so that type reads as UNKNOWN.
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // Check for network connections
        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTED) {

            // A link that is still connecting also counts as online.
            return true;

        } else if (
                        mobile == android.net.NetworkInfo.State.DISCONNECTED
                        || wifi == android.net.NetworkInfo.State.DISCONNECTED) {
            // Example: mobile UNKNOWN and wifi DISCONNECTED show the toast. Both UNKNOWN return
            // false without one.
            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        // The base class runs its teardown before the queue is handed off.
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
