/*
 * Shows one production task for a factory section and posts the quantities assigned on and wasted
 * for it to the server. When the view is created, one request posts the task key, section and
 * employee id to fetch the task header with its size and part lists. Only after that reply arrives
 * does a second request fetch the balance rows, the pending front and back parts and the list of
 * assignees; the balance rows fill two on-screen lists whose row type depends on the section. The
 * update button opens a dialog listing the assignees and then a confirmation dialog, and only its
 * yes button calls Update, which reads the typed quantities from the live rows of both lists,
 * packs them and the assignees as JSON text and posts them. The section string decides which
 * buttons show, which adapter is used and whether pending parts block the submit; all three
 * requests share one lazily created Volley queue and the Gson instance built in onCreateView.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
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
import com.welvafen.welvafen.activitys.Production;
import com.welvafen.welvafen.adapters.CustomAdapterBack;
import com.welvafen.welvafen.adapters.CustomAdapterFront;
import com.welvafen.welvafen.adapters.CustomAdapterPart;
import com.welvafen.welvafen.adapters.CustomAdapterPart_new;
import com.welvafen.welvafen.adapters.CustomAdapterPiece_new;
import com.welvafen.welvafen.adapters.CustomAdapterSize;
import com.welvafen.welvafen.adapters.CustomAdapterSize_new;
import com.welvafen.welvafen.adapters.NonScrollListView;
import com.welvafen.welvafen.models.Assignto;
import com.welvafen.welvafen.models.Back;
import com.welvafen.welvafen.models.Data;
import com.welvafen.welvafen.models.DataType;
import com.welvafen.welvafen.models.DataType_New;
import com.welvafen.welvafen.models.Front;
import com.welvafen.welvafen.models.Part;
import com.welvafen.welvafen.models.Partbalance;
import com.welvafen.welvafen.models.Piecebalance;
import com.welvafen.welvafen.models.Size;
import com.welvafen.welvafen.models.Sizebalance;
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
 * Fragment state lives in fields set by the argument constructor. When the system re-creates the
 * fragment it uses the no-argument constructor instead, and onCreate then restores the same fields
 * from the saved bundle. The annotation silences lint's check against fragments with non-default
 * constructors.
 */
@SuppressLint("ValidFragment")
public class Cutting_Accepted1 extends Fragment
{
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    EditText E_comments;
    View rootView;
    Button update, backsize, frontsize;
    /**
     * job_no, kimno and section_txt first show values passed to the constructor and are
     * overwritten with server values once the task view reply arrives.
     */
    TextView date, section_txt, price,job_no, kimno, qty, color, shipment, ctn, style, styleref;
    private ProgressDialog PD;
    private ImageView back;
    /**
     * section is compared against fixed section names throughout the class and is also sent as the
     * "table" form field, so it must be non-null before onCreateView runs, which calls toLowerCase
     * and equals on it.
     */
    String task_key,line_name,S_time,emp_id,S_kim_no,section,table_id,designation,S_job_no;
    /**
     * Static, so it is shared by every instance and rebuilt on each onCreateView; it stays null
     * until the first onCreateView, and getGsonInstance returns whatever it holds at that point.
     */
    private static GsonBuilder sGsonBuilder;
    private static Gson sGson;
    Data arrData;
    ListView part_list, listView1;
    /**
     * arrNewList and arrNewListpart come from the task view reply and feed the size and part
     * dialogs.
     */
    List<Part> arrNewListpart;
    List<Size> arrNewList;
    List<Assignto> arrNewList_Assnew;
    /**
     * Of the three balance lists only one is filled per section, chosen in get_size_new, and both
     * on-screen lists are bound to that one.
     */
    List<Partbalance> arrNewList_Partnew;
    List<Piecebalance> arrNewList_Piecenew;

    List<Sizebalance> arrNewList_Sizenew;
    /**
     * Pending front and back parts are filled only when the section is pwt; while either list is
     * non-empty, the pwt submit is refused.
     */
    List<Front> arrNewListFront;
    List<Back> arrNewListBack;
    TextView part, name, verifier;
    String s3,s4,s5;
    TextView task_no;
    /**
     * Both lists get an adapter over the same balance list, so they show the same rows; rows typed
     * in the good list become the "assign" JSON and rows typed in the bad list become the
     * "waste_data" JSON.
     */
    NonScrollListView list_size_good, list_size_bad;
    LinearLayout layoutpwt,frontback;
    String comments;
    String S_status, S_comment,S_section;
    /**
     * Requests run in this order: task view on load, task data once the view reply succeeds, and
     * submit after the user confirms.
     */
    private static final String URL_GETTASKVIEW = "https://www.garment-portal.example/app/task_view.php";
    private static final String URL_GET_SIZE_NEW = "https://www.garment-portal.example/app/task_data.php";
    private static final String URL_ACEPT = "https://www.garment-portal.example/app/task_submit.php";

