/*
 * Shows one production task's job and kim numbers, loads the task's work rows from the server, and
 * lets the user pick a section and see the staff who belong to it. The constructor values are
 * saved in onSaveInstanceState and restored in onCreate, so onCreateView can fill the fields and
 * then call get_edit. The get_edit reply fills the per-section quantity lists and the section
 * spinner. Picking a section calls get_employee, which sorts employee rows into name and id lists,
 * shows the employee spinner for the chosen section and, for some sections, copies that section's
 * first quantity, balance and delivered values into the form. Both requests share the lazily made
 * requestQueue and the PD dialog field, and the edit button only checks the form before opening
 * Home.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced about the constructor that takes arguments. When the system recreates the
 * fragment it calls the no-argument constructor, so the argument values reach a new instance only
 * through the saved-state bundle.
 */
@SuppressLint("ValidFragment")
public class Production_delete extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;

    /**
     * PD is shared by get_edit and get_employee. Whichever call ran last owns the reference that
     * dismiss() acts on.
     */
    private ProgressDialog PD;
    Button edit;
    /**
     * e_order_qty starts empty and is filled by get_employee with the chosen section's first
     * wt_qty. The other three show the constructor values.
     */
    EditText e_job_no, e_kim_no, e_order_qty, e_task_key;
    private ImageView back;
    View rootView;
    /**
     * Filled by get_employee with the chosen section's first delivered and balance values, and
     * only for the cutting, verification, pwt and checking sections.
     */
    EditText delivered, balanceedit;
    /**
     * employee is hidden in onCreateView and made visible by get_employee once a row's section
     * matches the spinner choice.
     */
    LinearLayout employee, balance, deliver;
    /**
     * size_type lists the sections that get_edit received, and employee_name lists the names for
     * the chosen section.
     */
    Spinner  employee_name , balance_name , delivered_name, qty, size_type;
    /**
     * get_edit appends one entry per received row to each of these lists and never clears them, so
     * they grow with every reply that is not "failure".
     */
    ArrayList<String> wt_line_name = new ArrayList<>();
    ArrayList<String> job_no_list = new ArrayList<>();
    ArrayList<String> kim_no_list = new ArrayList<>();
    /**
     * Despite its name, this list is filled from each row's emp_id field.
     */
    ArrayList<String> order_date_list = new ArrayList<>();
    ArrayList<String> order_qty_list = new ArrayList<>();
    ArrayList<String> wt_section = new ArrayList<>();
    /**
     * The three cutting lists are parallel, with one entry per CUTTING row of the get_edit reply.
     * They are cleared at the start of each non-failure reply, and get_employee reads index 0 of
     * each.
     */
    ArrayList<String> cutting_wt_delivered = new ArrayList<>();
    ArrayList<String> cutting_wt_balance = new ArrayList<>();
    ArrayList<String> cutting_wt_qty = new ArrayList<>();
    /**
     * Verification counterparts of the cutting lists. They are filled and cleared in the same way,
     * and get_employee reads index 0.
     */
    ArrayList<String> ver_wt_delivered = new ArrayList<>();
    ArrayList<String> ver_wt_balance = new ArrayList<>();
    ArrayList<String> ver_wt_qty = new ArrayList<>();
    /**
     * PWT counterparts. Note that the qty list's name has a double underscore.
     */
    ArrayList<String> pwt_wt_delivered = new ArrayList<>();
    ArrayList<String> pwt_wt_balance = new ArrayList<>();
    ArrayList<String> pwt__wt_qty = new ArrayList<>();
    /**
     * CHECKING counterparts, read at index 0 when the checking section is chosen.
     */
    ArrayList<String> chk_wt_delivered = new ArrayList<>();
    ArrayList<String> chk_wt_balance = new ArrayList<>();
    ArrayList<String> chk__wt_qty = new ArrayList<>();
    /**
     * Set to true when get_employee's reply or error handler runs.
     */
    boolean mloading;
    /**
     * Task values from the constructor or from saved state. task_key is the only one sent to the
     * server, as get_edit's task_key parameter.
     */
    String job_no, kim_no, order_date, colour, order_qty, style, style_ref,task_key;
    /**
     * get_edit posts task_key to this address. get_employee posts to URL_EMPLOYEE with an empty
     * body.
     */
    private static final String URL_GETDATA = "https://api.factory.example/app/get_edit.php";
    private static final String URL_EMPLOYEE = "https://api.factory.example/app/get_employee.php";
    /**
     * Name lists and their _emp_id partners are filled together, so index i of a name list and
     * index i of its id list come from the same employee row. get_employee clears both before
     * parsing each reply.
     */
    ArrayList<String> cutting_processor=new ArrayList<>();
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
    ArrayList<String> singer_processor=new ArrayList<String>();
    ArrayList<String> singer_verifier = new ArrayList<String>();
    ArrayList<String> checking_incharge = new ArrayList<String>();
    ArrayList<String> Iron_Packaging_incharge =new ArrayList<String>();
    ArrayList<String> fusing_incharge = new ArrayList<String>();
    ArrayList<String> ho_incharge = new ArrayList<String>();
    ArrayList<String> kaja_incharge=new ArrayList<String>();
    ArrayList<String> embroidery_incharge = new ArrayList<String>();
    ArrayList<String> cutting_emp_id = new ArrayList<String>();
    ArrayList<String> printing_emp_id=new ArrayList<String>();
    ArrayList<String> pwt_emp_id = new ArrayList<String> ();
    ArrayList<String> singer_emp_id =new ArrayList<String>();
    ArrayList<String> checking_emp_id = new ArrayList<String>();
    ArrayList<String> iron_emp_id = new ArrayList<String>();
    ArrayList<String> fusing_emp_id = new ArrayList<String>();
    ArrayList<String> ho_emp_id= new ArrayList<String>();
    ArrayList<String> kaja_emp_id=new  ArrayList<String>();
    ArrayList<String> embroidery_emp_id = new  ArrayList<String>();
    ArrayList<String> size = new ArrayList<>();

    /**
     * The framework uses this constructor when it recreates the fragment. The fields then come
     * from the bundle in onCreate.
     */
    public Production_delete() {
    }

    /**
     * Values passed here live only in fields. onSaveInstanceState must copy them for the fragment
     * to survive recreation.
     */
    @SuppressLint("ValidFragment")
    public Production_delete(String job_no, String task_key,String kim_no, String order_date, String colour, String order_qty, String style, String style_ref) {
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
        // The array order is a contract with onCreate, which reads it by index. For example,
        // task_key is at index 1 in both places, so reordering one side requires reordering the
        // other.
        outState.putStringArray("values", new String[]{job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the constructor's values stand. After
        // recreation, the eight values are read back from the "values" array.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has returned rootView, so getView() has a window token and
        // the soft keyboard can be hidden for it.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.production_delete, container, false);
        back =  rootView.findViewById(R.id.register_prev);
        e_job_no=rootView.findViewById(R.id.e_job_no);
        e_task_key=rootView.findViewById(R.id.e_task_key);
        e_kim_no=rootView.findViewById(R.id.e_kim_no);
        e_order_qty=rootView.findViewById(R.id.e_order_qty);
        delivered=rootView.findViewById(R.id.delivered);
        balanceedit=rootView.findViewById(R.id.balance);
        edit=rootView.findViewById(R.id.edit);
        employee = rootView.findViewById(R.id.employee);
        size_type = rootView.findViewById(R.id.size_type);
        // The employee section stays hidden until get_employee matches the chosen section.
        employee.setVisibility(View.GONE);
        employee_name =rootView.findViewById(R.id.emplyoee_name);
        // Only the job number, task key and kim number are shown at start. The quantity fields
        // wait for a section choice.
        e_job_no.setText(job_no);
        e_task_key.setText(task_key);
        e_kim_no.setText(kim_no);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity before starting Home means Back from Home does not
                // return to this screen. The back key handler in onResume repeats this sequence.
                getActivity().finish();
                Intent i = new Intent(getContext(), Home.class);
                startActivity(i);
            }
        });

        // This call must come after size_type is bound, because the reply's handler sets
        // size_type's adapter.
        get_edit();
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first failure is reported. For example, a
                // filled job number with a blank kim number shows "Fill the KimNo" and skips the
                // section check.
                if (e_job_no.getText().toString().trim().length() == 0) {
                    Toast.makeText(getContext(), "Fill the JobNo", Toast.LENGTH_LONG).show();

                } else if (e_kim_no.getText().toString().trim().length() == 0) {
                    Toast.makeText(getContext(), "Fill the KimNo", Toast.LENGTH_LONG).show();

                } else if (size_type.getSelectedItem() == null || size_type.getSelectedItem().toString().equals("Select Section")) {
                    Toast.makeText(getContext(), "Please Select Section", Toast.LENGTH_LONG).show();

                }else   {
                    // This branch sends no request. It only shows the toast and opens Home.
                    Toast.makeText(getContext(),"successfully updated", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getContext(), Home.class);
                    startActivity(i);
                }

            }
        });


        // A Spinner reports its initial selection once its adapter is set. So get_employee runs
        // once when get_edit fills this spinner, and again on each later choice.
        size_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), "ID: " + size_type.getSelectedItem() + ",  Name : " + size_type.getSelectedItem(), Toast.LENGTH_SHORT).show();
                // The section text is passed on and compared case-insensitively against each
                // employee row's section.
                get_employee(size_type.getSelectedItem().toString());

                    }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        employee_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an employee only shows a toast. No field records the choice.
                Toast.makeText(getActivity(), "Name: " + employee_name.getSelectedItem() + ",  Name : " + employee_name.getSelectedItem(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Without a view there is nothing to attach the key listener to.
        if (getView() == null) {
            return;
        }
        // The root view must be focusable and focused to receive key events. Without these two
        // calls the back key would not reach the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only ACTION_UP makes one press act once, even though both down and up
                // events arrive. Returning false for other keys leaves them to the default
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();
                        Intent i = new Intent(getContext(), Home.class);
                        startActivity(i);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    // Logs a long message in chunks of 2000 characters
    public static void d(String tag, String str) {
        // The loop runs length/2000 + 1 times, and the last chunk is cut at the string's end. For
        // example, 4500 characters give chunks 0–2000, 2000–4000 and 4000–4500.
        for (int i = 0; i <= str.length() / 2000; i++) {
            int start = i * 2000;
            int end = (i + 1) * 2000;
            end = (end > str.length() ? str.length() : end);
            Log.e(tag, str.substring(start, end));
        }
    }
    /**
     * Lint's limit check on log tag length is silenced for this method's tags.
     */
    @SuppressLint("LongLogTag")
    private void get_employee(final  String selectedItem) {
        // The dialog cannot be cancelled, so the screen stays blocked until the response or error
        // handler calls dismiss(). Each call creates a new dialog and overwrites PD.
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_EMPLOYEE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        // The reply is logged in 2000-character pieces through d, so long lists
                        // are not cut off by logcat's line limit. It is also logged once whole.
                        d("v", response);
                        Log.e("Volleyresponse_employee", response);
                        mloading = true;
                        // The lists are emptied before parsing so each reply rebuilds them instead
                        // of adding to the previous one.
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
                        try {

                            Log.e("try","try");
                            // The reply must be a JSON array of objects. If parsing fails partway,
                            // the lists keep the rows read before the failure, and the catch block
                            // below runs.
                            JSONArray jsonarray =new JSONArray(response);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);


                                // getString throws JSONException when a key is missing, which ends
                                // the loop at that row.
                                String emp_designation = jsonobject.getString("emp_designation");
                                String emp_section = jsonobject.getString("emp_section");

                                // The non-short-circuit & evaluates both comparisons, which have
                                // no side effects, so the result equals &&. In this chain, the
                                // first branch that matches a row's section and designation takes
                                // that row.
                                if(emp_section.equalsIgnoreCase("cutting") &emp_designation.equalsIgnoreCase("processor"))
                                {
                                    cutting_processor.add(jsonobject.getString("emp_line_name"));
                                    cutting_processor_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    // Both sides are lowercased, so a spinner entry "CUTTING"
                                    // matches a row section "cutting". setAdapter runs again for
                                    // each matching row, and the last call wraps the complete
                                    // list.
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, cutting_processor);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                        Log.e("cutting_wt_qty","cutting_wt_qty"+cutting_wt_qty.size());
                                        Log.e("cutting_wt_delivered","cutting_wt_delivered"+cutting_wt_delivered.size());
                                        Log.e("cutting_wt_balance","cutting_wt_balance"+cutting_wt_balance.size());

                                        // Index 0 exists only if get_edit stored a CUTTING row. A
                                        // cutting entry in the section spinner can only come from
                                        // such a row, since the spinner is built from get_edit's
                                        // sections.
                                        e_order_qty.setText(cutting_wt_qty.get(0));
                                        balanceedit.setText(cutting_wt_balance.get(0));
                                        delivered.setText(cutting_wt_delivered.get(0));
                                    }
                                }
                                else if (emp_section.equalsIgnoreCase("verification") &emp_designation.equalsIgnoreCase("verification"))
                                {
                                    cutting_verifier.add(jsonobject.getString("emp_line_name"));
                                    cutting_verifier_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_designation.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, cutting_verifier);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                        Log.e("ver_wt_qty","ver_wt_qty"+ver_wt_qty.size());
                                        Log.e("ver_wt_delivered","ver_wt_delivered"+ver_wt_delivered.size());
                                        Log.e("ver_wt_balance","ver_wt_balance"+ver_wt_balance.size());

                                        // These values come from the first verification row of the
                                        // get_edit reply, like the cutting case above.
                                        e_order_qty.setText(ver_wt_qty.get(0));
                                        balanceedit.setText(ver_wt_balance.get(0));
                                        delivered.setText(ver_wt_delivered.get(0));
                                    }
                                }
                                else if (emp_section.equalsIgnoreCase("printing") & emp_designation.equalsIgnoreCase("proccessor"))
                                {
                                    printing_incharge.add(jsonobject.getString("emp_line_name"));
                                    printing_incharge_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, printing_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }
                                else if (emp_section.equalsIgnoreCase("pwt")&emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    pwt_verifier.add(jsonobject.getString("emp_line_name"));
                                    pwt_verifier_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, pwt_verifier);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                        Log.e("pwt__wt_qty","pwt__wt_qty"+pwt__wt_qty.size());
                                        Log.e("pwt_wt_delivered","pwt_wt_delivered"+pwt_wt_delivered.size());
                                        Log.e("pwt_wt_balance","pwt_wt_balance"+pwt_wt_balance.size());

                                        e_order_qty.setText(pwt__wt_qty.get(0));
                                        balanceedit.setText(pwt_wt_balance.get(0));
                                        delivered.setText(pwt_wt_delivered.get(0));
                                    }
                                }

                                else if (emp_section.equalsIgnoreCase("singer")& emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    singer_verifier.add(jsonobject.getString("emp_line_name"));
                                    singer_verifier_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, singer_verifier);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }
                                else  if (emp_section.equalsIgnoreCase("pwt")&emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    pwt_processor.add(jsonobject.getString("emp_line_name"));
                                    pwt_processor_emp_id.add(jsonobject.getString("emp_id"));
                                }
                                else if (emp_section.equalsIgnoreCase("singer")& emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    singer_processor.add(jsonobject.getString("emp_line_name"));
                                    singer_processor_emp_id.add(jsonobject.getString("emp_id"));
                                }

                                else if (emp_section.equalsIgnoreCase("pwt,singer")& emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    pwt_verifier.add(jsonobject.getString("emp_line_name"));
                                    singer_verifier.add(jsonobject.getString("emp_line_name"));
                                    pwt_verifier_emp_id.add(jsonobject.getString("emp_id"));
                                    singer_verifier_emp_id.add(jsonobject.getString("emp_id"));
                                }
                                else if (emp_section.equalsIgnoreCase("checking")& emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    checking_incharge.add(jsonobject.getString("emp_line_name"));
                                    checking_incharge_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, checking_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                        Log.e("chk__wt_qty","chk__wt_qty"+chk__wt_qty.size());
                                        Log.e("chk_wt_delivered","chk_wt_delivered"+chk_wt_delivered.size());
                                        Log.e("chk_wt_balance","chk_wt_balance"+chk_wt_balance.size());

                                        e_order_qty.setText(chk__wt_qty.get(0));
                                        balanceedit.setText(chk_wt_balance.get(0));
                                        delivered.setText(chk_wt_delivered.get(0));
                                    }
                                }

                                else if (emp_section.equalsIgnoreCase("iron&packing") & emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    Iron_Packaging_incharge.add(jsonobject.getString("emp_line_name"));
                                    Iron_Packaging_incharge_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, Iron_Packaging_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }
                                else if (emp_section.equalsIgnoreCase("fusing") &  emp_designation.equalsIgnoreCase("processor"))
                                {
                                    fusing_incharge.add(jsonobject.getString("emp_line_name"));
                                    fusing_incharge_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, fusing_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }
                                else if (emp_section.equalsIgnoreCase("kaja_button") & emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    kaja_incharge.add(jsonobject.getString("emp_line_name"));
                                    kaja_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, kaja_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }

                                else    if (emp_section.equalsIgnoreCase("Embroidery") &  emp_designation.equalsIgnoreCase("incharge"))
                                {
                                    embroidery_incharge.add(jsonobject.getString("emp_line_name"));
                                    embroidery_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, embroidery_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }
                                else   if (emp_section.equalsIgnoreCase("HO") &  emp_designation.equalsIgnoreCase("HO")) {
                                    ho_incharge.add(jsonobject.getString("emp_line_name"));
                                    ho_incharge_emp_id.add(jsonobject.getString("emp_id"));
                                    Log.e("selectedItem","selectedItem"+selectedItem.toLowerCase() + "emp_section" + emp_section.toLowerCase());
                                    if (selectedItem.toLowerCase().equals(emp_section.toLowerCase())  ) {
                                        Log.e("selectedItem","selectedItem"+"equals");
                                        employee.setVisibility(View.VISIBLE);
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ho_incharge);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                        employee_name.setAdapter(adapter);
                                    }
                                }
                            }
                            // List sizes are logged after parsing to show how many rows each group
                            // received.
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



                        }

                        catch (JSONException e) {
                            e.printStackTrace();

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
                // The dialog is dismissed and mloading is set as in the success path, so the
                // screen is unblocked whether the request succeeds or fails.
                PD.dismiss();
                mloading = true;

                Log.e("Volleyresponse_error", error.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(error.toString());
                builder.setCancelable(true);
                // Both buttons only close the alert. Neither retries the request.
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

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                Log.e("Volleyparamaters:", params.toString());
                return params;
            }
        };

        // get_employee and get_edit share one queue. get_edit normally runs first from
        // onCreateView and creates it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Posts task_key and turns the reply rows into the per-section quantity lists and the entries
     * of the section spinner.
     */
    private void get_edit(){
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse__data:", response);

                        // The server's literal text "failure", in any case, means no rows. The
                        // lists and the spinner are left unchanged.
                        if (response.equalsIgnoreCase("failure"))
                        {
                            Toast.makeText(getActivity(),"No data found",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Log.e("try", "response" + response.toString());

                            // Only the per-section quantity lists are reset here. The general row
                            // lists above are appended to.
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

                            try {

                                Log.e("try", "try");
                                JSONArray jsonarray = new JSONArray(response);

                                for (int i = 0; i < jsonarray.length(); i++) {

                                    JSONObject jsonobject = jsonarray.getJSONObject(i);


                                    // Each row adds one entry to each general list, so within one
                                    // reply the entries at the same position describe the same
                                    // row.
                                    kim_no_list.add(jsonobject.getString("kim_no"));
                                    job_no_list.add(jsonobject.getString("job_no"));
                                    order_qty_list.add(jsonobject.getString("order_qty"));
                                    wt_line_name.add(jsonobject.getString("wt_line_name"));
                                    order_date_list.add(jsonobject.getString("emp_id"));
                                    // Each row adds its section to the spinner data, so two rows
                                    // of the same section produce two identical entries.
                                    wt_section.add(jsonobject.getString("wt_section"));
                                    // Sections are compared ignoring case. A row from another
                                    // section, such as printing, goes only into the general lists.
                                    if (jsonobject.getString("wt_section").equalsIgnoreCase("CUTTING"))
                                    {
                                        cutting_wt_qty.add(jsonobject.getString("wt_qty"));
                                        cutting_wt_delivered.add(jsonobject.getString("wt_delivered"));
                                        cutting_wt_balance.add(jsonobject.getString("wt_balance"));
                                    }
                                    else if (jsonobject.getString("wt_section").equalsIgnoreCase("verification"))
                                    {
                                        ver_wt_qty.add(jsonobject.getString("wt_qty"));
                                        ver_wt_delivered.add(jsonobject.getString("wt_delivered"));
                                        ver_wt_balance.add(jsonobject.getString("wt_balance"));
                                    }
                                    else  if (jsonobject.getString("wt_section").equalsIgnoreCase("PWT"))
                                    {
                                        pwt__wt_qty.add(jsonobject.getString("wt_qty"));
                                        pwt_wt_delivered.add(jsonobject.getString("wt_delivered"));
                                        pwt_wt_balance.add(jsonobject.getString("wt_balance"));
                                    }
                                    else  if (jsonobject.getString("wt_section").equalsIgnoreCase("CHECKING"))
                                    {
                                        chk__wt_qty.add(jsonobject.getString("wt_qty"));
                                        chk_wt_delivered.add(jsonobject.getString("wt_delivered"));
                                        chk_wt_balance.add(jsonobject.getString("wt_balance"));
                                    }
                                }
                                Log.e("wt_section", "wt_section" + wt_section.size());
                                Log.e("wt_line_name","wt_line_name"+wt_line_name.size());
                                Log.e("chk__wt_qty","chk__wt_qty"+chk__wt_qty.size());
                                Log.e("chk_wt_delivered","chk_wt_delivered"+chk_wt_delivered.size());
                                Log.e("chk_wt_balance","chk_wt_balance"+chk_wt_balance.size());

                                // The adapter wraps the live wt_section list, so the spinner shows
                                // every section collected so far.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, wt_section);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                size_type.setAdapter(adapter);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("wt_section", "wt_section" + wt_section.size());

                            Log.e("order_qty_list","order_qty_list"+order_qty_list.size());

                            // This runs whether or not parsing succeeded. Rows read before a parse
                            // error still reach the spinner.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, wt_section);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            size_type.setAdapter(adapter);
                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the dialog is closed. The section spinner stays empty, so no
                // section can be chosen and get_employee does not run.
                PD.dismiss();

                Log.e("Volleyresponse_error", error.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the request body, so the value of task_key
                // at that moment is sent.
                params.put("task_key",task_key);
                Log.e("Volleyparamaters:", params.toString() + URL_GETDATA);

                return params;
            }
        };
        // If get_employee already created the queue, it is reused. Otherwise it is created here
        // with the host activity as context.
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
