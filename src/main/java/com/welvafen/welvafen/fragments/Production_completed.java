/*
 * Shows the completed production tasks for one employee's section and lets the employee search
 * them. The employee's line name, designation, section and id arrive as lists, and element 0 of
 * each is what gets used. When the view is created, one POST sends the section, line, a status
 * code and the employee id; the JSON array in the reply is spread over parallel lists using field
 * names with a section-specific prefix, and those lists are shown through an adapter. Text typed
 * into the search box is posted to a search endpoint, one request at a time, and its reply goes
 * through the same parser. All requests share one lazily built Volley queue, which is stopped in
 * onDestroy.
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
import com.welvafen.welvafen.adapters.CustomList_cutting_show1;
import com.welvafen.welvafen.adapters.CustomList_other_show;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint rule on fragment constructors because the class has a constructor with
 * arguments. The system rebuilds the fragment through the no-argument constructor, so the employee
 * lists are carried through the saved-state bundle instead.
 */
@SuppressLint("ValidFragment")
public class Production_completed extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    /**
     * Names of the POST parameters that the request methods below put into their maps.
     */
    public static final String LINE_NAME = "line_name";
    public static final String STATUS = "status";
    public static final String TABLE = "table";
    public static final String SEARCH_KEY = "search_key";
    public static final String KEY = "key";

   /**
    * Looked up again before each adapter is set, so it points at the list in the current rootView.
    */
   public ListView listView1;

    private Context mcontext;
    /**
     * Latest trimmed search text, written by the watcher. The search reply compares it with the
     * text it was sent to see whether the user kept typing.
     */
    String  search_values;
    String search;
    ArrayList<String> task_key = new ArrayList<String>();
    /**
     * cut_line_name, cut_price, cut_verification and cuttime hold one entry per parsed row. The
     * parser cuts them back to empty before each reply.
     */
    ArrayList<String> cut_line_name = new ArrayList<String>();
    ArrayList<String> cut_verification = new ArrayList<String>();
    ArrayList<String> cut_price = new ArrayList<String>();
    ArrayList<String> part_name = new ArrayList<String>();
    ArrayList<String> part_qty = new ArrayList<String>();
    /**
     * job_no and kim_no are filled by both the parser and getdata. Row i in each list belongs to
     * the same task.
     */
    ArrayList<String> job_no = new ArrayList<String>();
    ArrayList<String> kim_no = new ArrayList<String>();
    /**
     * The R_ lists are filled only by getdata. An item click reads them by list position.
     */
    ArrayList<String> R_line_name = new ArrayList<String>();
    ArrayList<String> R_price = new ArrayList<String>();
    ArrayList<String> R_size = new ArrayList<String>();

    ArrayList<String> R_qty = new ArrayList<String>();
    ArrayList<String> R_verification = new ArrayList<String>();
    /**
     * Stays null until the constructor or onCreate's bundle sets it. onCreateView and Search_task
     * read element 0, so the list must hold at least one entry.
     */
    ArrayList<String> emp_section;

    ArrayList<String> emp_line_name;
    ArrayList<String> emp_designation;
    ArrayList<String> cuttime = new ArrayList<String>();
    /**
     * True while a search request is in flight. afterTextChanged sets it, and both search
     * listeners clear it, so at most one search runs at a time.
     */
    boolean isLoading;
    ArrayList<String> wt_qty = new ArrayList<String>();
    /**
     * The employee id is sent as "emp_id" from element 0. The empty list here is replaced by the
     * constructor or by the saved bundle.
     */
    ArrayList<String> emp_id = new ArrayList<String>();

    /**
     * The system uses this constructor when it recreates the fragment. The employee lists then
     * come from onCreate's bundle.
     */
    public Production_completed() {
    }

    /**
     * Stores the caller's list objects by reference. Element 0 of each list is what the requests
     * send.
     */
    @SuppressLint("ValidFragment")
    public Production_completed(ArrayList<String> stringArrayList_line_name, ArrayList<String> stringArrayList_designation, ArrayList<String> stringArrayList_section, ArrayList<String> emp_id) {

        this.emp_line_name = stringArrayList_line_name;
        this.emp_designation = stringArrayList_designation;
        this.emp_id = emp_id;
        this.emp_section = stringArrayList_section;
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
        // The bundle is non-null only when the fragment is being recreated. onCreate runs before
        // onCreateView, so the restored lists are in place before they are read.
        if (savedInstanceState != null) {
            emp_line_name = savedInstanceState.getStringArrayList("emp_line_name");
            emp_designation = savedInstanceState.getStringArrayList("emp_designation");
            emp_section = savedInstanceState.getStringArrayList("emp_section");
            emp_id = savedInstanceState.getStringArrayList("emp_id");
        }
    }

    ArrayList<String> order_date = new ArrayList<String>();
    ArrayList<String> order_qty = new ArrayList<String>();

    LinearLayout lay;

    /**
     * One shared dialog field. Each request method replaces it, and each listener dismisses
     * whichever dialog the field holds when the reply arrives.
     */
    private ProgressDialog PD;

    /**
     * URL_GETDATA serves getdata, URL_SEARCH serves Search_task, and URL_GETDATA_CUTTING serves
     * getdata_cutting.
     */
    private static final String URL_GETDATA = "https://www.garment-tracker.example/app/getUAC.php";
    private static final String URL_SEARCH = "https://www.garment-tracker.example/app/search_key.php";
    private static final String URL_GETDATA_CUTTING = "https://www.garment-tracker.example/app/show_employee.php";
    /**
     * Field-name prefix chosen by getdata before it sends its request. The response listener reads
     * it later to build keys such as prefix plus "price".
     */
    String key;

    /**
     * Kept so the parser can find the list view after an asynchronous reply.
     */
    View rootView;

    /**
     * Panel shown in place of the list when a search finds nothing or the server reports a column
     * error.
     */
    RelativeLayout relativesearchpost;

    EditText e_search;
    LinearLayout linear_layout;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard once the activity exists, so the screen does not open with the
        // keyboard raised.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.production_completed, container, false);

        relativesearchpost = rootView.findViewById(R.id.relativesearchpost);
        e_search  = rootView.findViewById(R.id.e_search);
        linear_layout  = rootView.findViewById(R.id.linear_layoutview);

        listView1 = rootView.findViewById(R.id.list_size);
        // A tap on the background layout hides the keyboard that the search box raised.
        linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(linear_layout.getWindowToken(), 0);
            }
        });



        // Every recognised section makes the same call with element 0 of each list. For example,
        // section "HO" calls getdata_cutting(line, "HO", designation), and the parser then reads
        // the ho_ fields. A section matching none of these names sends no request.
        if(emp_section.get(0).equalsIgnoreCase("cutting")){

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            // Closes the dialog that getdata_cutting has just shown. The request keeps running,
            // and its listener calls dismiss on the dialog field again when the reply comes.
            PD.dismiss();


        }
        else if(emp_section.get(0).equalsIgnoreCase("HO")){

            getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));

            PD.dismiss();


        }
        else if(emp_section.get(0).equalsIgnoreCase("pwt"))
        {

            getdata_cutting(emp_line_name.get(0), emp_section.get(0), emp_designation.get(0));

            PD.dismiss();




        }

       else if(emp_section.get(0).equalsIgnoreCase("singer"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();




        }
        else if(emp_section.get(0).equalsIgnoreCase("checking"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();



        } else if(emp_section.get(0).equalsIgnoreCase("iron_packing"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();





        }

      else  if(emp_section.get(0).equalsIgnoreCase("fusing"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();



        } else if(emp_section.get(0).equalsIgnoreCase("printing"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();





        }
      else  if(emp_section.get(0).equalsIgnoreCase("kaja_button"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();




        }
      else  if(emp_section.get(0).equalsIgnoreCase("embroidery"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();



        }
      else  if(emp_section.get(0).equalsIgnoreCase("hand_over"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();



        }
      else  if(emp_section.get(0).equalsIgnoreCase("verification"))
        {

            getdata_cutting(emp_line_name.get(0),emp_section.get(0),emp_designation.get(0));
            PD.dismiss();



        }

        e_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so the trimmed text is already
                // stored when afterTextChanged decides whether to search.
                search_values =  e_search.getText().toString().trim();


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The length check counts untrimmed characters, but the value sent is the trimmed
                // text. Example: typing "ab" gives length 2, so a search for "ab" starts; typing
                // just "a" sends nothing. While a search is loading, edits are not sent, and the
                // reply handler catches up on them.
                if(s.length()>1 && isLoading == false) {
                    isLoading = true;
                    Search_task(search_values);
                }

            }
        });

        return rootView;
    }



    /**
     * The parameter shadows the field of the same name. Inside,
     * Production_completed.this.search_values means the latest typed text, and the plain name
     * means the text this request carries.
     */
    private void Search_task(final String search_values) {



        // The section is sent as the table parameter, so the search runs over the same section the
        // list shows.
        final String section = emp_section.get(0);
        final String designation = emp_designation.get(0);

        // A new non-cancelable dialog blocks the screen until one of the two listeners dismisses
        // it.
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
                        // Cleared before the follow-up check, so a follow-up search can set it
                        // again.
                        isLoading = false;
                        // Text typed while this search ran is searched now.
                        if (e_search.getText().length() > 1 && !search_values.equals(Production_completed.this.search_values)) {
                            // Example: a search for "ab" is running and the user types "abc". The
                            // reply for "ab" then finds the field holding "abc", which differs, so
                            // a search for "abc" starts.
                            isLoading = true;
                            Search_task(Production_completed.this.search_values);
                        }
                            // The reply "failure" (compared ignoring case) shows the empty panel
                            // and hides the list.
                            if (response.equalsIgnoreCase("failure")) {
                                relativesearchpost.setVisibility(View.VISIBLE);
                                listView1.setVisibility(View.GONE);
                            } else if (response.contains("Error in Selecting Unknown column")) {
                                relativesearchpost.setVisibility(View.VISIBLE);
                                listView1.setVisibility(View.GONE);
                            } else {

                                cut_line_name.clear();
                                cut_price.clear();
                                job_no.clear();
                                kim_no.clear();
                                cut_verification.clear();
                                cuttime.clear();
                                final String section = emp_section.get(0);
                                final String designation = emp_designation.get(0);
                                // The keyboard is hidden only when results arrive, so the user can
                                // keep typing while a search has no match.
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(e_search.getWindowToken(), 0);
                                relativesearchpost.setVisibility(View.GONE);
                                listView1.setVisibility(View.VISIBLE);
                                // Search results go through the same parser as the first load,
                                // using the employee's section to pick the field prefix.
                                getdata_cuttingparsemethod(section, response);

                            }


                }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                        isLoading = false;

                    }
                }){

            @Override
            protected Map<String, String> getParams(){
                // Search sends status "4" whatever the designation, unlike getdata_cutting, which
                // picks the status from the designation.
                Map<String, String> params = new HashMap<String, String>();
                params.put(SEARCH_KEY,search_values);
                params.put(STATUS,"4");
                params.put("emp_id",emp_id.get(0));
                params.put(TABLE,section);
                Log.e("Volleyparamaters:", params.toString());
                return params;
            }};
        // The queue is built on first use, and later requests from any of the three methods reuse
        // it. onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }




    private void getdata_cutting(final String line_name,final String section,final String designation)
    {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA_CUTTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                          Log.e("Response Completed",response);
                        // On a "failure" reply the list keeps whatever rows it already shows.
                        if (response.equalsIgnoreCase("failure") || response.equals(null))
                        {

                        }
                        else
                        {

                            getdata_cuttingparsemethod(section, response);

                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());

                    }
                }){

            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                // Status "5" is sent only when the designation equals "verifier", ignoring case.
                // Example: "Verifier" sends "5", while "incharge" sends "4" here even though
                // getdata sends "5" for it.
                if(designation.equalsIgnoreCase("verifier")) {
                    params.put(STATUS,"5");
                }else
                {params.put(STATUS,"4");

                }
                params.put(LINE_NAME,line_name);
                params.put(TABLE,section);
                params.put("emp_id",emp_id.get(0));

                // Logs the parameters followed by the endpoint address, as a single log entry.
                Log.e("VolleyCompleted", params.toString()+"https://www.garment-tracker.example/app/show_employee.php");
                return params;
            }};
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }






    /**
     * Parses a JSON array of task objects into the display lists and sets a new adapter on the
     * list. Both the first load and the search reply use it. The section must match one of the
     * names below exactly, case included, for its line, time and price fields to be read.
     */
    public void getdata_cuttingparsemethod(final String section,String response)
    {
        // Clearing first means each reply replaces the rows on screen instead of adding to them.
        cut_line_name.clear();
        cut_price.clear();
        job_no.clear();
        kim_no.clear();
        cut_verification.clear();
        cuttime.clear();
        try{
            Log.e("try","try");
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // task_key is appended for every row but is not cleared here.
                task_key.add(jsonObject.getString("task_key"));

                // Each section reads its own prefixed fields. Example: "cutting" reads
                // cut_line_name, cut_time and cut_price, while both "hand_over" and "HO" read the
                // ho_ fields.
                if(section.equals("printing")) {
                    cut_line_name.add(jsonObject.getString("pri_line_name"));

                    cuttime.add(jsonObject.getString("pri_time"));

                    cut_price.add(jsonObject.getString("pri_price"));


                }
                else if(section.equals("cutting"))
                {
                    cut_line_name.add(jsonObject.getString("cut_line_name"));

                    cuttime.add(jsonObject.getString("cut_time"));

                    cut_price.add(jsonObject.getString("cut_price"));

                }
                else if(section.equals("singer"))
                {
                    cut_line_name.add(jsonObject.getString("sin_line_name"));

                    cuttime.add(jsonObject.getString("sin_time"));

                    cut_price.add(jsonObject.getString("sin_price"));
                }

                else if(section.equals("checking"))
                {
                    cut_line_name.add(jsonObject.getString("che_line_name"));

                    cuttime.add(jsonObject.getString("che_time"));

                    cut_price.add(jsonObject.getString("che_price"));
                }
                else if(section.equals("iron_packing"))
                {
                    cut_line_name.add(jsonObject.getString("iro_line_name"));

                    cuttime.add(jsonObject.getString("iro_time"));

                    cut_price.add(jsonObject.getString("iro_price"));
                }
                else if(section.equals("fusing"))
                {
                    cut_line_name.add(jsonObject.getString("fus_line_name"));

                    cuttime.add(jsonObject.getString("fus_time"));

                    cut_price.add(jsonObject.getString("fus_price"));
                }
                else if(section.equals("pwt")){
                    cut_line_name.add(jsonObject.getString("pwt_line_name"));

                    cuttime.add(jsonObject.getString("pwt_time"));

                    cut_price.add(jsonObject.getString("pwt_price"));

                }

                else if(section.equals("embroidery")){
                    cut_line_name.add(jsonObject.getString("emb_line_name"));

                    cuttime.add(jsonObject.getString("emb_time"));

                    cut_price.add(jsonObject.getString("emb_price"));

                }
                else if(section.equals("kaja_button")){
                    cut_line_name.add(jsonObject.getString("kb_line_name"));

                    cuttime.add(jsonObject.getString("kb_time"));

                    cut_price.add(jsonObject.getString("kb_price"));

                }
                else if(section.equals("hand_over") || section.equals("HO")){
                    cut_line_name.add(jsonObject.getString("ho_line_name"));

                    cuttime.add(jsonObject.getString("ho_time"));

                    cut_price.add(jsonObject.getString("ho_price"));

                }
                else if(section.equals("verification")){
                    // Verification rows have no price field, so cut_price gets no entries for
                    // them. The adapter is not given cut_price.
                    cut_line_name.add(jsonObject.getString("ver_line_name"));
                    cuttime.add(jsonObject.getString("ver_time"));
                }
                // These three fields are read for every section, including one that matches no
                // branch above.
                job_no.add(jsonObject.getString("job_no"));

                kim_no.add(jsonObject.getString("kim_no"));

                wt_qty.add(jsonObject.getString("wt_qty"));

            }
        }catch (JSONException e){
            // getString throws when a field is missing. Rows read before that point remain, and
            // the failing row may be only partly added, so the lists can end up with different
            // lengths.
            e.printStackTrace();

        }

        // getActivity returns null once the fragment is detached. A reply arriving after that then
        // skips building the adapter.
        if(getActivity()!=null) {

            listView1 = rootView.findViewById(R.id.list_size);
            // The adapter gets the time, job number, kim number and line name lists. Its rows
            // follow the order of the JSON array.
            CustomList_cutting_show1 adapter = new CustomList_cutting_show1(getActivity(), cuttime,  job_no, kim_no, cut_line_name);
            listView1.setAdapter(adapter);
        }

    }

    /**
     * Loads tasks from URL_GETDATA into the R_ lists. An item click then opens Pwt_completed with
     * that row's values.
     */
    private void getdata(final String line_name, final String section,final String designation)
    {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        // Picks the field prefix for this section. A section not named here leaves key with its
        // previous value.
        if(section.equalsIgnoreCase("pwt"))
        {
            key="pwt_";

        }else if(section.equalsIgnoreCase("singer"))
        {

            key="sin_";

        }else if(section.equalsIgnoreCase("checking"))
        {
            key="che_";


        } else if(section.equalsIgnoreCase("iron_packing"))
        {
            key="iro_";


        }

        else if(section.equalsIgnoreCase("kaja_button"))
        {
            key="kb_";


        }
        else  if(section.equalsIgnoreCase("fusing"))
        {
            key="fus_";


        } else if(section.equalsIgnoreCase("printing"))
        {
            key="pri_";


        }
        else if(section.equalsIgnoreCase("embroidery"))
        {
            key="emb_";


        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse__data:", response);
                        try{
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                task_key.add(jsonObject.getString("task_key"));
                                // Keys are built from the prefix. Example: for "pwt" this reads
                                // "pwt_line_name", "pwt_price" and "pwt_verification".
                                R_line_name.add(jsonObject.getString(key+"line_name"));
                                R_price.add(jsonObject.getString(key+"price"));
                                R_size.add(jsonObject.getString("size_size"));
                                R_qty.add(jsonObject.getString("size_qty"));
                                job_no.add(jsonObject.getString("job_no"));
                                kim_no.add(jsonObject.getString("kim_no"));
                                R_verification.add(jsonObject.getString(key+"verification"));

                                Log.e("R_line_name",R_line_name.get(i));


                            }
                            Log.e("R_line_name",R_line_name.get(0));

                        }catch (JSONException e){
                            e.printStackTrace();

                        }
                        CustomList_other_show adapter = new CustomList_other_show(getActivity(),job_no,R_size,kim_no,task_key);
                       listView1 = rootView.findViewById(R.id.list_size);


                        listView1.setAdapter(adapter);



                        // A click passes the values at the clicked position in each list to
                        // Pwt_completed, then swaps it into fragment_container.
                        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                                Pwt_completed rb = new Pwt_completed(task_key.get(position),kim_no.get(position),R_line_name.get(position),R_verification.get(position),job_no.get(position),R_price.get(position),R_size.get(position),R_qty.get(position));
                                getFragmentManager().beginTransaction().replace(R.id.fragment_container, rb).commit();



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
                }){

            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                // Both "verifier" and "incharge", ignoring case, send status "5". Every other
                // designation sends "4".
                if(designation.equalsIgnoreCase("verifier")||designation.equalsIgnoreCase("incharge")) {
                    params.put(STATUS,"5");
                }else
                {params.put(STATUS,"4");

                }
                params.put(LINE_NAME,line_name);
                params.put(TABLE,section);

                Log.e("Volleyparamaters:", params.toString());
                return params;
            }};
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }


    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting. If neither is, it
     * shows a toast and returns false when either one reports DISCONNECTED, and otherwise returns
     * false with no toast.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTED ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTING ||
                connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.CONNECTED) {
            // if connected with internet
            return true;

        } else if (
                connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.DISCONNECTED ||
                        connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.DISCONNECTED) {

            // Example: Wi-Fi DISCONNECTED and mobile DISCONNECTED gives this toast and false.
            // Wi-Fi SUSPENDED with mobile UNKNOWN falls through to the final false with no toast.
            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
