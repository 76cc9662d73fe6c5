/*
 * Shows one cutting task. On view creation it posts the task key, section and employee id, parses
 * the JSON reply with a shared static Gson, fills the header texts and appends size and part rows
 * to two lists that the Size and Part dialogs display on demand. The Update button posts an
 * acceptance with status 3 and, on any successful reply, finishes the host activity and opens
 * Production; the back image and the Back key do the same without posting. Task values come
 * through the constructor and survive re-creation through the saved-state array. All requests
 * share one lazily built queue and one progress-dialog field.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.activitys.Production;
import com.welvafen.welvafen.adapters.CustomAdapterPart;
import com.welvafen.welvafen.adapters.CustomAdapterSize;
import com.welvafen.welvafen.adapters.CustomList2;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.models.DataType;
import com.welvafen.welvafen.models.Part;
import com.welvafen.welvafen.models.Size;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the argument constructor; the system re-creates fragments only
 * through the empty one, so the argument values get back through onSaveInstanceState and onCreate
 * instead.
 */
@SuppressLint("ValidFragment")
public class Cutting_Accepted extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;

    private static final String URL_TASKDATA =
            "https://www.garments.example/app/task_data.php";
    private static final String URL_GETSIZE =
            "https://www.garments.example/app/get_size.php";
    private static final String URL_GETTASKVIEW =
            "https://www.garments.example/app/task_view.php";
    private static final String URL_ACCEPT =
            "https://www.garments.example/app/accept_view.php";
    private static final String URL_REJECT =
            "https://www.garments.example/app/accept_view.php";
    private static final String URL_CURRENT_STATUS =
            "https://www.garments.example/app/get_current_status.php";
    private static final String URL_CUTTING_STATUS =
            "https://www.garments.example/app/chenge_cut_status.php";
    private static final String URL_GET_SIZE_NEW =
            "https://www.garments.example/app/task_data.php";
    /**
     * Form field names for the POST bodies; EMPID and EMP_ID hold the same key, so a put with
     * either writes the same map entry.
     */
    public static final String EMPID = "emp_id";
    public static final String TASK_ID = "task_key";
    public static final String TABLE = "table";
    public static final String LINE_NAME = "line_name";
    public static final String EMP_ID = "emp_id";
    public static final String STATUS ="status";
    public static final String ID="id";
    public static final String COMMENTS="comments";
    public static final String SECTION="section";
    public static final String TASK_STATUS="task_status";
    String S_comment,S_section,S_status;


    View rootView;
    /**
     * Shared by every request method: each one stores a new progress dialog here, and its
     * callbacks dismiss whatever this field holds when the reply arrives.
     */
    private ProgressDialog PD;
    Button update;
    /**
     * Filled by the gettaskview reply and read by the size dialog, whose adapter is built on each
     * click, so a dialog opened before the reply shows an empty list.
     */
    List<Size> arrNewList;
    /**
     * Part rows from the same gettaskview reply, read by the Part dialog in the same way as
     * arrNewList.
     */
    List<Part> arrNewListpart;
    TextView style, styleref, qty, date, color, section_txt, shipment, ctn, job_no, kimno, price;
    /**
     * Parallel lists filled by getsizedata: index i of each holds the id, size, ratio and quantity
     * from the same JSON row, so they must be cleared and filled together.
     */
    ArrayList<String>size_id=new ArrayList<>();
    ArrayList<String>size=new ArrayList<>();
    ArrayList<String>size_quantity=new ArrayList<>();
    ArrayList<String>size_ratio=new ArrayList<>();
    ArrayList<String>process1_List=new ArrayList<>();
    /**
     * Task values from the constructor or the restored state; they are shown as text and sent as
     * POST fields.
     */
    String task_key;
    String line_name;
    String S_time;
    private ImageView back;
    String emp_id;
    String section;
    String S_kim_no;
    String S_job_no;
    String table_id;
    String designation;
    ListView listView1,part_list;
    /**
     * Static Gson created in onCreateView and returned by getGsonInstance; the gettaskview reply
     * needs it, and it exists by then because gettaskview is started at the end of onCreateView.
     */
    private static GsonBuilder sGsonBuilder;
    private static Gson sGson;
    String s3,s4,s5;
    TextView name,part,verifier;
    EditText comments;
    /**
     * process1 is written by get_status, together with section1, from the last row of its reply.
     */
    String process,process1;
    String task_status;
    String section1;

    /**
     * The activity captured in onCreateView, used as the context for the dialog adapters.
     */
    Context cont;

    /**
     * No-argument constructor the system uses when it re-creates the fragment; the task fields are
     * then filled from the saved bundle in onCreate.
     */
    public Cutting_Accepted() {
    }

    /**
     * Stores the task values that later become header text and POST fields; section is also the
     * value sent under the table key.
     */
    @SuppressLint("ValidFragment")
    public Cutting_Accepted(String section, String designation, String table_id,
                            String task_key, String S_kim_no, String line_name, String S_job_no, String S_time, String emp_id) {
        this.task_key = task_key;
        this.line_name = line_name;
        this.S_time = S_time;
        this.emp_id = emp_id;
        this.section = section;
        this.S_kim_no = S_kim_no;
        this.S_job_no = S_job_no;
        this.section = section;
        this.table_id = table_id;
        this.designation = designation;
        Log.e("task_key","task_key"+task_key+"line_name"+line_name+"kim_no"+S_kim_no+"job_no"+S_job_no+"section"+section+"designation"+designation+"table_id"+table_id);
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The array is read back by position in onCreate, so this order (0 section through 8
        // emp_id) must stay in step with it.
        outState.putStringArray("values", new String[]{section, designation, table_id, task_key, S_kim_no, line_name, S_job_no, S_time, emp_id});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created instance gets a bundle; a first creation keeps the values the
        // constructor set.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            section = values[0];
            designation = values[1];
            table_id = values[2];
            task_key = values[3];
            S_kim_no = values[4];
            line_name = values[5];
            S_job_no = values[6];
            S_time = values[7];
            emp_id = values[8];
        }
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard over this fragment's window; getView is already set here because
        // onCreateView runs before onActivityCreated.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        cont=getActivity();
        // The fragment instance can outlive its view, so this field list is emptied on each new
        // view.
        process1_List.clear();
        rootView = inflater.inflate(R.layout.lay_cutting_accepted, container, false);
        back = rootView.findViewById(R.id.register_prev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as the Back key in onResume: close the host activity and open
                // Production.
                getActivity().finish();
                Intent in = new Intent(getContext(), Production.class);
                startActivity(in);
            }
        });
        // Gson must exist before the gettaskview reply is parsed through getGsonInstance.
        sGsonBuilder = new GsonBuilder();
        sGson = sGsonBuilder.create();
        // Fresh empty lists on every view creation, so a second view on the same instance does not
        // show the rows twice.
        arrNewList = new ArrayList<>();
        arrNewListpart = new ArrayList<>();

        price = rootView.findViewById(R.id.price);
        style = rootView.findViewById(R.id.style);
        styleref = rootView.findViewById(R.id.e_style_ref);
        qty = rootView.findViewById(R.id.e_order_qty);
        date = rootView.findViewById(R.id.e_order_date);
        color = rootView.findViewById(R.id.color);
        section_txt = rootView.findViewById(R.id.e_section);
        shipment = rootView.findViewById(R.id.shipment);
        ctn = rootView.findViewById(R.id.ctn);
        job_no = rootView.findViewById(R.id.e_job_no);
        kimno = rootView.findViewById(R.id.e_kim_no);
        update = rootView.findViewById(R.id.update);
        // These constructor values are shown until the gettaskview reply replaces the job, KIM and
        // section texts; the job field first shows S_time.
        job_no.setText(S_time);
        kimno.setText(S_kim_no);
        section_txt.setText(section);


        Button size = rootView.findViewById(R.id.addsize);
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The adapter is built from arrNewList at click time, so the dialog lists whatever
                // the task reply has added so far; Back and outside touches are disabled, leaving
                // OK as the only way to close it.
                final Dialog dialog=new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.size);
                // A colour drawable of 0 is fully transparent, so only the dialog layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("Size");

                Button ok = dialog.findViewById(R.id.ok);
                ListView list=dialog.findViewById(R.id.list_size);
                CustomAdapterSize adapter_new=new CustomAdapterSize(cont,arrNewList);
                list.setAdapter(adapter_new);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        Button primary = rootView.findViewById(R.id.addfabric);
        primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same dialog pattern as the size one, but listing arrNewListpart; the part layout
                // uses the same list_size id for its list.
                final Dialog dialog=new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.part);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("Part");

                Button ok = dialog.findViewById(R.id.ok);
                ListView list=dialog.findViewById(R.id.list_size);
                CustomAdapterPart adapter_new=new CustomAdapterPart(cont,arrNewListpart);
                list.setAdapter(adapter_new);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the acceptance; the screen leaves for Production only after the server
                // replies without an error.
                getaccept();
            }
        });

        // Started last, after the views, the Gson and the empty lists that its reply uses are all
        // set.
        gettaskview();

        return rootView;
    }


    /**
     * Posts the task key, section as table and the employee id, parses the JSON reply into a
     * DataType, appends its size and part rows to the dialog lists and sets every header text from
     * its data object.
     */
    private void gettaskview() {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, URL_GETTASKVIEW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //dismissing progress dialog
                        PD.dismiss();
                        Log.e("Volleyresponse__data:", response);
                        // fromJson throws on malformed JSON and nothing here catches it; the size,
                        // part and data members must all be present for the lines below.
                        DataType dataType = getGsonInstance().fromJson(response.toString(), DataType.class);

                        // The rows are appended to lists that onCreateView emptied, so one reply
                        // fills each list once.
                        arrNewList.addAll(dataType.getSize());
                        arrNewListpart.addAll(dataType.getPart());
                        Log.e("arrNewList", "arrNewList" + arrNewList.size() + "arrNewListt" + arrNewListpart.size()
                                                +dataType.getData().getColour());
                        // Every header text, including job, KIM and section shown earlier from the
                        // constructor, is replaced with the reply's values.
                        style.setText(dataType.getData().getStyle());
                        styleref.setText(dataType.getData().getStyleRef());
                        qty.setText(dataType.getData().getOrderQty());
                        date.setText(dataType.getData().getOrderDate());
                        color.setText(dataType.getData().getColour());
                        section_txt.setText(dataType.getData().getWtSection());
                        shipment.setText(dataType.getData().getShipment());
                        ctn.setText(dataType.getData().getCtn());
                        job_no.setText(dataType.getData().getJobNo());
                        kimno.setText(dataType.getData().getKimNo());


                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the progress dialog closes; the header keeps the
                        // constructor's values and the dialog lists stay empty.
                        PD.dismiss();

                        Log.e("Volleyresponse_error", error.toString());
                    }
                }) {
            // Volley calls this while building the request body, so the fields are read at send
            // time, not when the request object is made.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();

                //adding parameters to send
                params.put(TASK_ID, task_key);
                params.put(TABLE, section);
                params.put(EMP_ID, emp_id);
                Log.e("Volleyparamaters:", params.toString());

                return params;
            }
        };

        //Adding request to the queue
        if (requestQueue == null) {
            // Built lazily from the context of whichever request runs first.
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest1);

    }
    /**
     * Posts only the task key and reads a JSON array of rows; each row overwrites process1 and
     * section1, so afterwards they hold the last row's values, and an empty array leaves them as
     * they were.
     */
    private void get_status() {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, URL_CURRENT_STATUS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //dismissing progress dialog
                        PD.dismiss();
                        Log.e("Volleyresponse_status", response);
                        try {
                            Log.e("try","try");
                            // The JSONArray constructor throws JSONException when the reply is not
                            // an array, for example an object or plain text; that is only printed.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                process1 = jsonObject.getString("process");
                                section1 = jsonObject.getString("section");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();

                        Log.e("Volleyresponse_error", error.toString());
                        // Shows the Volley error text; both buttons just close the alert and
                        // nothing is retried.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // Display a message on alert dialog
                        builder.setMessage(error.toString());
                        builder.setCancelable(true);


                        // Set a positive button and its click listener on alert dialog
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });


                        // Display a negative button on alert dialog
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });

                        // Finally, make the alert dialog using builder
                        AlertDialog dialog = builder.create();
                        // Display the alert dialog on app interface
                        dialog.show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();

                //adding parameters to send
                params.put(TASK_ID, task_key);
                Log.e("Volleyparamaters_task:", params.toString());
                return params;
            }
        };

        //Adding request to the queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest1);

    }
    /**
     * Posts task, line, table, status 3 and employee id; the reply is only parsed as a JSON array,
     * and a parse failure is printed.
     */
    private void get_size_new() {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, URL_GET_SIZE_NEW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //dismissing progress dialog
                        PD.dismiss();
                        Log.e("Volleyresponse_status", response);
                        try {
                            Log.e("try","try");
                            new JSONArray(response);
                            for (int i = 0; i < response.length(); i++) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();

                //adding parameters to send
                params.put(TASK_ID, task_key);
                params.put(LINE_NAME, line_name);
                params.put(TABLE, section);
                params.put(STATUS,"3");
                params.put(EMP_ID, emp_id);
                Log.e("Volleyparamaters_task:", params.toString());
                return params;
            }
        };

        //Adding request to the queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest1);

    }
    /**
     * Sends the same fields as get_size_new to the accept address; any successful reply, whatever
     * its content, opens Production and finishes this activity, while an error only closes the
     * progress dialog and stays on this screen.
     */
    private void getaccept() {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, URL_ACCEPT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //dismissing progress dialog
                        PD.dismiss();
                        Log.e("Volleyresponse_status", response);
                        Intent in = new Intent(getActivity(), Production.class);
                        startActivity(in);
                        getActivity().finish();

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
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();

                //adding parameters to send
                params.put(TASK_ID, task_key);
                params.put(EMP_ID, emp_id);
                params.put(TABLE, section);
                params.put(LINE_NAME, line_name);
                params.put(STATUS, "3");

                Log.e("Volleyparamaters_task:", params.toString());
                return params;
            }
        };

        //Adding request to the queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest1);

    }




    /**
     * Posts a cut row's new status with its comment, section and task status; the reply is only
     * parsed to check it is a JSON array, and the screen then leaves for Production.
     */
    private void accept_reject(final String table, final String cut_id, final String task_key, final String status,final String comment,final String section,final String task_status) {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, URL_CUTTING_STATUS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //dismissing progress dialog
                        PD.dismiss();
                        Log.e("Volleyresponse_sizeeee", response);
                        try {
                            Log.e("try","try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try whether or not parsing failed, so a reply that is not
                        // an array still leaves this screen.
                        getActivity().finish();
                        Intent in = new Intent(getContext(), Production.class);
                        startActivity(in);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();

                        Log.e("Volleyresponse_error", error.toString());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // Display a message on alert dialog
                        builder.setMessage(error.toString());
                        builder.setCancelable(true);


                        // Set a positive button and its click listener on alert dialog
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });


                        // Display a negative button on alert dialog
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });

                        // Finally, make the alert dialog using builder
                        AlertDialog dialog = builder.create();
                        // Display the alert dialog on app interface
                        dialog.show();
                    }
                }) {

            // The values come from the method's final parameters captured by this anonymous
            // request; the task_key parameter shadows the field of the same name.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();

                //adding parameters to send
                params.put(TASK_ID, task_key);
                params.put(TABLE, table);
                params.put(ID, cut_id);
                params.put(STATUS,status );
                params.put(COMMENTS,comment);
                params.put(SECTION,section);
                params.put(TASK_STATUS,task_status);

                Log.e("Volleyparamaters:", params.toString());
                return params;
            }
        };

        //Adding request to the queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest1);
    }



    /**
     * Clears the four size lists before posting, so a reply replaces their rows instead of adding
     * to them; rows are added in reply order.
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

        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, URL_GETSIZE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //dismissing progress dialog
                        PD.dismiss();
                        Log.e("Volleyresponse_sizeeee", response);
                        try {
                            Log.e("try","try");
                            // If parsing fails partway, the rows added before the failure stay and
                            // still reach the adapter below.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                size_id.add(jsonObject.getString("size_id"));
                                size.add(jsonObject.getString("size_size"));
                                size_ratio.add(jsonObject.getString("size_ratio"));
                                size_quantity.add(jsonObject.getString("size_qty"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // getActivity is null once the fragment is detached, so a reply that
                        // arrives after that skips the list update.
                        if(getActivity() != null)
                        {
                            CustomList2 customList = new CustomList2(getActivity(),size_id,size,size_ratio,size_quantity);
                            listView1.setAdapter(customList);
                            Utility.setListViewHeightBasedOnChildren(listView1);



                            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A tapped row is painted with the white colour resource;
                                    // nothing here resets it.
                                    view.setBackgroundColor(getResources().getColor(R.color.white));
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
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // Display a message on alert dialog
                        builder.setMessage(error.toString());
                        builder.setCancelable(true);


                        // Set a positive button and its click listener on alert dialog
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });


                        // Display a negative button on alert dialog
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });

                        // Finally, make the alert dialog using builder
                        AlertDialog dialog = builder.create();
                        // Display the alert dialog on app interface
                        dialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //creating parameters for the post request
                Map<String, String> params = new HashMap<>();

                //adding parameters to send
                params.put(TASK_ID, task_key);
                Log.e("Volleyparamaters:", params.toString());
                return params;
            }
        };

        //Adding request to the queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest1);
    }

    /**
     * Returns the static Gson, which is null until some instance's onCreateView has run.
     */
    public static Gson getGsonInstance()
    {
        return sGson;
    }




    @Override
    public void onResume() {
        super.onResume();

        // getView is null when onCreateView returned no view, and the key listener needs the root
        // view.
        if (getView() == null) {
            return;
        }
        // The root view must be focusable and hold focus, or its OnKeyListener never receives the
        // Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release is consumed, so one press leaves once; the key press
                // returns false and is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    Intent in = new Intent(getContext(), Production.class);
                    startActivity(in);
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