    /**
     * WASTE_DATA and ASSIGN are form field names, JSON wrapper keys and the selector size_qty uses
     * to decide which flag an entered quantity sets.
     */
    public static final String WASTE_DATA = "waste_data";
    public static final String ASSIGN = "assign";

    public static final String TABLE = "table";
    public static final String STATUS = "status";
    public static final String COMMENTS = "comment";

    /**
     * The JSON for each assignee uses the LINE_NAME, EMPID and SECTION keys, and EMPID and TASK_ID
     * are also submit form fields.
     */
    public static final String TASK_ID = "task_key";
    public static final String LINE_NAME = "line_name";
    public static final String EMPID = "emp_id";

    public static final String NEW_EMP_ID = "new_emp_id";
    /**
     * Parallel lists filled together in get_size_new: index i in each of the three describes the
     * same assignee, which verifierdata and verificationaccept rely on.
     */
    ArrayList<String> assign_to = new ArrayList<>();
    ArrayList<String> new_emp_id = new ArrayList<>();
    ArrayList<String> sectiondata = new ArrayList<>();
    public static final String ASSIGN_TO = "assign_to";
    public static final String SECTION = "section";
    public static final String ASSIGNED_B = "assigned";
    public static final String WASTED_B = "wasted";

    /**
     * Each flag turns true once any row of its list has text when size_qty runs, and is posted as
     * the string "true" or "false".
     */
    Boolean B_waste_data=false;
    Boolean B_assign=false;

    public static final String ID = "id";
    Context cont;
    ArrayList<String> size_id = new ArrayList<>();
    ArrayList<String> size = new ArrayList<>();
    ArrayList<String> size_quantity = new ArrayList<>();
    ArrayList<String> size_ratio = new ArrayList<>();
    ArrayList<String> process1_List = new ArrayList<>();

    String task_status, process, process1,section1;

    /**
     * Used by the system when it re-creates the fragment; the fields are then filled from the
     * bundle in onCreate.
     */
    public Cutting_Accepted1() {
    }

