/*
 * Lets a user assign one production task's section to an employee and send that choice to a
 * server. The task's job number, KIM number and task key come from the constructor and are shown
 * in text fields; all constructor values survive recreation through the saved state bundle. When
 * the view is built, get_edit loads the task's section rows and fills the section spinner. Each
 * section choice runs get_employee, which lists that section's employees and fills the quantity
 * fields. The Edit button then has get_updateedit post the choice. The three requests share one
 * Volley queue, one progress dialog field and the list fields.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.welvafen.welvafen.models.SpinnerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose screen state lives entirely in fields: the task values from the constructor,
 * parallel string lists written by the two load requests, the backing list of the employee
 * spinner, and the currently chosen employee id and line name.
 */
public class Production_edit extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    /**
     * Employee endpoint; get_employee posts to it with no parameters and does all filtering by
     * section and designation on the device.
     */
    private static final String URL_EMPLOYEE="https://www.production-tracker.example/app/get_employee.php";
    /**
     * Receives the task key, section, line name and employee id that get_updateedit reads from the
     * screen.
     */
    private static final String URL_UPDATEDATA = "https://www.production-tracker.example/app/update_edit.php";
    /**
     * Answers get_edit's task key with either a JSON array of the task's section rows or the text
     * failure.
     */
    private static final String URL_GETDATA ="https://www.production-tracker.example/app/get_edit.php";
    /**
     * Filled by get_edit with one entry per reply row; these general row lists and wt_section are
     * appended to without being cleared, so a second get_edit reply in the same instance puts its
     * rows after the earlier ones.
     */
    ArrayList<String> wt_line_name = new ArrayList<String>();
    ArrayList<String> job_no_list = new ArrayList<String>();
    ArrayList<String> kim_no_list = new ArrayList<String>();
    ArrayList<String> order_date_list = new ArrayList<String>();
    ArrayList<String> order_qty_list = new ArrayList<String>();
    /**
     * Section names of the task rows in reply order; it backs the section spinner, so its entries
     * are the strings compared with employee sections in get_employee and sent as section by
     * get_updateedit.
     */
    ArrayList<String> wt_section = new ArrayList<String>();
    ArrayList<String> cutting_wt_delivered = new ArrayList<String>();
    /**
     * Quantity, delivered and balance values of rows whose section is exactly CUTTING, cleared at
     * the start of each get_edit reply; get_employee only ever shows index 0. The ver, pwt and chk
     * groups follow the same rule for verification, PWT and CHECKING.
     */
    ArrayList<String> cutting_wt_balance = new ArrayList<String>();
    ArrayList<String> cutting_wt_qty = new ArrayList<String>();
    ArrayList<String> ver_wt_delivered = new ArrayList<String>();
    ArrayList<String> ver_wt_balance = new ArrayList<String>();
    ArrayList<String> ver_wt_qty = new ArrayList<String>();
    ArrayList<String> pwt_wt_delivered = new ArrayList<String>();
    ArrayList<String> pwt_wt_balance = new ArrayList<String>();
    ArrayList<String> pwt__wt_qty = new ArrayList<String>();
    ArrayList<String> chk_wt_delivered = new ArrayList<String>();
    ArrayList<String> chk_wt_balance = new ArrayList<String>();
    ArrayList<String> chk__wt_qty = new ArrayList<String>();
    /**
     * Name lists per section and designation pair, each paired with an id list; get_employee
     * clears them all and then appends a name and its id in the same branch, so position i of a
     * name list belongs to position i of its id list.
     */
    ArrayList<String> cutting_processor = new ArrayList<String>();
    /**
     * The cutting, verification, PWT and checking id lists are also written by get_edit with the
     * task rows' emp_id values; each of the two replies clears them before adding, so they hold
     * only the ids of whichever reply came last.
     */
    ArrayList<String> cutting_processor_emp_id = new ArrayList<String>();
    ArrayList<String> cutting_verifier_emp_id = new ArrayList<String>();
    ArrayList<String> printing_incharge_emp_id = new ArrayList<String>();
    ArrayList<String> pwt_verifier_emp_id = new ArrayList<String>();
    ArrayList<String> singer_verifier_emp_id = new ArrayList<String>();
    ArrayList<String> pwt_processor_emp_id = new ArrayList<String>();
    ArrayList<String> singer_processor_emp_id = new ArrayList<String>();
    ArrayList<String> checking_incharge_emp_id = new ArrayList<String>();
    ArrayList<String> Iron_Packaging_incharge_emp_id = new ArrayList<String>();
    ArrayList<String> fusing_incharge_emp_id = new ArrayList<String>();
    ArrayList<String> ho_incharge_emp_id = new ArrayList<String>();
    ArrayList<String> cutting_verifier = new ArrayList<String>();
    ArrayList<String> printing_incharge = new ArrayList<String>();
    ArrayList<String> pwt_verifier = new ArrayList<String>();
    ArrayList<String> pwt_processor = new ArrayList<String>();
    ArrayList<String> singer_processor = new ArrayList<String>();
    ArrayList<String> singer_verifier = new ArrayList<String>();
    ArrayList<String> checking_incharge = new ArrayList<String>();
    ArrayList<String> Iron_Packaging_incharge = new ArrayList<String>();
    ArrayList<String> fusing_incharge = new ArrayList<String>();
    ArrayList<String> ho_incharge = new ArrayList<String>();
    ArrayList<String> kaja_incharge = new ArrayList<String>();
    ArrayList<String> embroidery_incharge = new ArrayList<String>();
    ArrayList<String> cutting_emp_id = new ArrayList<String>();
    ArrayList<String> printing_emp_id = new ArrayList<String>();
    ArrayList<String> pwt_emp_id = new ArrayList<String>();
    ArrayList<String> singer_emp_id = new ArrayList<String>();
    ArrayList<String> checking_emp_id = new ArrayList<String>();
    ArrayList<String> iron_emp_id = new ArrayList<String>();
    ArrayList<String> fusing_emp_id = new ArrayList<String>();
    ArrayList<String> ho_emp_id = new ArrayList<String>();
    ArrayList<String> kaja_emp_id = new ArrayList<String>();
    ArrayList<String> embroidery_emp_id = new ArrayList<String>();
    /**
     * Backing list of the employee spinner; get_employee clears it and adds one SpinnerItem, id
     * first and name second, for each employee whose section equals the chosen section.
     */
    ArrayList<SpinnerItem> inchargeList = new ArrayList<SpinnerItem>();
    ArrayList<String> size=new ArrayList<String>();
    /**
     * Employee id and line name from the employee spinner's current choice, sent by
     * get_updateedit; both are emptied on every section change and stay empty until the employee
     * spinner reports a selection.
     */
    String emp_id="";
    String line_name="";
    /**
     * Values handed to the constructor; job_no, task_key and kim_no are shown in text fields, and
     * task_key is the key both get_edit and get_updateedit send.
     */
    String job_no,task_key;
    String kim_no;
    String order_date;
    String colour;
    String order_qty;
    String style;
    String style_ref;
    /**
     * Set to true once an employee reply or an employee request error has arrived.
     */
    boolean mloading;
    LinearLayout balance,deliver,employee;
    Button edit;
    private ImageView back;
    View rootView;
    EditText e_job_no,e_task_key,e_kim_no,e_order_qty,delivered,balanceedit;
    /**
     * Progress dialog of the latest request; each request stores a new dialog here and its reply
     * or error dismisses whatever the field holds at that time, so each dialog is closed by its
     * own request only while one request runs at a time.
     */
    private ProgressDialog PD;
    /**
     * size_type lists the task's sections and employee_name lists the employees of the chosen
     * section.
     */
    Spinner size_type,employee_name,balance_name,delivered_name,qty;
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Used by the framework when it recreates the fragment; such an instance gets its task values
     * from the bundle read in onCreate instead of from the other constructor.
     */
    public Production_edit() {
    }

    /**
     * The lint check against fragment constructors with arguments is silenced so the task values
     * can be passed directly.
     */
    @SuppressLint("ValidFragment")
    public Production_edit(String job_no, String task_key, String kim_no, String order_date, String colour, String order_qty,String style, String style_ref) {
        this.job_no=job_no;
        this.task_key=task_key;
        this.kim_no=kim_no;
        this.order_date=order_date;
        this.colour=colour;
        this.order_qty=order_qty;
        this.style=style;
        this.style_ref=style_ref;
    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("values", new String[]{job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated instance receives a bundle; the array is read by position, so this
        // order must match the order written in onSaveInstanceState.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            job_no = values[0];
            task_key = values[1];
            kim_no = values[2];
            order_date = values[3];
            colour = values[4];
            order_qty = values[5];
            style = values[6];
            style_ref = values[7];
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.production_edit,container,false);
        back = rootView.findViewById(R.id.register_prev);
        e_job_no=rootView.findViewById(R.id.e_job_no);
        e_task_key=rootView.findViewById(R.id.e_task_key);
        e_kim_no=rootView.findViewById(R.id.e_kim_no);
        e_order_qty=rootView.findViewById(R.id.e_order_qty);
        delivered=rootView.findViewById(R.id.delivered);
        balanceedit=rootView.findViewById(R.id.balance);
        edit=rootView.findViewById(R.id.edit);
        employee=rootView.findViewById(R.id.employee);
        size_type=rootView.findViewById(R.id.size_type);
        // Hidden until get_employee finds at least one employee of the chosen section.
        employee.setVisibility(View.GONE);
        employee_name=rootView.findViewById(R.id.emplyoee_name);
        // On recreation these fields were already restored in onCreate, which runs before this
        // method.
        e_job_no.setText(job_no);
        e_task_key.setText(task_key);
        e_kim_no.setText(kim_no);
        // The back arrow closes the hosting activity and opens Home in its place, the same action
        // as the Back key handler set in onResume.
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                getActivity().finish();
                Intent pro = new Intent(getContext(),Home.class);
                startActivity(pro);
            }
        });
        // This reply is the only place the section spinner gets an adapter, and only a section
        // selection calls get_employee, so the employee list is never loaded before a get_edit
        // reply has filled the sections.
        get_edit();
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order job number, KIM number, section; only the first one that
                // fails shows a message, and all three must pass before any request is sent.
                if (e_job_no.getText().toString().trim().length()==0)
                {
                    Toast.makeText(getContext(),"Fill the JobNo",Toast.LENGTH_LONG).show();
                }
                else if (e_kim_no.getText().toString().trim().length()==0) {
                    Toast.makeText(getContext(),"Fill the KimNo",Toast.LENGTH_LONG).show();
                }
                else if (size_type.getSelectedItem() == null || size_type.getSelectedItem().toString().equals("Select Section"))
                {
                    // Reached when the section spinner has no selection, for example when get_edit
                    // got a failure reply or an error and set no adapter, or when the selected
                    // label equals Select Section.
                    Toast.makeText(getContext(),"Please Select Section",Toast.LENGTH_LONG).show();
                } else
                {
                    // The success message is shown as soon as the request is queued, before the
                    // server answers; the reply itself only logs or shows No data found.
                    get_updateedit();
                    Toast.makeText(getContext(),"successfully updated",Toast.LENGTH_LONG).show();
                }
            }
        });
        size_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                (Toast.makeText(getActivity(), "ID: " + size_type.getSelectedItem()
                        + ",  Name : " + size_type.getSelectedItem(), Toast.LENGTH_SHORT)).show();
                // Every section selection, including the automatic one after the adapter is set,
                // reloads employees for that section.
                // The last section's employee is not this one's.
                emp_id = "";
                line_name = "";
                // The employee list loads asynchronously, so until its reply arrives and the
                // employee spinner reports a choice, an Edit press sends an empty emp_id and
                // line_name for the new section.
                get_employee(size_type.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        employee_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because every adapter this spinner gets is built over
                // inchargeList, which holds only SpinnerItem objects.
                line_name="";
                emp_id="";
                SpinnerItem selectedItem = (SpinnerItem) adapterView.getSelectedItem();
                (Toast.makeText(getActivity(), "ID: " + selectedItem.getId()+ ",  Name : " + selectedItem.getName(), Toast.LENGTH_SHORT)).show();
                // A new adapter set in get_employee normally makes the spinner select its first
                // item and call this listener, so the first matching employee becomes the choice
                // without a touch.
                emp_id=selectedItem.getId();
                line_name=selectedItem.getName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Without a view there is nothing to attach the key listener to.
        if( getView() == null){
            return;
        }
        // The root view must be focusable and hold focus to receive key events, which is how it
        // catches the Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acts on key release only; the press event returns false and passes on, while
                // returning true on release keeps the default Back handling from also running.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    getActivity().finish();
                    Intent pro = new Intent(getContext(),Home.class);
                    startActivity(pro);
                    return true;
                }

                return false;
            }
        } );
    }
    // Logs a long string in chunks of 2000 characters
    public static void d(String tag, String longString) {
        // Example: 4500 characters gives chunkCount 2 and three entries, 0 to 2000, 2000 to 4000
        // and 4000 to 4500; exactly 4000 gives a third, empty entry; an empty string logs one
        // empty entry; a null string throws at length(). Entries are logged at error level.
        int chunkCount = longString.length() / 2000;     // integer division
        for (int i = 0; i <= chunkCount; i++) {
            int max = 2000 * (i + 1);
            // On the last pass max reaches or passes the length, so the end index is cut to the
            // length and substring never reads past the end.
            if (max >= longString.length()) {
                Log.e(tag, longString.substring(2000 * i, longString.length()));
            } else {
                Log.e(tag, longString.substring(2000 * i, max));
            }
        }
    }
    /**
     * Loads every employee and fills the employee spinner with those whose section equals
     * selectedItem, ignoring case. A blocking progress dialog stays up until the reply or error
     * arrives, and the reply is parsed on the main thread, where Volley delivers it.
     */
    private void get_employee(final String selectedItem) {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_EMPLOYEE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                PD.dismiss();
                d("v", response);
                Log.e("Volleyresponse_employee", response);
                mloading=true;
                // Every list is emptied before parsing, so a reply for a newly chosen section
                // never shows employees of the section chosen before.
                cutting_processor.clear();
                cutting_processor_emp_id.clear();
                printing_incharge.clear();
                printing_incharge_emp_id.clear();
                pwt_verifier.clear();
                pwt_verifier_emp_id.clear();
                singer_verifier.clear();
                singer_verifier_emp_id.clear();
                pwt_processor.clear();
                pwt_processor_emp_id.clear();
                singer_processor.clear();
                singer_processor_emp_id.clear();
                checking_incharge.clear();
                checking_incharge_emp_id.clear();
                Iron_Packaging_incharge.clear();
                Iron_Packaging_incharge_emp_id.clear();
                fusing_incharge.clear();
                fusing_incharge_emp_id.clear();
                kaja_incharge.clear();
                kaja_emp_id.clear();
                embroidery_incharge.clear();
                embroidery_emp_id.clear();
                ho_incharge.clear();
                ho_incharge_emp_id.clear();
                cutting_verifier.clear();
                cutting_verifier_emp_id.clear();
                inchargeList.clear();
                try  {
                    Log.e("try", "try");
                    JSONArray array = new JSONArray(response);
                    // A row missing a key read here makes getString throw, which ends the loop at
                    // that row; rows before it stay in the lists and in the spinner.
                    for (int i = 0; i < array.length() ; i++)  {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String emp_designation=jsonObject.getString("emp_designation");
                        String emp_section=jsonObject.getString("emp_section");
                        // Each row goes to the first branch whose section and designation both
                        // match, ignoring case, and a row matching no pair is skipped. Example:
                        // with CUTTING chosen, a row with section Cutting and designation
                        // Processor lands here and, since cutting equals cutting, also joins
                        // inchargeList.
                        if (emp_section.equalsIgnoreCase("cutting") & emp_designation.equalsIgnoreCase("processor"))
                        {
                            cutting_processor.add(jsonObject.getString("emp_line_name"));
                            cutting_processor_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            // The employee adapter is rebuilt for every matching row, each time
                            // over the whole inchargeList, so after the loop the spinner lists
                            // every matching employee in reply order.
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                inchargeList.add(new SpinnerItem(cutting_processor_emp_id.get(cutting_processor_emp_id.size() - 1).toString(),cutting_processor.get(cutting_processor.size() - 1).toString()));
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                                Log.e("cutting_wt_qty","cutting_wt_qty"+cutting_wt_qty.size());
                                Log.e("cutting_wt_delivered","cutting_wt_delivered"+cutting_wt_delivered.size());
                                Log.e("cutting_wt_balance","cutting_wt_balance"+cutting_wt_balance.size());
                                // Reads index 0, the first CUTTING row stored by get_edit, so
                                // these fields rely on that reply having contained such a row.
                                e_order_qty.setText(cutting_wt_qty.get(0));
                                balanceedit.setText(cutting_wt_balance.get(0));
                                delivered.setText(cutting_wt_delivered.get(0));
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("verification") & emp_designation.equalsIgnoreCase("verification") )
                        {
                            // Here both the section and the designation must read verification;
                            // the fields below take the first verification row stored by get_edit.
                            cutting_verifier.add(jsonObject.getString("emp_line_name"));
                            cutting_verifier_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_designation.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                // Only the latest row is appended, as in the cutting branch; id
                                // and name come from the same index.
                                inchargeList.add(new SpinnerItem(cutting_verifier_emp_id.get(cutting_verifier_emp_id.size() - 1).toString(),cutting_verifier.get(cutting_verifier.size() - 1).toString()));
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                                Log.e("ver_wt_qty","ver_wt_qty"+ver_wt_qty.size());
                                Log.e("ver_wt_delivered","ver_wt_delivered"+ver_wt_delivered.size());
                                Log.e("ver_wt_balance","ver_wt_balance"+ver_wt_balance.size());
                                e_order_qty.setText(ver_wt_qty.get(0));
                                balanceedit.setText(ver_wt_balance.get(0));
                                delivered.setText(ver_wt_delivered.get(0));
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("printing") & emp_designation.equalsIgnoreCase("proccessor"))
                        {
                            // Printing matches leave the quantity, delivered and balance fields
                            // unchanged, since get_edit stores no values for printing; the same
                            // holds for the singer, iron packing, fusing, kaja button, Embroidery
                            // and HO branches below.
                            printing_incharge.add(jsonObject.getString("emp_line_name"));
                            printing_incharge_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                inchargeList.add(new SpinnerItem(printing_incharge_emp_id.get(printing_incharge_emp_id.size() - 1).toString(),printing_incharge.get(printing_incharge.size() - 1).toString()));
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("pwt") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            // PWT incharge rows are stored in the pwt_verifier lists, and the
                            // fields take the first PWT row stored by get_edit.
                            pwt_verifier.add(jsonObject.getString("emp_line_name"));
                            pwt_verifier_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                inchargeList.add(new SpinnerItem(pwt_verifier_emp_id.get(pwt_verifier_emp_id.size() - 1).toString(),pwt_verifier.get(pwt_verifier.size() - 1).toString()));
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                                Log.e("pwt__wt_qty","pwt__wt_qty"+pwt__wt_qty.size());
                                Log.e("pwt_wt_delivered","pwt_wt_delivered"+pwt_wt_delivered.size());
                                Log.e("pwt_wt_balance","pwt_wt_balance"+pwt_wt_balance.size());
                                e_order_qty.setText(pwt__wt_qty.get(0));
                                balanceedit.setText(pwt_wt_balance.get(0));
                                delivered.setText(pwt_wt_delivered.get(0));
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("singer") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            singer_verifier.add(jsonObject.getString("emp_line_name"));
                            singer_verifier_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                inchargeList.add(new SpinnerItem(singer_verifier_emp_id.get(singer_verifier_emp_id.size() - 1).toString(),singer_verifier.get(singer_verifier.size() - 1).toString()));
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("pwt") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            pwt_processor.add(jsonObject.getString("emp_line_name"));
                            pwt_processor_emp_id.add(jsonObject.getString("emp_id"));
                        }
                        else if (emp_section.equalsIgnoreCase("singer") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            singer_processor.add(jsonObject.getString("emp_line_name"));
                            singer_processor_emp_id.add(jsonObject.getString("emp_id"));
                        }
                        else if (emp_section.equalsIgnoreCase("pwt,singer") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            // A row whose section is the combined text pwt,singer is added to both
                            // the PWT and the singer lists under the same name and id, but is not
                            // added to inchargeList.
                            pwt_verifier.add(jsonObject.getString("emp_line_name"));
                            singer_verifier.add(jsonObject.getString("emp_line_name"));

                            pwt_verifier_emp_id.add(jsonObject.getString("emp_id"));
                            singer_verifier_emp_id.add(jsonObject.getString("emp_id"));
                        }

                        else if (emp_section.equalsIgnoreCase("checking") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            // Checking incharge rows also fill the fields, from the first CHECKING
                            // row stored by get_edit.
                            checking_incharge.add(jsonObject.getString("emp_line_name"));
                            checking_incharge_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                inchargeList.add(new SpinnerItem(checking_incharge_emp_id.get(checking_incharge_emp_id.size() - 1).toString(),checking_incharge.get(checking_incharge.size() - 1).toString()));
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                                Log.e("chk__wt_qty","chk__wt_qty"+chk__wt_qty.size());
                                Log.e("chk_wt_delivered","chk_wt_delivered"+chk_wt_delivered.size());
                                Log.e("chk_wt_balance","chk_wt_balance"+chk_wt_balance.size());
                                e_order_qty.setText(chk__wt_qty.get(0));
                                balanceedit.setText(chk_wt_balance.get(0));
                                delivered.setText(chk_wt_delivered.get(0));
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("iron_packing") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            // The section must be iron_packing apart from case, underscore
                            // included, so the chosen section matches only when get_edit returned
                            // that same spelling.
                            Iron_Packaging_incharge.add(jsonObject.getString("emp_line_name"));
                            Iron_Packaging_incharge_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                inchargeList.add(new SpinnerItem(Iron_Packaging_incharge_emp_id.get(Iron_Packaging_incharge_emp_id.size() - 1).toString(),Iron_Packaging_incharge.get(Iron_Packaging_incharge.size() - 1).toString()));
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("fusing") & emp_designation.equalsIgnoreCase("processor"))
                        {
                            // Fusing rows match with designation processor, while most other
                            // sections here need incharge.
                            fusing_incharge.add(jsonObject.getString("emp_line_name"));
                            fusing_incharge_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                inchargeList.add(new SpinnerItem(fusing_incharge_emp_id.get(fusing_incharge_emp_id.size() - 1).toString(),fusing_incharge.get(fusing_incharge.size() - 1).toString()));
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("kaja_button") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            kaja_incharge.add(jsonObject.getString("emp_line_name"));
                            kaja_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                inchargeList.add(new SpinnerItem(kaja_emp_id.get(kaja_emp_id.size() - 1).toString(),kaja_incharge.get(kaja_incharge.size() - 1).toString()));
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("Embroidery") & emp_designation.equalsIgnoreCase("incharge"))
                        {
                            embroidery_incharge.add(jsonObject.getString("emp_line_name"));
                            embroidery_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                inchargeList.add(new SpinnerItem(embroidery_emp_id.get(embroidery_emp_id.size() - 1).toString(),embroidery_incharge.get(embroidery_incharge.size() - 1).toString()));
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                        else if (emp_section.equalsIgnoreCase("HO") & emp_designation.equalsIgnoreCase("HO") )
                        {
                            // HO rows need HO as both section and designation.
                            ho_incharge.add(jsonObject.getString("emp_line_name"));
                            ho_incharge_emp_id.add(jsonObject.getString("emp_id"));
                            Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase()+"emp_section"+emp_section.toLowerCase());
                            if (selectedItem.toLowerCase().equals(emp_section.toLowerCase()))
                            {
                                Log.e("selectedItem","selectedItem equals");
                                employee.setVisibility(View.VISIBLE);
                                inchargeList.add(new SpinnerItem(ho_incharge_emp_id.get(ho_incharge_emp_id.size() - 1).toString(),ho_incharge.get(ho_incharge.size() - 1).toString()));
                                ArrayAdapter<SpinnerItem> adapter_cat = new ArrayAdapter<SpinnerItem>(getContext(),android.R.layout.simple_spinner_item, inchargeList);
                                adapter_cat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                employee_name.setAdapter(adapter_cat);
                            }
                        }
                    }
                    Log.e("Arraylist","fusing_incharge"+fusing_incharge.size());
                    Log.e("Arraylist","Iron_Packaging_incharge"+Iron_Packaging_incharge.size());
                    Log.e("Arraylist","checking_incharge"+checking_incharge.size());
                    Log.e("Arraylist","singer_processor"+singer_processor.size());
                    Log.e("Arraylist","pwt_processor"+pwt_processor.size());
                    Log.e("Arraylist","singer_verifier"+singer_verifier.size());
                    Log.e("Arraylist","pwt_verifier"+pwt_verifier.size());
                    Log.e("Arraylist","printing_incharge"+printing_incharge.size());
                    Log.e("Arraylist","cutting_verifier"+cutting_verifier.size());
                    Log.e("Arraylist","cutting_processor"+cutting_processor.size());
                    Log.e("Arraylist","ho_incharge"+ho_incharge.size());
                    Log.e("Arraylist","ho_emp_id"+ho_emp_id.size());
                    Log.e("Arraylist","fusing_emp_id"+fusing_emp_id.size());
                    Log.e("Arraylist","iron_emp_id"+iron_emp_id.size());
                    Log.e("Arraylist","checking_emp_id"+checking_emp_id.size());
                    Log.e("Arraylist","singer_emp_id"+singer_emp_id.size());
                    Log.e("Arraylist","pwt_emp_id"+pwt_emp_id.size());
                    Log.e("Arraylist","printing_emp_id"+printing_emp_id.size());
                    Log.e("Arraylist","cutting_emp_id"+cutting_emp_id.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Logs the list sizes reached before the failing row, which shows how far
                    // parsing got.
                    Log.e("Arraylist","fusing_incharge"+fusing_incharge.size());
                    Log.e("Arraylist","Iron_Packaging_incharge"+Iron_Packaging_incharge.size());
                    Log.e("Arraylist","checking_incharge"+checking_incharge.size());
                    Log.e("Arraylist","singer_processor"+singer_processor.size());
                    Log.e("Arraylist","pwt_processor"+pwt_processor.size());
                    Log.e("Arraylist","singer_verifier"+singer_verifier.size());
                    Log.e("Arraylist","pwt_verifier"+pwt_verifier.size());
                    Log.e("Arraylist","printing_incharge"+printing_incharge.size());
                    Log.e("Arraylist","cutting_verifier"+cutting_verifier.size());
                    Log.e("Arraylist","cutting_processor"+cutting_processor.size());
                    Log.e("Arraylist","ho_emp_id"+ho_emp_id.size());
                    Log.e("Arraylist","fusing_emp_id"+fusing_emp_id.size());
                    Log.e("Arraylist","iron_emp_id"+iron_emp_id.size());
                    Log.e("Arraylist","checking_emp_id"+checking_emp_id.size());
                    Log.e("Arraylist","singer_emp_id"+singer_emp_id.size());
                    Log.e("Arraylist","pwt_emp_id"+pwt_emp_id.size());
                    Log.e("Arraylist","printing_emp_id"+printing_emp_id.size());
                    Log.e("Arraylist","cutting_emp_id"+cutting_emp_id.size());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed and mloading set just as on success, then the error text is
                // shown in a cancelable alert whose two buttons both only close it.
                PD.dismiss();
                mloading=true;
                Log.e("Volleyresponse_error", error.toString());
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setMessage(error.toString());
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert11 = dialogBuilder.create();
                alert11.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends an empty form, so the server's full employee list comes back and all
                // filtering happens in onResponse.
                Map<String, String> params = new HashMap<String, String>();
                Log.e("Volleyparamaters:", params.toString());
                return params;
            }
        };
        // Whichever request runs first creates the queue; later requests reuse it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }
    /**
     * Loads the task's section rows by task key, sorts each row's quantity, delivered and balance
     * values into per-section lists, and makes the section names the entries of the section
     * spinner. A failure reply, in any letter case, only shows No data found and sets no adapter.
     */
    private void get_edit() {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                PD.dismiss();
                Log.e("get_edit:",response);
                if (response.equalsIgnoreCase("failure"))
                {
                    Toast.makeText(getActivity(),"No data found",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Log.e("get_edit", "get_edit" + response.toString());
                    // Empties the per-section value lists and the four id lists shared with
                    // get_employee before this reply's rows are added.
                    cutting_wt_delivered.clear();
                    cutting_wt_balance.clear();
                    cutting_wt_qty.clear();
                    ver_wt_delivered.clear();
                    ver_wt_balance.clear();
                    ver_wt_qty.clear();
                    pwt_wt_delivered.clear();
                    pwt_wt_balance.clear();
                    pwt__wt_qty.clear();
                    chk_wt_delivered.clear();
                    chk_wt_balance.clear();
                    chk__wt_qty.clear();
                    cutting_processor_emp_id.clear();
                    cutting_verifier_emp_id.clear();
                    checking_incharge_emp_id.clear();
                    pwt_verifier_emp_id.clear();
                    try {
                        Log.e("try", "try");
                        // A reply that is neither failure nor a JSON array throws here, skips the
                        // loop and leaves wt_section as it was before this reply.
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            kim_no_list.add(jsonObject.getString("kim_no"));
                            job_no_list.add(jsonObject.getString("job_no"));
                            order_qty_list.add(jsonObject.getString("order_qty"));
                            wt_line_name.add(jsonObject.getString("wt_line_name"));
                            order_date_list.add(jsonObject.getString("emp_id"));
                            wt_section.add(jsonObject.getString("wt_section"));
                            // Section matching here is case-sensitive with fixed spellings
                            // CUTTING, verification, PWT and CHECKING. Example: a row with section
                            // PWT adds its wt_qty, wt_delivered and wt_balance to the pwt lists
                            // and its emp_id to pwt_verifier_emp_id, while a row with section Pwt
                            // only joins wt_section.
                            if (jsonObject.getString("wt_section").equals("CUTTING"))
                            {
                                cutting_wt_qty.add(jsonObject.getString("wt_qty"));
                                cutting_wt_delivered.add(jsonObject.getString("wt_delivered"));
                                cutting_wt_balance.add(jsonObject.getString("wt_balance"));
                                cutting_processor_emp_id.add(jsonObject.getString("emp_id"));
                            }
                            else if (jsonObject.getString("wt_section").equals("verification"))
                            {
                                ver_wt_qty.add(jsonObject.getString("wt_qty"));
                                ver_wt_delivered.add(jsonObject.getString("wt_delivered"));
                                ver_wt_balance.add(jsonObject.getString("wt_balance"));
                                cutting_verifier_emp_id.add(jsonObject.getString("emp_id"));
                            }
                            else if (jsonObject.getString("wt_section").equals("PWT"))
                            {
                                pwt__wt_qty.add(jsonObject.getString("wt_qty"));
                                pwt_wt_delivered.add(jsonObject.getString("wt_delivered"));
                                pwt_wt_balance.add(jsonObject.getString("wt_balance"));
                                pwt_verifier_emp_id.add(jsonObject.getString("emp_id"));
                            }
                            else if (jsonObject.getString("wt_section").equals("CHECKING"))
                            {
                                chk__wt_qty.add(jsonObject.getString("wt_qty"));
                                chk_wt_delivered.add(jsonObject.getString("wt_delivered"));
                                chk_wt_balance.add(jsonObject.getString("wt_balance"));
                                checking_incharge_emp_id.add(jsonObject.getString("emp_id"));
                            }
                        }
                        Log.e("wt_section","wt_section"+wt_section.size());
                        Log.e("wt_line_name","wt_line_name"+wt_line_name.size());
                        Log.e("chk__wt_qty","chk__wt_qty"+chk__wt_qty.size());
                        Log.e("chk_wt_delivered","chk_wt_delivered"+chk_wt_delivered.size());
                        Log.e("chk_wt_balance","chk_wt_balance"+chk_wt_balance.size());
                        // Setting the adapter makes the spinner select its first section, which
                        // fires the section listener and starts get_employee for it.
                        ArrayAdapter<String> categroryadapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item, wt_section);
                        categroryadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        size_type.setAdapter(categroryadapter);
                    } catch (JSONException e)  {
                        e.printStackTrace();
                    }
                    Log.e("wt_section","wt_section"+wt_section.size());
                    Log.e("order_qty_list","order_qty_list"+order_qty_list.size());
                    // Runs after the try block whether or not parsing failed, so in this branch
                    // the spinner shows the sections parsed up to that point; when the try already
                    // set an adapter, this replaces it with a new one over the same list.
                    ArrayAdapter<String> categroryadapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item, wt_section);
                    categroryadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    size_type.setAdapter(categroryadapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; with no adapter on the section spinner, a later Edit
                // press shows Please Select Section.
                PD.dismiss();
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams while sending the request, so task_key is read at that
                // moment.
                params.put("task_key",task_key);
                Log.e("Volleyparamaters:", params.toString()+URL_GETDATA);
                return params;
            }
        };
        // Same lazy creation of the shared queue as in get_employee, here with the activity as
        // context.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }
    /**
     * Posts the chosen section and employee for the task; the reply changes no field on the
     * screen.
     */
    private void get_updateedit() {
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_UPDATEDATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                PD.dismiss();
                Log.e("Volleyresponse__data:",response);
                // Only the text failure, in any letter case, counts as a rejected update and shows
                // No data found; any other reply is only logged.
                if (response.equalsIgnoreCase("failure"))
                {
                    Toast.makeText(getActivity(),"No data found",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Log.e("try", "response" + response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed update is only logged; the success message from the Edit button has
                // already been shown by then.
                PD.dismiss();
                Log.e("Volleyresponse_error", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // These values are read when Volley sends the request, not at the Edit press;
                // emp_id and line_name are empty if no employee was chosen since the last section
                // change.
                Map<String, String> params = new HashMap<String, String>();
                params.put("task_key",task_key);
                params.put("section",size_type.getSelectedItem().toString());
                params.put("line_name",line_name);
                params.put("emp_id",emp_id);
                Log.e("Volleyparamaters:", params.toString()+URL_UPDATEDATA);
                return params;
            }
        };
        // Same lazy creation of the shared queue as in get_employee, here with the activity as
        // context.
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
