/*
 * Shows one cutting task for a verifier to accept and posts the acceptance to a server with
 * Volley. The task's ten text values arrive through the constructor, are saved in a string array
 * on rotation and read back in onCreate, and onCreateView copies them into text views and wires
 * the buttons. Tapping submit gathers the comment field with fixed values and hands them to
 * accept_reject, whose success reply closes the activity and opens Production. Both network
 * methods share one lazily created request queue and one progress dialog field, and onDestroy
 * passes the queue to Utility.stopQueue. The back arrow and the hardware back key both lead to
 * Production the same way.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.activitys.Production;
import com.welvafen.welvafen.adapters.Size_customlist_acc;
import com.welvafen.welvafen.adapters.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Cutting_Verifier_Accepted extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    View rootView;
    /**
     * Both endpoints take form-encoded POST fields from getParams; this one receives the status
     * change built in accept_reject.
     */
    private static final String URL_CUTTING_STATUS = "https://www.garments.example/app/chenge_status_accept.php";
    private static final String URL_GETSIZE = "https://www.garments.example/app/get_size.php";
    ListView listView1;

    /**
     * Four parallel lists filled by getsizedata: index i in each holds a field of the i-th JSON
     * object of the size reply.
     */
    ArrayList<String> size_id = new ArrayList<String>();
    ArrayList<String> size = new ArrayList<String>();
    ArrayList<String> size_quantity = new ArrayList<String>();
    ArrayList<String> size_ratio = new ArrayList<String>();


    private ImageView back;
    TextView name, price, part, qty, job_no, kimno,task_no;
    TextView verifier;
    EditText comments;
    Spinner part_type, section_type, employee_emp;
    ArrayAdapter<String> dataAdapter1;
    Button submit;

    String task_status1=null;

    /**
     * Shared by both requests; each call replaces it, and a listener dismisses whichever dialog
     * the field holds when its reply arrives.
     */
    private ProgressDialog PD;

    /**
     * Set only in the submit handler just before accept_reject, which receives them as arguments.
     */
    String S_status, S_section, S_bad, S_good, S_comment;


    /**
     * Keys of the POST fields; accept_reject sends all nine and getsizedata sends only TASK_ID.
     */
    public static final String COMMENTS = "comments";
    public static final String TABLE = "table";
    public static final String SECTION = "section";
    public static final String STATUS = "status";
    public static final String ID = "id";
    public static final String BAD = "bad";
    public static final String GOOD = "good";
    public static final String TASK_ID = "task_key";
    public static final String TASK_STATUS = "task_status";
    /**
     * Constructor data; most of it is shown read-only on screen, while section and table_id are
     * not displayed but go into the status request.
     */
    String section,table_id,task_key,S_name,S_job_no,S_price,S_part,S_qty,S_kim_no,S_verifier;

    /**
     * Used when the system recreates the fragment; the fields then come from the saved bundle in
     * onCreate.
     */
    public Cutting_Verifier_Accepted() {
    }

    /**
     * The ValidFragment lint check is suppressed because this fragment takes its data through a
     * constructor with arguments instead of a Bundle.
     */
    @SuppressLint("ValidFragment")
    public Cutting_Verifier_Accepted(String section,String table_id,String task_key,String S_kim_no, String S_name, String S_verifier,String S_job_no, String S_price, String S_part,String S_qty) {
      // Stores the arguments as given; their order matches the saved array in onSaveInstanceState,
      // so index 0 is section and index 9 is S_qty.
      this.task_key=task_key;
      this.S_name=S_name;
      this.S_job_no=S_job_no;
      this.S_price=S_price;
      this.S_part=S_part;
      this.S_qty=S_qty;
      this.S_kim_no=S_kim_no;
      this.S_verifier=S_verifier;
      this.section=section;
      this.table_id=table_id;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This array order is the read order in onCreate; changing one without the other swaps
        // values, for example index 2 must stay task_key.
        outState.putStringArray("values", new String[]{section, table_id, task_key, S_kim_no, S_name, S_verifier, S_job_no, S_price, S_part, S_qty});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, where the constructor already set the fields; a
        // saved bundle overwrites them before onCreateView reads them.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            section = values[0];
            table_id = values[1];
            task_key = values[2];
            S_kim_no = values[3];
            S_name = values[4];
            S_verifier = values[5];
            S_job_no = values[6];
            S_price = values[7];
            S_part = values[8];
            S_qty = values[9];
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() returns rootView here and its window token picks
        // the window whose soft keyboard is hidden; flag 0 adds no extra hide conditions.
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lay_cutting_verifier_accepted, container, false);
        back = rootView.findViewById(R.id.register_prev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity and starts Production, so Production is shown rather
                // than whatever screen opened this one.
                getActivity().finish();
                Intent mainIntent = new  Intent(getContext(), Production.class);
                startActivity(mainIntent);
            }
        });


        listView1 = rootView.findViewById(R.id.size_list);
        name = rootView.findViewById(R.id.name);
        price = rootView.findViewById(R.id.price);
        part = rootView.findViewById(R.id.part);
        qty = rootView.findViewById(R.id.qty);
        job_no = rootView.findViewById(R.id.job_no);
        task_no = rootView.findViewById(R.id.task_no);
        verifier = rootView.findViewById(R.id.verifier);
        kimno = rootView.findViewById(R.id.kim_no);
        comments = rootView.findViewById(R.id.comments);
        submit = rootView.findViewById(R.id.submit);


        part_type = rootView.findViewById(R.id.part_type);
        // Each spinner list puts a prompt entry at position 0, ahead of the real choices.
        List<String> list = new ArrayList<String>();
        list.add("Select Part");
        list.add("Front");
        list.add("Back");
        list.add("Body");
        list.add("Sleeve");
        list.add("Rib");
        dataAdapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        part_type.setAdapter(dataAdapter1);
        section_type = rootView.findViewById(R.id.section_type);
        List<String> list1 = new ArrayList<String>();
        list1.add("Select Section");
        list1.add("Printing");
        list1.add("Fusing");
        list1.add("Ho");
        // dataAdapter1 is reassigned for each spinner; each spinner keeps the adapter it was
        // given, and the field ends up referring to the employee adapter.
        dataAdapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        section_type.setAdapter(dataAdapter1);
        employee_emp = rootView.findViewById(R.id.employee_emp);
        List<String> list11 = new ArrayList<String>();
        list11.add("Select Employee");
        list11.add("Employee");
        list11.add("Employee");
        list11.add("Employee");
        dataAdapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list11);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        employee_emp.setAdapter(dataAdapter1);

        // Values are copied here, after onCreate has restored them, so a recreated fragment shows
        // the same task.
        task_no.setText(task_key);
        name.setText(S_name);
        job_no.setText(S_job_no);
        price.setText(S_price);
        part.setText(S_part);
        qty.setText(S_qty);
        kimno.setText(S_kim_no);
        verifier.setText(S_verifier);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the comment comes from the user; the other six values are fixed strings, so
                // every submit sends the same status, section and counts.
                S_status = "4";
                S_section = "2";
                task_status1 = "4";
                S_comment = comments.getText().toString();
                S_good = "1000";
                S_bad = "1000";

                // The fragment's section field is passed as the table argument and S_section as
                // the section argument, so the server gets section under the table key and "2"
                // under the section key.
                accept_reject(section,table_id,task_key,S_status,S_comment,S_section,S_good,S_bad,task_status1);
            }
        });
        return rootView;
    }

    /**
     * Posts one status change and blocks the screen with a non-cancelable progress dialog until a
     * reply or an error arrives. The parameters are final because the anonymous getParams reads
     * them later, when Volley builds the request body.
     */
    private void accept_reject(final String table, final String cut_id,final String task_key,final String status,final String comment,
                               final String section,final String good,final String bad,final String task_status1){
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_CUTTING_STATUS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        PD.dismiss();
                        Log.e("Volleyresponse_sizeeee", s);
                        try {
                            Log.e("try", "try");
                            // The reply is parsed as a JSON array and each element read as an
                            // object, but nothing is kept; a reply that is not such an array is
                            // only logged.
                            JSONArray jsonArray = new JSONArray(s);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after the try block whatever the parse result, so any successful
                        // HTTP reply closes the activity and opens Production.
                        getActivity().finish();
                        Intent mainIntent = new  Intent(getContext(), Production.class);
                        startActivity(mainIntent);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network or HTTP error the progress dialog is dismissed and the
                        // error text is shown; the screen stays open so the user can submit again.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", volleyError.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(volleyError.toString());
                        builder.setCancelable(true);

                        // Both buttons only close the alert; neither retries the request.
                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // A new map is built on each call, when Volley encodes the body.
                Map<String, String> params = new HashMap<>();
                params.put(TASK_ID, task_key);
                params.put(TABLE, table);
                params.put(ID, cut_id);
                params.put(STATUS, status);
                params.put(COMMENTS, comment);
                params.put(SECTION, section);
                params.put(BAD, bad);
                params.put(GOOD, good);
                params.put(TASK_STATUS, task_status1);
                Log.e("Volleyparamaters:", params.toString());
                return params;
            }

        };
        // The queue is created on first use and then shared with getsizedata, so both requests go
        // through the one queue that onDestroy stops.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the sizes of task_key and fills the list view with them. The four lists are cleared
     * first so a repeat call replaces rows instead of appending to them.
     */
    private void getsizedata() {
        size_id.clear();
        size.clear();
        size_ratio.clear();
        size_quantity.clear();

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETSIZE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        PD.dismiss();
                        Log.e("Volleyresponse_sizeeee", s);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(s);
                            // Each object adds to all four lists in the same step, keeping them
                            // index-aligned; a missing key throws out of the loop at that object,
                            // and rows added before it stay.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                size_id.add(o.getString("size_id"));
                                size.add(o.getString("size_size"));
                                size_ratio.add(o.getString("size_ratio"));
                                size_quantity.add(o.getString("size_qty"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Built after the catch, so the list shows whatever rows were read even
                        // when parsing stopped early.
                        Size_customlist_acc size_list=new Size_customlist_acc(getActivity(),size,size_quantity,size_quantity);
                        listView1.setAdapter(size_list);

                        Utility.setListViewHeightBasedOnChildren(listView1);
                        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Tapping a row sets that row's view background to the white color
                                // resource; the clicked position is not used.
                                view.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        });

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Same error handling as accept_reject: the progress dialog is dismissed
                        // and the error text shown in an alert whose two buttons both just close
                        // it.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", volleyError.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(volleyError.toString());
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the task key is sent; each reply object must carry size_id, size_size,
                // size_ratio and size_qty, which onResponse reads with getString.
                Map<String, String> params = new HashMap<>();
                params.put(TASK_ID, task_key);
                Log.e("Volleyparamaters:", params.toString());
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a fragment without a view, where getView() returns null and there is
        // nothing to attach the key listener to.
        if (getView() == null) {
            return;
        }
        // The view must be focusable in touch mode and hold focus, or key events such as Back are
        // not delivered to its key listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back sends both a down and an up event; acting only on ACTION_UP runs the
                // navigation once per press. Returning true consumes the key so the activity's own
                // back handling does not also run, while other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button's click listener
                    getActivity().finish();
                    Intent mainIntent = new  Intent(getContext(), Production.class);
                    startActivity(mainIntent);
                    return true;
                }
                return false;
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