    /**
     * Stores the task's identity for later requests; nothing is loaded until onCreateView.
     */
    @SuppressLint("ValidFragment")
    public Cutting_Accepted1(String section, String designation, String table_id, String task_key, String S_kim_no, String line_name, String S_job_no, String S_time,String emp_id) {

        this.task_key=task_key;
        this.line_name=line_name;
        this.S_time=S_time;
        this.emp_id=emp_id;
        this.S_kim_no=S_kim_no;
        this.S_job_no=S_job_no;
        this.section=section;
        this.table_id=table_id;
        this.designation=designation;
        Log.e("task_key", "task_key" + task_key + "line_name" + line_name + "kim_no" + S_kim_no+ "job_no" + S_job_no+"section"+section+"designation"+designation+"table_id"+table_id);

    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order of this array is the index contract that onCreate reads back, so adding a
        // value means appending it here and reading the same index there.
        outState.putStringArray("values", new String[]{section, designation, table_id, task_key, S_kim_no, line_name, S_job_no, S_time, emp_id});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created instance gets a bundle; a fresh one keeps the values its constructor
        // set.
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides any soft keyboard still open, using the fragment view's window token; getView is
        // non-null here because onCreateView always returns rootView.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @SuppressLint("WrongViewCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Activity context kept for the adapters built later in click handlers and response
        // callbacks.
        cont = getActivity();


        process1_List.clear();

        rootView = inflater.inflate(R.layout.lay_cutting_accepted, container, false);
        back = rootView.findViewById(R.id.register_prev);
        // The on-screen back arrow closes the hosting activity and opens Production afresh, the
        // same navigation the hardware back key gets in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), Production.class);
                startActivity(intent);
            }
        });


        // The Gson instance must exist before either response arrives, since both callbacks parse
        // through getGsonInstance.
        sGsonBuilder = new GsonBuilder();
        sGson = sGsonBuilder.create();
        // New empty lists on every view creation, so a recreated view does not keep rows added by
        // an earlier load.
        arrNewList = new ArrayList<>();
        arrNewListpart = new ArrayList<>();
        arrNewList_Sizenew = new ArrayList<>();
        arrNewList_Assnew = new ArrayList<>();
        arrNewList_Partnew= new ArrayList<>();
        arrNewList_Piecenew= new ArrayList<>();
        arrNewListFront = new ArrayList<>();
        arrNewListBack = new ArrayList<>();

        price = rootView.findViewById(R.id.price);
        qty = rootView.findViewById(R.id.e_order_qty);
        date = rootView.findViewById(R.id.e_order_date);
        color = rootView.findViewById(R.id.color);
        section_txt = rootView.findViewById(R.id.e_section);
        shipment = rootView.findViewById(R.id.shipment);
        ctn = rootView.findViewById(R.id.ctn);
        job_no = rootView.findViewById(R.id.e_job_no);
        kimno = rootView.findViewById(R.id.e_kim_no);
        style = rootView.findViewById(R.id.style);
        styleref = rootView.findViewById(R.id.e_style_ref);
        E_comments = rootView.findViewById(R.id.E_comments);
        layoutpwt = rootView.findViewById(R.id.layoutpwt);
        update = rootView.findViewById(R.id.update);
        frontback= rootView.findViewById(R.id.frontback);
        // Bound here as well, so an update sent before the balances come reads empty lists.
        list_size_good = rootView.findViewById(R.id.list_size_new);
        list_size_bad = rootView.findViewById(R.id.list_size_bad);


        // Placeholder text until the task view reply replaces it with the server's job number.
        job_no.setText(S_time);
        kimno.setText(S_kim_no);
        // Display only; every later comparison uses section as given, not this lowercased form.
        section_txt.setText(section.toLowerCase());

        Log.e("111111111111111",section);


        Button button1 = rootView.findViewById(R.id.addsize);
        // Each tap builds a new dialog and adapter over arrNewList as it stands then, so a tap
        // before the task view reply arrives shows an empty list.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.size);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("Size");
                Button button = dialog.findViewById(R.id.ok);
                ListView list_size = dialog.findViewById(R.id.list_size);
                list_size.setAdapter(new CustomAdapterSize(cont, arrNewList));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();

            }
        });

        Button button2 = rootView.findViewById(R.id.addfabric);


        // These are the same five sections for which gettaskview skips part data, so the part
        // button is hidden exactly where its list would stay empty.
        if (section.equals("singer")||section.equals("checking") ||section.equals("iron_packing")||section.equals("kaja_button") ||section.equals("embroidery")) {
            button2.setVisibility(View.GONE);
        }
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.part);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("Part");
                Button button = dialog.findViewById(R.id.ok);
                ListView list_size = dialog.findViewById(R.id.list_size);
                list_size.setAdapter(new CustomAdapterPart(cont, arrNewListpart));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();

            }
        });

        // get_size_new makes frontsize and backsize visible for pwt when pending front or back
        // parts are present.
        frontsize = rootView.findViewById(R.id.frontsize);
        frontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.front);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("Front");
                Button button = dialog.findViewById(R.id.ok);
                ListView list_size = dialog.findViewById(R.id.list_size);
                list_size.setAdapter(new CustomAdapterFront(cont, arrNewListFront));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();



            }
        });

        backsize = rootView.findViewById(R.id.backsize);
        backsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                // The back dialog reuses the front layout and differs only in the adapter over
                // arrNewListBack.
                dialog.setContentView(R.layout.front);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("Back");
                Button button = dialog.findViewById(R.id.ok);



                ListView list_size = dialog.findViewById(R.id.list_size);
                list_size.setAdapter(new CustomAdapterBack(cont, arrNewListBack));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();


            }
        });



        // Starts the chained load: this request's success starts get_size_new. The update button
        // below only opens dialogs; the submit itself happens in Update after confirmation.
        gettaskview();
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                verificationaccept();

            }
        });

        return rootView;
    }

    private void Update() {
        // Quantities are read from the live row views, so they are whatever the user has typed at
        // the moment yes is tapped.
        JSONObject waste = size_qty(list_size_bad, WASTE_DATA);
        JSONObject assign = size_qty(list_size_good, ASSIGN);
        // With two assignees this gives
        // {"assign_to":[{"line_name":…,"emp_id":…,"section":…},{…}]}; with none it gives
        // {"assign_to":[]}.
        JSONObject assign_to1 = verifierdata(arrNewList_Assnew,ASSIGN_TO);
        Log.e("waste_data", waste.toString());
        Log.e("json_size_good", assign.toString());
        Log.e("assign_tolist", String.valueOf(assign_to1));
        Log.e("B_assign", String.valueOf(B_assign));

        // Read here on the main thread; getParams runs later when Volley builds the body and reads
        // the comments field from there.
        comments = E_comments.getText().toString();
        // PD is a single field shared with gettaskview; this dialog is dismissed in both the
        // success and error callbacks.
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ACEPT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_ACEPT", response);
                        // The whole body must equal this exact text; any other body, even one
                        // differing only in case or surrounding whitespace, shows the retry toast.
                        if (response.equals("updated successfully")) {
                             AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Updated successfully...!")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Only iron_packing posts the success notification;
                                            // both branches then open Production and close this
                                            // activity.
                                            if (section.equals("iron_packing"))
                                            {
                                            addNotification();
                                            Intent intent = new Intent(getActivity(), Production.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                            dialog.cancel();
                                        }
                                            else
                                        {
                                            Intent intent = new Intent(getActivity(), Production.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                            dialog.cancel();
                                        }
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Suceess!");
                            alert.show();
                         } else {
                            Toast.makeText(getActivity(), "Please Try Again....!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PD.dismiss();
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            // Volley calls this when it encodes the POST body. The JSON objects were built before
            // the request was queued, so later edits to the rows do not change them;
            // String.valueOf turns each into its compact JSON text.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put(TASK_ID, task_key);
                params1.put(TABLE, section);
                params1.put(EMPID, emp_id);
                params1.put(COMMENTS, comments);

                params1.put(ASSIGN_TO, String.valueOf(assign_to1));
                params1.put(ASSIGNED_B, String.valueOf(B_assign));

                params1.put(ASSIGN, String.valueOf(assign));
                params1.put(WASTED_B, String.valueOf(B_waste_data));
                params1.put(WASTE_DATA, String.valueOf(waste));
                Log.e("waste_data", String.valueOf(waste));
                Log.e("Volleyparamaters_ACEPT", params1.toString());


                return params1;

            }
        };
        // Created on first use and reused by all three requests, so all of them go through the
        // same queue that onDestroy stops.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);


    }
    private void addNotification(){
        // The same string resource serves as the channel id and its visible name, so the builder
        // and the created channel always match.
        String channel = getActivity().getResources().getString(R.string.update);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getActivity(),channel)

                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Success")
                        .setContentText("Your Task Updated successfully...!");


        Intent notificationIntent = new Intent(getActivity(), Home.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, replacing any
        // earlier extras; tapping the notification opens Home.
        PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        // Add as notification
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on; creating one whose id is already registered does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A fixed notification id of 0 means each later success replaces the previous notification
        // instead of stacking.
        manager.notify(0, builder.build());
    }
    /**
     * Copies the first n entries of the three parallel assignee lists, where n is the size of the
     * given list. get_size_new adds to all three once per assignee, so they hold at least n
     * entries here; if they had fewer, get would throw IndexOutOfBoundsException.
     */
    private JSONObject verifierdata(List<Assignto> arrnewlistverifier, String verifier_data) {

        ArrayList<String> line_name1 = new ArrayList<String>();
        ArrayList<String> new_emp_id1 = new ArrayList<String>();
        ArrayList<String> section1 = new ArrayList<String>();

        line_name1.clear();
        new_emp_id1.clear();
        section1.clear();

        for (int i = 0; i < arrnewlistverifier.size(); i++) {
            line_name1.add(assign_to.get(i));
            new_emp_id1.add(new_emp_id.get(i));
            section1.add(sectiondata.get(i));
        }
        return makeJsonObject_size(line_name1, new_emp_id1,section1, verifier_data);
    }

    /**
     * Loops over arrNewList_Assnew, the same list verifierdata sizes its copies from, so each
     * index exists. Builds one object per assignee and wraps the array under the given key.
     */
    private JSONObject makeJsonObject_size(ArrayList<String> line_name1, ArrayList<String> new_emp_id1, ArrayList<String> section1, String verifier_data) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < arrNewList_Assnew.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put(LINE_NAME, line_name1.get(i));
                object.put(EMPID, new_emp_id1.get(i));
                object.put(SECTION, section1.get(i));


            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        JSONObject object_final_size = new JSONObject();
        try {
            object_final_size.put(verifier_data, array);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object_final_size;
    }


    /**
     * Shows who the task will be handed to, then on OK either refuses, for pwt with pending parts,
     * or asks for confirmation before Update.
     */
    private void verificationaccept() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.assigh_toverify);
        dialog.setTitle("ASSIGN TO");
        Button back = dialog.findViewById(R.id.back);
        Button ok = dialog.findViewById(R.id.ok);
        TextView spinner1= dialog.findViewById(R.id.spinner1);
        TextView spinner2= dialog.findViewById(R.id.spinner2);
        TextView spinner3= dialog.findViewById(R.id.spinner3);
        TextView part1= dialog.findViewById(R.id.part1text);
        TextView part2= dialog.findViewById(R.id.part2text);
        TextView part3= dialog.findViewById(R.id.part3text);
        LinearLayout Partlayout1= dialog.findViewById(R.id.Partlayout1);
        LinearLayout Partlayout2= dialog.findViewById(R.id.Partlayout2);
        LinearLayout Partlayout3= dialog.findViewById(R.id.Partlayout3);

        // Index 0 fills row one and index 1 fills row two, while every index from 2 on writes to
        // row three; with four assignees the fourth therefore overwrites the third. A section name
        // not listed leaves that row's label unchanged.
        for (int i = 0; i < assign_to.size(); i++) {


            if (i==0)
            {
                if (sectiondata.get(i).equals("pwt")) {
                    part1.setText("Pwt");
                }
                else if (sectiondata.get(i).equals("verification")){
                    part1.setText("Verification");
                }
                else if (sectiondata.get(i).equals("fusing")){
                    part1.setText("Fusing");
                }
                else if (sectiondata.get(i).equals("printing")){
                    part1.setText("Printing");
                }
                else if (sectiondata.get(i).equals("hand_over")){
                    part1.setText("Hand_over");
                }
                else if (sectiondata.get(i).equals("kaja_button")){
                    part1.setText("Kaja_button");
                }
                else if (sectiondata.get(i).equals("singer")){
                    part1.setText("Singer");
                }
                else if (sectiondata.get(i).equals("checking")){
                    part1.setText("Checking");
                }
                else if (sectiondata.get(i).equals("iron_packing")){
                    part1.setText("Iron_packing");
                }
                else if (sectiondata.get(i).equals("embroidery")){
                    part1.setText("Embroidery");
                }



                spinner1.setText(assign_to.get(i));
                Partlayout1.setVisibility(View.VISIBLE);
            }
            else if (i==1)
            {
                if (sectiondata.get(i).equals("pwt")) {
                    part2.setText("Pwt");
                }
                else if (sectiondata.get(i).equals("verification")){
                    part2.setText("Verification");
                }
                else if (sectiondata.get(i).equals("fusing")){
                    part2.setText("Fusing");
                }
                else if (sectiondata.get(i).equals("printing")){
                    part2.setText("Printing");
                }
                else if (sectiondata.get(i).equals("hand_over")){
                    part2.setText("Hand_over");
                }
                else if (sectiondata.get(i).equals("kaja_button")){
                    part2.setText("Kaja_button");
                }
                else if (sectiondata.get(i).equals("singer")){
                    part2.setText("Singer");
                }
                else if (sectiondata.get(i).equals("checking")){
                    part2.setText("Checking");
                }
                else if (sectiondata.get(i).equals("iron_packing")){
                    part2.setText("Iron_packing");
                }
                else if (sectiondata.get(i).equals("embroidery")){
                    part2.setText("Embroidery");
                }
                spinner2.setText(assign_to.get(i));
                Partlayout2.setVisibility(View.VISIBLE);

            }
            else

            {
                if (sectiondata.get(i).equals("pwt")) {
                    part3.setText("Pwt");
                }
                else if (sectiondata.get(i).equals("verification")){
                    part3.setText("Verification");
                }
                else if (sectiondata.get(i).equals("fusing")){
                    part3.setText("Fusing");
                }
                else if (sectiondata.get(i).equals("printing")){
                    part3.setText("Printing");
                }
                else if (sectiondata.get(i).equals("hand_over")){
                    part3.setText("Hand_over");
                }
                else if (sectiondata.get(i).equals("kaja_button")){
                    part3.setText("Kaja_button");
                }
                else if (sectiondata.get(i).equals("singer")){
                    part3.setText("Singer");
                }
                else if (sectiondata.get(i).equals("checking")){
                    part3.setText("Checking");
                }
                else if (sectiondata.get(i).equals("iron_packing")){
                    part3.setText("Iron_packing");
                }
                else if (sectiondata.get(i).equals("embroidery")){
                    part3.setText("Embroidery");
                }
                spinner3.setText(assign_to.get(i));
                Partlayout3.setVisibility(View.VISIBLE);

            }
          }


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Only pwt checks pending parts; other sections go straight to the confirmation
                // dialog.
                if (section.equals("pwt")){



                        // Either pending list non-empty keeps the assignee dialog open with a
                        // toast; these lists are filled only for pwt by get_size_new.
                        if (arrNewListFront.size() > 0) {
                            Toast.makeText(getActivity(), "Check Pending Parts", Toast.LENGTH_SHORT).show();
                        } else if (arrNewListBack.size() > 0) {
                            Toast.makeText(getActivity(), "Check Pending Parts", Toast.LENGTH_SHORT).show();


                        } else {
                            // This still refers to the assignee dialog: the new local named dialog
                            // on the next line is only in scope from its declaration on, and from
                            // then on refers to the confirmation dialog.
                            dialog.dismiss();
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.setContentView(R.layout.assigh_to_sure);
                            dialog.setTitle("ASSIGN TO");
                            Button yes = dialog.findViewById(R.id.yes);
                            Button cancel = dialog.findViewById(R.id.cancel);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Update shows its own progress dialog and sends the request
                                    // asynchronously, so closing the confirmation right after does
                                    // not cancel the submit.
                                    Update();


                                    dialog.dismiss();


                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });


                            dialog.show();
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }


                else {

                    // Same flow as the pwt branch without the pending-parts check: close the
                    // assignee dialog, then confirm before submitting.
                    dialog.dismiss();
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.assigh_to_sure);
                    dialog.setTitle("ASSIGN TO");
                    Button yes = dialog.findViewById(R.id.yes);
                    Button cancel = dialog.findViewById(R.id.cancel);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Update();


                            dialog.dismiss();


                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });



                    dialog.show();
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                }





            }
        });

        // Closes only the assignee dialog; nothing is sent.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Here the parameter named section shadows the field and holds WASTE_DATA or ASSIGN, not the
     * factory section. For each position below getCount it takes child view i and reads the size,
     * size id and balance text plus the typed quantity from the EditText with id bad_qt, which
     * rows of both lists share.
     */
    private JSONObject size_qty(NonScrollListView list_size, String section) {
        ArrayList<String> size = new ArrayList<String>();
        ArrayList<String> size_id = new ArrayList<String>();
        ArrayList<String> bal_qty = new ArrayList<String>();

        ArrayList<String> size_ratio = new ArrayList<>();
        ArrayList<String> del_qty = new ArrayList<>();

        size.clear();
        size_id.clear();
        bal_qty.clear();
        size_ratio.clear();
        del_qty.clear();

        Log.e("list_size", String.valueOf(list_size.getCount()));
                for (int i = 0; i < list_size.getCount(); i++)

                {


                    View view = list_size.getChildAt(i);

                    EditText del = view.findViewById(R.id.bad_qt);
                    TextView t_size = view.findViewById(R.id.t_size);
                    TextView t_qty = view.findViewById(R.id.t_qty);
                    TextView  t_sizeid= view.findViewById(R.id.t_sizeid);
                    TextView  t_ratio= view.findViewById(R.id.t_ratio);


                    size.add(t_size.getText().toString());
                    size_id.add(t_sizeid.getText().toString());
                    bal_qty.add(t_qty.getText().toString());

                    del_qty.add(del.getText().toString());

                    // any entered quantity marks the corresponding flag as set
                    if (section.equalsIgnoreCase(WASTE_DATA)) {
                        if (del.getText().toString().length() >= 1) {
                            B_waste_data = true;
                        }
                    }
                    else if (section.equalsIgnoreCase(ASSIGN)) {
                        if (del.getText().toString().length() >= 1) {
                            B_assign=true;
                        }
                    }

                }
        JSONObject json_size = makJsonObject_size(size, size_id, bal_qty, del_qty, section);
        Log.e("assign", json_size.toString());
                return json_size;
            }

            /**
             * The row count comes from list_size_bad, which is bound to the same balance list as
             * list_size_good, so it equals the number of entries size_qty collected for either
             * list. For one row this yields
             * {"assign":[{"size":…,"size_id":…,"bal_qty":…,"del_qty":…}]}.
             */
            private JSONObject makJsonObject_size(ArrayList<String> size, ArrayList<String> size_id, ArrayList<String> bal_qty, ArrayList<String> del_qty, String section) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < list_size_bad.getCount(); i++) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("size", size.get(i));
                        object.put("size_id", size_id.get(i));
                        object.put("bal_qty", bal_qty.get(i));

                        object.put("del_qty", del_qty.get(i));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
                JSONObject object_final_size = new JSONObject();
                try {
                    object_final_size.put(section, array);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return object_final_size;
            }

    /**
     * First of the two chained loads: fills the header text views and the size and part lists,
     * then starts get_size_new.
     */
    private void gettaskview() {

        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETTASKVIEW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("taskview", response);

                        // An empty body skips parsing entirely, so the header keeps its
                        // placeholders and get_size_new is never started.
                        if (!response.equals(null) && !response.equals("")) {

                            DataType dataType = getGsonInstance().fromJson(response.toString(), DataType.class);
                            arrNewList.addAll(dataType.getSize());
                            // Parts are added only for sections outside the five that hide the
                            // part button in onCreateView.
                            if (!section.equals("singer") &&!section.equals("checking")&&!section.equals("iron_packing")&&!section.equals("kaja_button")&&!section.equals("embroidery")) {
                                arrNewListpart.addAll(dataType.getPart());
                            }
                            Log.e("arrNewList", "arrNewList"+arrNewList.size()+"arrNewListt"+arrNewListpart.size()+dataType.getData().getColour());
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

                             // Started only from this success path, so balance rows and assignees
                             // always load after the header and never on a failed or empty reply.
                             get_size_new();


                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the chain stops here: get_size_new is not called, so the balance,
                // pending-part and assignee lists stay empty.
                PD.dismiss();
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("task_key", task_key);
                params1.put("table", section);
               params1.put("emp_id", emp_id);
                Log.e("Volleyparamaters:", params1.toString());
                return params1;

            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);


    }

    private void get_size_new() {
        // Every list this reply fills is cleared before the request is sent, so a repeated call
        // replaces earlier rows rather than appending to them.
        arrNewList_Sizenew.clear();
        arrNewList_Assnew.clear();
        arrNewList_Partnew.clear();
        arrNewList_Piecenew.clear();
        arrNewListFront.clear();
        assign_to.clear();
        new_emp_id.clear();
        sectiondata.clear();

        arrNewListBack.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GET_SIZE_NEW,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Volleyresponse_status", response);
                        if (!response.equals(null) && !response.equals("")) {

                            DataType_New dataType = getGsonInstance().fromJson(response.toString(), DataType_New.class);
                            // The section decides which balance list is read and which adapter
                            // both on-screen lists get: size balances for cutting and
                            // verification, part balances for pwt, printing and fusing, and piece
                            // balances for every other section.
                            if (section.equals("cutting") || section.equals("verification")){
                                arrNewList_Sizenew.addAll(dataType.getSizebal());
                                // Looks up the same two list views bound in onCreateView and gives
                                // each its own adapter instance over the shared list.
                                list_size_good = rootView.findViewById(R.id.list_size_new);
                                list_size_good.setAdapter(new CustomAdapterSize_new(cont, arrNewList_Sizenew));
                                list_size_bad = rootView.findViewById(R.id.list_size_bad);
                                list_size_bad.setAdapter(new CustomAdapterSize_new(cont, arrNewList_Sizenew));


                            }
                            else if (section.equals("pwt") ||section.equals("printing") ||section.equals("fusing")){
                                arrNewList_Partnew.addAll(dataType.getPartbal());
                                list_size_good = rootView.findViewById(R.id.list_size_new);
                                list_size_good.setAdapter(new CustomAdapterPart_new(cont, arrNewList_Partnew));
                                list_size_bad = rootView.findViewById(R.id.list_size_bad);
                                list_size_bad.setAdapter(new CustomAdapterPart_new(cont, arrNewList_Partnew));


                            }
                            else {

                                arrNewList_Piecenew.addAll(dataType.getPiecebal());
                                list_size_good = rootView.findViewById(R.id.list_size_new);
                                list_size_good.setAdapter(new CustomAdapterPiece_new(cont, arrNewList_Piecenew));
                                list_size_bad = rootView.findViewById(R.id.list_size_bad);
                                list_size_bad.setAdapter(new CustomAdapterPiece_new(cont, arrNewList_Piecenew));

                            }
                            // For pwt the same body is parsed a second time as DataType, the model
                            // that carries the front and back lists, and each non-empty list shows
                            // its button and the frontback container.
                            if (section.equals("pwt")) {
                                DataType dataType1 = getGsonInstance().fromJson(response.toString(), DataType.class);
                                if (dataType1.getFront() != null && !dataType1.getFront().equals("")) {
                                    arrNewListFront.addAll(dataType1.getFront());



                                    if (arrNewListFront.size() > 0) {
                                        frontback.setVisibility(View.VISIBLE);
                                        frontsize.setVisibility(View.VISIBLE);
                                    }
                                }
                                DataType dataType2 = getGsonInstance().fromJson(response.toString(), DataType.class);

                                if (dataType2.getBack() != null && !dataType2.getBack().equals("")) {
                                    arrNewListBack.addAll(dataType2.getBack());


                                    if (arrNewListBack.size() > 0) {
                                        frontback.setVisibility(View.VISIBLE);
                                        backsize.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // Parsed once more as DataType_New to read the assignees, so this runs
                            // for every section.
                            DataType_New dataType_assign = getGsonInstance().fromJson(response.toString(), DataType_New.class);
                            if (dataType_assign.getAssignto() != null && !dataType_assign.getAssignto().equals("")) {
                                arrNewList_Assnew.addAll(dataType_assign.getAssignto());
                                // Whatever an entry's section is, one of the first two branches
                                // adds its line name: anything but fusing passes the first test,
                                // and fusing passes the second. assign_to therefore grows by one
                                // per entry, like the two lists below.
                                for (int i=0;i<arrNewList_Assnew.size();i++){
                                    if (!arrNewList_Assnew.get(i).getSection().equals("fusing")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                   else if (!arrNewList_Assnew.get(i).getSection().equals("printing")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    else if (!arrNewList_Assnew.get(i).getSection().equals("pwt")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                   else if (!arrNewList_Assnew.get(i).getSection().equals("verification")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    else if (!arrNewList_Assnew.get(i).getSection().equals("singer")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    else if (!arrNewList_Assnew.get(i).getSection().equals("checking")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    else if (!arrNewList_Assnew.get(i).getSection().equals("iron_packing")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    else if (!arrNewList_Assnew.get(i).getSection().equals("kaja_button")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    else if (!arrNewList_Assnew.get(i).getSection().equals("embroidery")) {
                                        assign_to.add(arrNewList_Assnew.get(i).getLine_name());
                                    }
                                    // Added once per entry, so all three parallel lists keep the
                                    // same length and index order.
                                    new_emp_id.add(arrNewList_Assnew.get(i).getemp_id());
                                    sectiondata.add(arrNewList_Assnew.get(i).getSection());

                                }
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No progress dialog is shown for this request, so there is nothing to dismiss
                // here.
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("task_key", task_key);
                params1.put("line_name", line_name);
                params1.put("table", section);
                // A fixed status value is sent with every balance request.
                params1.put("status", "3");
               params1.put("emp_id", emp_id);
                Log.e("Volleyparamaters_task:", params1.toString());
                return params1;

            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Returns the shared instance built in onCreateView; it is null before the first view
     * creation.
     */
    public static Gson getGsonInstance() {
        return sGson;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener needs a view; before onCreateView or after the view is gone there is
        // nothing to attach to.
        if (getView() == null) {
            return;
        }
        // The view must be focusable and focused to receive hardware key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP fires once per press. Returning true consumes the
                // back key so the default back handling does not also run, and other keys are
                // passed on by returning false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                   Intent intent = new Intent(getActivity(), Production.class);
                    startActivity(intent);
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
