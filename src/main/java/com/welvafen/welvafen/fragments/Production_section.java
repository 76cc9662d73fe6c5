/*
 * Shows one production task and lets the user enter size ratios and garment parts for it, then
 * assign an employee and a price to each production section. Every entry goes out as a form POST
 * through one Volley queue. onCreateView fills the header from the task fields, wires the buttons
 * and starts the employee fetch, which fills the name and id lists for each section. A section
 * button needs at least one size and one part. It queues a fetch of the stored size or part ids
 * when none are held, then opens a dialog whose Add posts one assignment. PD holds the progress
 * dialog of the latest request.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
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
import com.welvafen.welvafen.adapters.CustomList_size;
import com.welvafen.welvafen.models.SpinnerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every piece of screen state lives in instance fields: the task header values, the size and part
 * rows typed into the dialogs, the employee names and ids per section read from the server, and
 * the current dialog's choices. Each request method replaces PD, so only the most recent progress
 * dialog can be reached through it.
 */
@SuppressLint("ValidFragment")
public class Production_section extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;

    /**
     * Endpoints for the form POSTs. The add_ ones record one size, part or section assignment per
     * request. The get_ ones return JSON arrays, which getpartdata, getsizedata and get_employee
     * read. URL_SECTION receives the task's carton count from add_section_list.
     */
    private static final String URL_ADDFUSING ="https://www.garment-works.example/app/add_fusing.php";
    private static final String URL_ADDPWT = "https://www.garment-works.example/app/add_pwt.php";
    private static final String URL_ADDSINGER = "https://www.garment-works.example/app/add_singer.php";
    private static final String URL_ADDCHECK = "https://www.garment-works.example/app/add_checking.php";
    private static final String URL_ADDIRON = "https://www.garment-works.example/app/add_iron.php";
    private static final String URL_ADDPRINTING = "https://www.garment-works.example/app/add_printing.php";
    private static final String URL_ADDCUTTING = "https://www.garment-works.example/app/add_cutting.php";
    private static final String URL_ADDCUTTINGVER = "https://www.garment-works.example/app/add_verification.php";
    private static final String URL_ADDPART = "https://www.garment-works.example/app/addpart.php";
    private static final String URL_GETPART = "https://www.garment-works.example/app/get_part.php";
    private static final String URL_GETSIZE = "https://www.garment-works.example/app/get_size.php";
    private static final String URL_GETDATA = "https://www.garment-works.example/app/assign_newtask.php";
    private static final String URL_ADDSIZE = "https://www.garment-works.example/app/addsize.php";
    private static final String URL_SECTION ="https://www.garment-works.example/app/add_section.php";
    private static final String URL_EMPLOYEE = "https://www.garment-works.example/app/get_employee.php";
    private static final String URL_ADDKAJA = "https://www.garment-works.example/app/add_kaja.php";
    private static final String URL_ADDEMBORIDERY = "https://www.garment-works.example/app/add_embroidery.php";
    /**
     * Form field names for the POST bodies. TASK_ID holds the same text as TASK_KEY, so a method
     * that puts TASK_ID sends its value under the same field name as one that puts TASK_KEY.
     */
    public static final String RATIO = "size_ratio";
    public static final String SIZE = "size_size";
    public static final String SIZE_ID = "size_id";
    public static final String SIZE_QTY = "size_qty";
    public static final String TASK_KEY = "task_key";
    public static final String TASK_ID = "task_key";
    public static final String PART_ID = "part_id";
    public static final String PART = "part_name";
    public static final String COLOUR = "part_colour";
    public static final String PART_QTY = "part_qty";
    public static final String KEY = "key";
    Button b_kaja;
    TextView e_job_no,e_kim_no,e_order_date,e_colour,e_order_qty,e_style,e_style_ref ,e_task_key;
    Spinner part_type,size_type;
    /**
     * Values chosen in a section dialog. show_pwt_emp and show_part_emp reset them to empty text
     * when they open, and Add fills them. Add then copies them into C_price, C_emp and C_veri.
     */
    String same_price,same_employee,same_verifier;
    ListView listView;
    public static String [] prgmNameList;
    Button b_printing,b_checking,b_cutting,b_pwt,b_fusing,b_singer,b_embroidery,b_ironing,submit,ok,part;
    LinearLayout section;
    EditText input_ratio1,input_colour1;
    TextInputLayout input_layout_ratio2,input_layout_colour;
    RadioButton price_y,price_n;
    /**
     * order_quantity is order_qty parsed in onCreateView and is the amount the size dialog
     * divides. ctn is set on the size dialog's OK to order_quantity divided by the ratio sum,
     * using integer division: 120 over ratios 1, 2 and 2 gives 24. add_section_list sends it.
     */
    int order_quantity,ctn;
    /**
     * Boxed; every OK press of the size dialog sets it to the sum of the ratios added so far.
     */
    Integer sum=0;
    /**
     * Running total of the ratios added in the size dialog. It only grows, and each new size
     * divides order_quantity by the new total to recompute every row's quantity.
     */
    int total_ratio = 0;
    View rootView;
    private ImageView back;
    private ProgressDialog PD;
    /**
     * More field names. assig_newtask sends SECTION, STATUS and TABLE. The section posts send
     * SECTION and LINE_NAME along with the task key. TASK_CTN carries ctn in add_section_list.
     */
    public static final String SECTION = "section";
    public static final String STATUS = "status";
    public static final String TABLE = "table";
    public static final String VERIFICATION = "verification";
    public static final String LINE_NAME = "line_name";
    public static final String PRICE = "price";
    public static final String TASK_CTN = "ctn";
    /**
     * These start as the string form of a one-element array, not as an id. proc_cut_emp_id and
     * verifiercutemp_id are replaced by the ids picked in the cutting dialog's two spinners.
     * proc_prnt_emp_id is replaced by the id picked in the other sections' dialog. show_part_emp
     * also blanks proc_cut_emp_id each time it opens, and a spinner with no items leaves its field
     * as it was.
     */
    String proc_cut_emp_id = String.valueOf(new String[1]);
    String verifiercutemp_id = String.valueOf(new String[1]);
    /**
     * count is the number of sizes added so far. The size dialog's Add uses it to recompute the
     * quantities of the rows added before the current one.
     */
    String proc_prnt_emp_id = String.valueOf(new String[1]);int count;
    String proc_singer_emp_id = String.valueOf(new String[1]);

    /**
     * list_fabric keeps one display row per part added: part name, a run of spaces, then the
     * colour. The part dialog lists it and copies it into fabic on OK. Nothing removes entries
     * from it, so a reopened part dialog still shows earlier parts.
     */
    final ArrayList<String> list_size = new ArrayList<String>();
    final ArrayList<String> list_fabric = new ArrayList<String>();
    /**
     * size1, ratio1 and quantity1 are parallel: index i in each is one size row with its label,
     * its ratio and its share of the order. The size dialog's Add appends to all three, and the OK
     * handler reads them by the same index when posting.
     */
    final ArrayList<String> size1 = new ArrayList<String>();
    final ArrayList<Integer> ratio1 = new ArrayList<Integer>();
    final ArrayList<Integer> quantity1 = new ArrayList<Integer>();
    /**
     * part1, color1 and part_quantity1 are parallel in the same way for the part dialog. Every
     * section button requires all three to be non-empty before it opens a dialog.
     */
    final ArrayList<String> part1 = new ArrayList<String>();
    final ArrayList<String> color1 = new ArrayList<String>();
    final ArrayList<Integer> part_quantity1 = new ArrayList<Integer>();
    /**
     * Per-row values filled by a section dialog's Add: one entry per fetched size id or part id,
     * each holding the same price, employee and verifier. The dialogs clear these lists when they
     * open, and the posting code reads only index 0.
     */
    final ArrayList<String> C_price = new ArrayList<String>();
    final ArrayList<String> C_emp = new ArrayList<String>();
    final ArrayList<String> C_veri = new ArrayList<String>();
    /**
     * C_size gets a size label each time Show_emp opens.
     */
    final ArrayList<String> C_size = new ArrayList<String>();
    /**
     * Static arrays, so every instance of the fragment shares them. fabic is rebuilt from
     * list_fabric on the part dialog's OK, and the cutting button hands it to show_part_emp.
     */
    static public String[] fabic;
    static public String[] totalsize;
    /**
     * Server copies of the task's parts, filled by getpartdata from get_part's reply with
     * index-aligned entries. The cutting button fetches only while part_id is empty, and the
     * cutting dialog posts only once part_id has entries.
     */
    ArrayList<String> part_id = new ArrayList<String>();
    ArrayList<String> part_name= new ArrayList<String>();
    ArrayList<String> part_colour= new ArrayList<String>();
    ArrayList<String> part_quantity= new ArrayList<String>();

    /**
     * Employee ids per section and role. Each list lines up by index with the name list of the
     * same role below, because get_employee adds to both in the same branch. The section dialogs
     * pair the two into SpinnerItem entries.
     */
    ArrayList<String> cutting_processor= new ArrayList<String>();
    ArrayList<String> cutting_processor_emp_id= new ArrayList<String>();
    ArrayList<String> cutting_verifier_emp_id= new ArrayList<String>();
    ArrayList<String> printing_incharge_emp_id= new ArrayList<String>();
    ArrayList<String> pwt_verifier_emp_id= new ArrayList<String>();
    ArrayList<String> singer_verifier_emp_id= new ArrayList<String>();
    ArrayList<String> pwt_processor_emp_id= new ArrayList<String>();
    ArrayList<String> singer_processor_emp_id= new ArrayList<String>();
    ArrayList<String> checking_incharge_emp_id= new ArrayList<String>();
    ArrayList<String> Iron_Packaging_incharge_emp_id= new ArrayList<String>();
    ArrayList<String> fusing_incharge_emp_id= new ArrayList<String>();
    ArrayList<String> ho_incharge_emp_id= new ArrayList<String>();

    /**
     * Employee display names (emp_line_name) per section and role. The section buttons pass these
     * lists to the dialogs as their processor and verifier lists.
     */
    ArrayList<String> cutting_verifier= new ArrayList<String>();
    ArrayList<String> printing_incharge= new ArrayList<String>();
    ArrayList<String> pwt_verifier= new ArrayList<String>();
    ArrayList<String> pwt_processor= new ArrayList<String>();
    ArrayList<String> singer_processor= new ArrayList<String>();
    ArrayList<String> singer_verifier= new ArrayList<String>();
    ArrayList<String> checking_incharge= new ArrayList<String>();
    ArrayList<String> Iron_Packaging_incharge= new ArrayList<String>();
    ArrayList<String> fusing_incharge= new ArrayList<String>();
    ArrayList<String> ho_incharge= new ArrayList<String>();
    ArrayList<String> kaja_incharge= new ArrayList<String>();
    ArrayList<String> embroidery_incharge= new ArrayList<String>();

    /**
     * kaja_emp_id and embroidery_emp_id are filled together with kaja_incharge and
     * embroidery_incharge, and serve as the id lists of those two sections in show_pwt_emp.
     */
    ArrayList<String> cutting_emp_id= new ArrayList<String>();
    ArrayList<String> printing_emp_id= new ArrayList<String>();
    ArrayList<String> pwt_emp_id= new ArrayList<String>();
    ArrayList<String> singer_emp_id= new ArrayList<String>();
    ArrayList<String> checking_emp_id= new ArrayList<String>();
    ArrayList<String> iron_emp_id= new ArrayList<String>();
    ArrayList<String> fusing_emp_id= new ArrayList<String>();
    ArrayList<String> ho_emp_id= new ArrayList<String>();
    ArrayList<String> kaja_emp_id= new ArrayList<String>();
    ArrayList<String> embroidery_emp_id= new ArrayList<String>();

    /**
     * Server copies of the task's sizes, filled by getsizedata. The non-cutting section buttons
     * fetch while size_id is empty, and its size decides how many C_ entries the dialog's Add
     * creates.
     */
    ArrayList<String> size_id= new ArrayList<String>();
    ArrayList<String> size= new ArrayList<String>();
    ArrayList<String> size_quantity= new ArrayList<String>();
    ArrayList<String> size_ratio= new ArrayList<String>();
    /**
     * Section codes appended by the section buttons, one per press: 2 cutting, 3 printing, 4
     * fusing, 5 PWT, 6 singer, 7 checking, 8 ironing and packing, 9 kaja button, 10 embroidery.
     * Pressing a button again adds its code again.
     */
    ArrayList<String> section_list= new ArrayList<String>();
    /**
     * Spinner adapter of whichever size or part dialog opened last; each opening assigns a new
     * one.
     */
    ArrayAdapter<String> dataAdapter1;

    /**
     * Task header values, all held as text. They arrive through the argument constructor or from
     * onCreate's bundle. order_qty must be an integer string, because onCreateView and the part
     * dialog parse it.
     */
    String job_no;
    String task_key;
    String kim_no;
    String order_date;
    String colour;
    String order_qty;
    String style ;
    String style_ref;

    /**
     * The system calls this when it recreates the fragment. The task fields are then null until
     * onCreate reads them back from the saved bundle.
     */
    public Production_section() {
    }

    /**
     * Lint expects fragments to take their values from arguments. This constructor keeps the task
     * details in fields, which onSaveInstanceState keeps, and the check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public Production_section(String job_no, String task_key, String kim_no,String order_date, String colour,String order_qty ,String style,String style_ref) {
        this.job_no = job_no;
        this.task_key = task_key;
        this.kim_no = kim_no;
        this.order_date = order_date;
        this.colour = colour;
        this.order_qty = order_qty;
        this.style = style;
        this.style_ref = style_ref;

    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order of this array is the index order onCreate reads back, so the two must change
        // together.
        outState.putStringArray("values", new String[]{job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, where the argument constructor has already set the
        // fields. Otherwise the system rebuilt the fragment through the empty constructor, and the
        // eight values are read back by position.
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
        // Hides any soft keyboard left open from the previous screen. getView() is the view
        // onCreateView returned, so its window token is available at this point.
        InputMethodManager imm = (InputMethodManager)getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(getView().
                getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.production_section, container, false);
        e_job_no = rootView.findViewById(R.id.e_job_no);
        e_kim_no = rootView.findViewById(R.id.e_kim_no );
        e_order_date = rootView.findViewById(R.id.e_order_date);
        e_colour = rootView.findViewById(R.id.e_colour);
        e_order_qty = rootView.findViewById(R.id.e_order_qty);
        e_style = rootView.findViewById(R.id.e_style);
        e_style_ref = rootView.findViewById(R.id.e_style_ref);
        e_job_no.setText(job_no);
        e_kim_no.setText(kim_no);
        e_order_date.setText(order_date);
        e_colour.setText(colour);
        e_order_qty.setText(order_qty);
        e_style.setText(style);
        e_style_ref.setText(style_ref);
        // Integer.parseInt throws NumberFormatException when order_qty is not a plain integer, for
        // example an empty string or "1,000". Building the view then stops with that exception.
        order_quantity = Integer.parseInt(order_qty);
        // Only the three size lists are emptied when the view is built again. The part lists,
        // total_ratio and count keep their values.
        size1.clear();
        ratio1.clear();
        quantity1.clear();
        back = rootView.findViewById(R.id.register_prev);
        section=rootView.findViewById(R.id.sec_lay);
        b_fusing=rootView.findViewById(R.id.b_fusing);
        b_printing=rootView.findViewById(R.id.b_printing);
        b_embroidery=rootView.findViewById(R.id.b_embroidery);
        b_kaja=rootView.findViewById(R.id.b_kaja);
        b_cutting=rootView.findViewById(R.id.b_cutting);
        b_pwt=rootView.findViewById(R.id.b_pwt);
        b_singer=rootView.findViewById(R.id.b_singer);
        b_checking=rootView.findViewById(R.id.b_checking);
        b_ironing=rootView.findViewById(R.id.b_ironing);
        submit=rootView.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs at least one size row. add_section_list only queues its POST and
                // Home starts straight away, so the reply arrives while the next screen is
                // opening.
                if(size1.size()>0) {
                    add_section_list();
                    Intent i=new Intent(getContext(), Home.class);
                    startActivity(i);
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the host activity and opens Home in its place.
                getActivity().finish();
                Intent in = new Intent(getContext(),Home.class);
                startActivity(in);
            }
        });
        b_cutting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section button checks sizes first and parts second, so with neither entered
                // the size toast is the one shown.
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    // Parts are fetched only while part_id is empty. getpartdata queues its
                    // request and returns, so show_part_emp opens before the reply has filled
                    // part_id. The dialog's Add checks part_id again when pressed and posts
                    // nothing while it is still empty.
                    if (part_id.isEmpty()) {
                        checkInternetConnection();
                        getpartdata();
                            Log.e("cutting_processor",String.valueOf(cutting_processor));
                            Log.e("cutting_verifier",String.valueOf(cutting_verifier));
                        show_part_emp(b_cutting, "CUTTING", fabic, cutting_processor, cutting_verifier);

                    }else{
                            Log.e("cutting_processor",String.valueOf(cutting_processor));
                            Log.e("cutting_verifier",String.valueOf(cutting_verifier));
                        show_part_emp(b_cutting, "CUTTING", fabic, cutting_processor, cutting_verifier);
                    }
                    // The code is added as soon as the dialog opens, whether or not its Add is
                    // pressed later.
                    section_list.add("2");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_pwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    // Non-cutting sections work on size ids instead of part ids. getsizedata is
                    // queued while size_id is empty, and the dialog's Add posts only once size_id
                    // has entries.
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // For PWT the dialog builds its employee spinner from pwt_verifier_emp_id
                        // paired with the pwt_verifier names passed here.
                        show_pwt_emp(b_pwt, "PWT", "pwt","pwt_",pwt_processor,pwt_verifier);
                    } else {
                        show_pwt_emp(b_pwt, "PWT", "pwt","pwt_",pwt_processor,pwt_verifier);
                    }section_list.add("5");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_singer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // For singer the employee spinner pairs singer_verifier_emp_id with the
                        // singer_verifier names passed here.
                        show_pwt_emp(b_singer, "SINGER", "singer","sin_",singer_processor,singer_verifier);
                    } else {
                        show_pwt_emp(b_singer, "SINGER", "singer","sin_",singer_processor,singer_verifier);
                    }section_list.add("6");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_checking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // Checking has a single list of people in charge, passed as both the
                        // processor list and the verifier list.
                        show_pwt_emp(b_checking, "CHECKING", "checking","che_",checking_incharge,checking_incharge);
                    } else {

                        show_pwt_emp(b_checking, "CHECKING", "checking","che_",checking_incharge,checking_incharge);
                    }section_list.add("7");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_ironing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // Ironing and packing also uses one list for both roles. Its spinner pairs
                        // Iron_Packaging_incharge_emp_id with these names.
                        show_pwt_emp(b_ironing, "IRON_PACKING", "iron_packing","iro_",Iron_Packaging_incharge,Iron_Packaging_incharge);
                    } else {
                        show_pwt_emp(b_ironing, "IRON_PACKING", "iron_packing","iro_",Iron_Packaging_incharge,Iron_Packaging_incharge);
                    }section_list.add("8");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_fusing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();

                        // The fusing list holds the employees get_employee reads with section
                        // fusing and designation processor.
                        show_pwt_emp(b_fusing, "FUSING", "fusing","fus_",fusing_incharge,fusing_incharge);
                    } else {
                        show_pwt_emp(b_fusing, "FUSING", "fusing","fus_",fusing_incharge,fusing_incharge);
                    }section_list.add("4");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_printing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // For printing the dialog pairs printing_incharge_emp_id with the
                        // processor list passed here, which is printing_incharge.
                        show_pwt_emp(b_printing, "PRINTING", "printing","pri_",printing_incharge,printing_incharge);
                    } else {
                        show_pwt_emp(b_printing, "PRINTING", "printing","pri_",printing_incharge,printing_incharge);
                    }section_list.add("3");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_embroidery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // For embroidery the spinner pairs embroidery_emp_id with
                        // embroidery_incharge.
                        show_pwt_emp(b_embroidery, "EMBROIDERY", "embroidery","emb_",embroidery_incharge,embroidery_incharge);
                    } else {
                        show_pwt_emp(b_embroidery, "EMBROIDERY", "embroidery","emb_",embroidery_incharge,embroidery_incharge);
                    }section_list.add("10");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        b_kaja.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(size1.size()>0) {
                    if(part1.size()>0 && color1.size()>0 && part_quantity1.size()>0) {
                    if (size_id.isEmpty()) {
                        checkInternetConnection();
                        getsizedata();
                        // For kaja button the spinner pairs kaja_emp_id with kaja_incharge.
                        show_pwt_emp(b_kaja, "KAJA_BUTTON", "kaja_button","kb_",kaja_incharge,kaja_incharge);
                    } else {
                        show_pwt_emp(b_kaja, "KAJA_BUTTON", "kaja_button","kb_",kaja_incharge,kaja_incharge);
                    }section_list.add("9");
                    }else{
                        Toast.makeText(getActivity(), "Please Choose the Part", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both run on every view creation. get_employee only queues its request, so a section
        // button pressed before the reply arrives opens a dialog with empty employee spinners.
        add_size_part();
        get_employee();

        return rootView;
    }
    private void add_size_part(){

        // part is kept in a field because the part dialog's OK handler recolours it.
        part = rootView.findViewById(R.id.addfabric);
        final Button size = rootView.findViewById(R.id.addsize);
        size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every press, but the size rows live in fields. Rows
                // added earlier stay in size1 and are still counted in total_ratio.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.addsize);
                dialog.setTitle("ADD SIZE");
                Log.e("count",String.valueOf(count));
                Button btnAdd=dialog.findViewById(R.id.btnAdd);
                input_ratio1 = dialog.findViewById(R.id.input_ratio1);
                input_layout_ratio2 = dialog.findViewById(R.id.input_layout_ratio2);
                TextView total = dialog.findViewById(R.id.total);
                // Shows the order quantity that the ratios split up.
                total.setText(String.valueOf(order_quantity));
                size_type = dialog.findViewById(R.id.size_type);

                // Fixed size bands. Entry 0 is a prompt that the Add handler refuses.
                final List<String> list = new ArrayList<String>();
                list.add("Select Size");
                list.add("0-3");
                list.add("3-6");
                list.add("6-9");
                list.add("9-12");
                list.add("12-18");
                list.add("18-24");
                list.add("24-36");

                dataAdapter1 = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, list);
                // Drop down layout style - list view with radio button
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                size_type.setAdapter(dataAdapter1);

                ok =dialog.findViewById(R.id.ok);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager)getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(v.
                                getWindowToken(), 0);
                        // The prompt entry is selected, so an error dialog opens and no row is
                        // added.
                        if (size_type.getSelectedItem().toString().equalsIgnoreCase("Select Size")) {
                            final Dialog dialog1 = new Dialog(getActivity());
                            dialog1.setContentView(R.layout.error);
                            dialog1.setTitle("Select Size");
                            TextView Text = dialog1.findViewById(R.id.error_text);
                            Text.setText("Please Select Size");
                            final Button btnAdd = dialog1.findViewById(R.id.ok);
                            btnAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.hide();
                                }
                            });
                            dialog1.show();
                            return;
                        }
                        else if (!validate_form(input_ratio1, input_layout_ratio2, "Enter Ratio")){
                            return;
                        }
                        else{
                            // Example with an order quantity of 120. Adding 0-3 at ratio 1 gives
                            // total_ratio 1 and quantity 120. Adding 3-6 at ratio 2 gives a total
                            // of 3: the loop resets row 0 to 120/3*1 = 40, and the new row gets
                            // 80. Adding 6-9 at ratio 2 gives a total of 5 and rows of 24, 48 and
                            // 48. Rounding can leave the rows short of the order: 100 at ratios 1,
                            // 1 and 1 gives 33 each, 99 in all.
                            size1.add(size_type.getSelectedItem().toString());
                            ratio1.add(Integer.valueOf(input_ratio1.getText().toString()));
                            total_ratio = total_ratio + Integer.valueOf(input_ratio1.getText().toString());
                            // count still holds the number of rows added before this one. The loop
                            // therefore recomputes indexes count-1 down to 0 with the new total
                            // and leaves the new row to the lines after it, which append its
                            // quantity.
                            int a = count;
                            while(a > 0) {
                                // The cast to double keeps the fraction. With ints, 100/3 would be
                                // 33 before the multiply and give 66 at ratio 2. Here 33.33 times
                                // 2 rounds to 67.
                                double quan = (double)order_quantity / total_ratio;
                                quan = quan * ratio1.get(a-1);
                                quan = math((float)quan);
                                quantity1.set((a-1), (int)quan);
                                a=a-1;
                            }

                            // The new row uses the same formula, order quantity over the new total
                            // times its own ratio, rounded by math.
                            double quant =   (double)order_quantity/ total_ratio ;
                            quant = quant* Integer.parseInt(input_ratio1.getText().toString());
                            quant=math((float)quant);
                            quantity1.add((int)quant);
                                                input_ratio1.setText("");
                            dataAdapter1.notifyDataSetChanged();
                            size.setBackgroundColor(getResources().getColor(R.color.white));
                            // A new CustomList_size is bound over the same three lists on each
                            // Add. The dialog's list therefore shows every row, with the earlier
                            // rows at their recomputed quantities.
                            CustomList_size list_size = new CustomList_size(getActivity(), size1, ratio1,quantity1);
                            listView = dialog.findViewById(R.id.list_size);
                            listView.setAdapter(list_size);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                            // Incremented only after a row is fully added, so refused input does
                            // not count.
                            count++;
                        }
                    }

                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager)getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(v.
                                getWindowToken(), 0);
                        // The dialog closes before the sums and posts below. Its rows stay in the
                        // field lists for the next opening.
                        dialog.dismiss();
                        prgmNameList = list_size.toArray(new String[list_size.size()]);
                        Log.e("size1", String.valueOf(size1));
                        Log.e("quantity1_list", String.valueOf(quantity1));
                        Log.e("size1", String.valueOf(size1));
                        Log.e("ratio1", String.valueOf(ratio1));
                        Log.e("order_quantity", String.valueOf(order_quantity));
                        Log.e("total_ratio", String.valueOf(total_ratio));
                        try {
                            // The ratios are summed again from ratio1 instead of being taken from
                            // total_ratio. The division throws only when the sum is 0, that is
                            // with no rows or only zero ratios. The catch then leaves ctn at its
                            // previous value, which is 0 on a new fragment.
                            sum = 0;
                            for (int ratio : ratio1) {
                                sum = sum + ratio;
                            }
                            ctn = order_quantity / sum;

                        } catch (ArithmeticException ae) {

                        }
                        Log.e("ctn", String.valueOf(ctn));
                        // Every row is posted on each OK press. Rows already sent after an earlier
                        // OK are sent again with their current quantities.
                        for (int i = 0; i < size1.size(); i++) {
                            checkInternetConnection();
                            addsize(size1.get(i), ratio1.get(i), quantity1.get(i));
                            PD.dismiss();
                        }


                    }
                    });


                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parts can be added only once at least one size row exists.
                if (size1.size() > 0) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.addfab);
                dialog.setTitle("ADD PART");
                    part_type = dialog.findViewById(R.id.part_type);
                    // Fixed part names, with a prompt entry at index 0 that Add refuses.
                    final List<String> list = new ArrayList<String>();
                    list.add("Select Part");
                    list.add("Front");
                    list.add("Back");
                    list.add("Body");
                    list.add("Sleeve");
                    list.add("Rib");

                    dataAdapter1 = new ArrayAdapter<String>(getContext(),
                            android.R.layout.simple_spinner_item, list);
                    // Drop down layout style - list view with radio button
                    dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    part_type.setAdapter(dataAdapter1);
                // The list shows list_fabric, which outlives the dialog, so parts from earlier
                // openings appear again.
                ListView listViewFABRIC =dialog.findViewById(R.id.list);
                Button btnAdd=dialog.findViewById(R.id.btnAdd);
                input_colour1 = dialog.findViewById(R.id.input_colour);
                input_layout_colour = dialog.findViewById(R.id.input_layout_colour);
                ok =dialog.findViewById(R.id.ok);
                final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,list_fabric);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        InputMethodManager imm = (InputMethodManager)getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(v.
                                getWindowToken(), 0);
                        // The prompt entry is selected, so an error dialog opens instead of a part
                        // being added.
                        if (part_type.getSelectedItem().toString().equalsIgnoreCase("Select Part"))
                        {
                            final Dialog dialog1 = new Dialog(getActivity());
                            dialog1.setContentView(R.layout.error);
                            dialog1.setTitle("Select Part");
                            TextView Text = dialog1.findViewById(R.id.error_text);
                            Text.setText("Please Select Part");
                            final Button btnAdd = dialog1.findViewById(R.id.ok);
                            btnAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.hide();
                                }
                            });
                            dialog1.show();
                            return;
                        }
                        else if (!validate_form(input_colour1, input_layout_colour, "Enter Color")) {
                            return;
                        } else {


                            // part1, color1 and part_quantity1 each gain one entry in this branch,
                            // which keeps them index-aligned.
                            part1.add(part_type.getSelectedItem().toString());

                        color1.add(input_colour1.getText().toString());
                        // Both branches store order_qty, so a sleeve gets the same quantity as any
                        // other part: the full order quantity.
                        if(part_type.getSelectedItem().toString().equalsIgnoreCase("sleeve")){
                            part_quantity1.add(Integer.valueOf(order_qty));
                        }else{
                            part_quantity1.add(Integer.valueOf(order_qty));
                        }
                        // Display text only: the part name, a run of spaces, then the colour.
                        String fabric =part_type.getSelectedItem().toString()+"                                                      "+input_colour1.getText().toString();
                        list_fabric.add(fabric);
                            input_colour1.setText("");
                            // Refreshes the list view, whose adapter reads list_fabric, so the new
                            // row shows at once.
                            adapter.notifyDataSetChanged();
                        }

                    }

                });
                listViewFABRIC.setAdapter(adapter);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager)getActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(v.
                                getWindowToken(), 0);
                        dialog.dismiss();
                        // fabic is rebuilt from every row in list_fabric on each OK.
                        fabic = list_fabric.toArray(new String[list_fabric.size()]);
                        Log.e("part1", String.valueOf(part1));
                        Log.e("color1", String.valueOf(color1));
                        Log.e("part_quantity1", String.valueOf(part_quantity1));
                        // Posts every part row on each OK, including rows posted after an earlier
                        // OK, and recolours the part button once per row.
                        for (int i = 0; i < part1.size(); i++) {
                            checkInternetConnection();
                            addpart(part1.get(i),color1.get(i),part_quantity1.get(i));
                            part.setBackgroundColor(getResources().getColor(R.color.white));PD.dismiss();
                        }
                    }
                });
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                }else {
                    Toast.makeText(getActivity(), "Please Choose the size", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
    /**
     * Posts the task key and ctn to the section endpoint. The reply is logged and parsed as a JSON
     * array; a reply that is not JSON only prints a stack trace. A network or server error opens a
     * dialog with the error text.
     */
    private void add_section_list(){
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_SECTION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_emp",response);

                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        // The error dialog's Yes and No buttons both only close it. Nothing here
                        // sends the request again.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put(TASK_KEY, task_key);

                // Volley calls getParams when it builds the body, after the request is queued. ctn
                // is therefore read at send time, holding the value from the size dialog's last
                // OK.
                param.put(TASK_CTN, String.valueOf(ctn));
                Log.e("Volleyparamaters_ctn:", param.toString());
                return param;
            }
        };

        // The queue is created on first use and kept in the field. Every request method runs this
        // same check, so whichever request runs first creates the queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        requestQueue.add(stringRequest);
    }
    /**
     * When the fragment leaves its activity, an exit confirmation is built on getActivity(). Its
     * No button has a null listener, which only closes the dialog, and the other button finishes
     * the activity.
     */
    public void onDetach()    {

        super.onDetach();
        Log.e("out","ottttttttttttttttt");
        new AlertDialog.Builder(getActivity())
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton("No", null)
                .setPositiveButton("Get me out!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        getActivity().finish();
                    }
                }).create().show();                }
    /**
     * Builds the assignment dialog for every section except cutting. pwt names the section: it
     * picks which id list feeds the employee spinner and which add method Add calls. table and key
     * are passed on to that method. The processor list fills the verifier spinner as plain text.
     * Add reads size_id when pressed, so the dialog posts nothing until the size fetch has
     * answered.
     */
    private void show_pwt_emp(final Button button, final String pwt, final String table, final String key, final ArrayList<String> processor, final ArrayList<String> verifier) {

        // Clears the previous dialog's choices so that one section's price or people are not
        // carried into the next.
        same_price ="";same_employee="";same_verifier="";
        C_price.clear();
        C_emp.clear();
        C_veri.clear();
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.pwt);
        dialog.setTitle(pwt);
        final TextInputLayout input_layout_same_price= dialog.findViewById(R.id.input_layout_same_price);
        final EditText E_sameprice = dialog.findViewById(R.id.input_same_price);
        Button btnAdd=dialog.findViewById(R.id.btn_signup);
        LinearLayout gone =dialog.findViewById(R.id.gone);
        final Spinner spinner_verifier = dialog.findViewById(R.id.spinner_verifier);
        // The verifier spinner lists the processor names as plain strings, and its selected text
        // becomes same_verifier.
        ArrayAdapter<String> dataAdapte = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, processor);

        // attaching data adapter to spinner
        dataAdapte.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_verifier.setAdapter(dataAdapte);
        gone.setVisibility(View.GONE);
        final Spinner spinner = dialog.findViewById(R.id.spinner);
        // Each branch pairs an id list with the name list that get_employee filled in the same
        // branch. The id list's size bounds the loop, so get(i) on the names stays in range. A
        // section name that matches no branch leaves the employee spinner without an adapter.
        List<SpinnerItem> inchargeList = new ArrayList<SpinnerItem>();
        if(pwt.equals("PRINTING")) {
            inchargeList.clear();
            if (printing_incharge_emp_id.size() > 0) {
                Log.e("printing","printing_incharge_emp_id"+printing_incharge_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < printing_incharge_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(printing_incharge_emp_id.get(i).toString(), processor.get(i).toString()));
                }
            }
            // A raw ArrayAdapter draws each SpinnerItem with its toString() text. Add stores that
            // same text as same_employee, and the add method posts it as line_name.
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        } else if(pwt.equals("SINGER")) {
            inchargeList.clear();
            if (singer_verifier_emp_id.size() > 0) {
                Log.e("singer","singer_verifier_emp_id"+singer_verifier_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < singer_verifier_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(singer_verifier_emp_id.get(i).toString(), verifier.get(i).toString()));
                }
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }else if(pwt.equals("IRON_PACKING")) {
            inchargeList.clear();
            if (Iron_Packaging_incharge_emp_id.size() > 0) {
                Log.e("iron","Iron_Packaging_incharge_emp_id"+Iron_Packaging_incharge_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < Iron_Packaging_incharge_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(Iron_Packaging_incharge_emp_id.get(i).toString(), verifier.get(i).toString()));
                }
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }else if(pwt.equals("FUSING")) {
            inchargeList.clear();
            if (fusing_incharge_emp_id.size() > 0) {
                Log.e("fusing","fusing_incharge_emp_id"+fusing_incharge_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < fusing_incharge_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(fusing_incharge_emp_id.get(i).toString(), verifier.get(i).toString()));
                }
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }else if(pwt.equals("CHECKING")) {
            inchargeList.clear();
            if (checking_incharge_emp_id.size() > 0) {
                Log.e("checking","checking_incharge_emp_id"+checking_incharge_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < checking_incharge_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(checking_incharge_emp_id.get(i).toString(), verifier.get(i).toString()));
                }
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }else if(pwt.equals("PWT")) {
            inchargeList.clear();
            if (pwt_verifier_emp_id.size() > 0) {
                Log.e("pwt","pwt_verifier_emp_id"+pwt_verifier_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < pwt_verifier_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(pwt_verifier_emp_id.get(i).toString(), verifier.get(i).toString()));
                }
            }ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }else if(pwt.equals("EMBROIDERY")) {
            inchargeList.clear();
            if (embroidery_emp_id.size() > 0) {
                Log.e("EMBROIDERY","embroidery_emp_id"+embroidery_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < embroidery_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(embroidery_emp_id.get(i).toString(), processor.get(i).toString()));
                }
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }else if(pwt.equals("KAJA_BUTTON")) {
            inchargeList.clear();
            if (kaja_emp_id.size() > 0) {
                Log.e("kaja_emp_id","kaja_emp_id"+kaja_emp_id.size());
                Log.e("processor","processor"+processor.size());
                Log.e("verifier","verifier"+verifier.size());
                for (int i = 0; i < kaja_emp_id.size(); i++) {
                    inchargeList.add(new SpinnerItem(kaja_emp_id.get(i).toString(), processor.get(i).toString()));
                }
            }
            ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
            Log.e("inchargeList","inchargeList"+inchargeList.size());
            spinner.setAdapter(dataAdapter);
        }

        // A Spinner reports its first item as selected once it is laid out. proc_prnt_emp_id
        // therefore gets the first person's id without a tap whenever the list has items, and that
        // selection also shows the id toast.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getSelectedItem() is the SpinnerItem at the chosen position; only its id is kept
                // in a field.
                SpinnerItem item = (SpinnerItem) parent.getSelectedItem();
                Toast.makeText(getActivity(),"ID: "+ item.getId() + ",  Name : " + item.getName(), Toast.LENGTH_SHORT).show();
                // proc_prnt_emp_id is one field shared by all non-cutting sections, so it holds
                // the id chosen in whichever dialog opened most recently.
                proc_prnt_emp_id="";
                proc_prnt_emp_id=item.getId();
            }
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank price stops Add and shows the error on the field; no other state
                // changes.
                if (!validate_form(E_sameprice, input_layout_same_price, "Enter price")){
                    return;
                }
                else {
                    E_sameprice.setInputType(InputType.TYPE_NULL);
                    same_price = E_sameprice.getText().toString();
                    if (spinner_verifier.getSelectedItem() != null) {
                        same_verifier = spinner_verifier.getSelectedItem().toString();
                    }
                    // With an empty employee spinner, same_employee stays the empty text set when
                    // the dialog opened, and that empty text is what gets posted as line_name.
                    if (spinner.getSelectedItem() != null) {
                        if(spinner.getSelectedItem().toString()=="Select Employee"){
                            Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                        }else {
                            same_employee = spinner.getSelectedItem().toString();

                        }
                        same_employee = spinner.getSelectedItem().toString();
                    }
                    // One identical entry per size id: with three sizes stored, C_price, C_emp and
                    // C_veri each get three copies.
                    for (int i = 0; i < size_id.size(); i++) {
                        C_price.add(same_price);
                        C_emp.add(same_employee);
                        C_veri.add(same_verifier);
                    }
                    for (int i = 0; i < size_id.size(); i++) {
                        Log.e("C_price", C_price.get(i));
                        Log.e("C_emp", C_emp.get(i));
                        Log.e("C_veri", C_veri.get(i));
                        Log.e("part_id", size_id.get(i));
                        Log.e("task_id", task_key);
                    }
                    // C_price was cleared when this dialog opened and has just gained one entry
                    // per size_id, so the two sizes match. Index 0 is then read, so nothing is
                    // sent before the sizes have come.
                    if (!size_id.isEmpty() && size_id.size() == C_price.size()) {
                        button.setBackgroundColor(getResources().getColor(R.color.white));
                        // Here the connection check gates the post: when offline, the toast is
                        // shown instead of a request.
                        if(checkInternetConnection()) {
                                InputMethodManager imm = (InputMethodManager)getActivity().
                                        getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(v.
                                        getWindowToken(), 0);
                                // The section name picks the endpoint, and any name not listed
                                // goes to addpwt. Only index 0 of each list is passed, so one
                                // request goes out per Add however many sizes exist.
                                if (pwt.equals("SINGER")) {
                                addsinger(proc_prnt_emp_id, "SINGER",C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }else if (pwt.equals("IRON_PACKING")) {
                                addiron(proc_prnt_emp_id, "IRON_PACKING",C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }else if (pwt.equals("FUSING")) {
                                addfusing(proc_prnt_emp_id, "FUSING", C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }else if (pwt.equals("PRINTING")) {
                                addprinting(proc_prnt_emp_id, "PRINTING", C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }else if (pwt.equals("CHECKING")) {
                                addchecking(proc_prnt_emp_id, "CHECKING", C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }else if (pwt.equals("KAJA_BUTTON")) {
                                addkaja(proc_prnt_emp_id, "KAJA_BUTTON", C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }else if (pwt.equals("EMBROIDERY")) {
                                addemboridery(proc_prnt_emp_id, "EMBROIDERY", C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            } else {
                                addpwt(proc_prnt_emp_id, "PWT", C_price.get(0), C_emp.get(0), C_veri.get(0),size_id.get(0),task_key, table,key );
                            }
                        }else{
                            Toast.makeText(getActivity(), "Please Check Network Connectivity", Toast.LENGTH_LONG).show();
                        }PD.dismiss();
                    }
                    // The button is recoloured and the dialog closed even when nothing was posted,
                    // for example while size_id is still empty.
                    button.setBackgroundColor(getResources().getColor(R.color.white));
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts one PWT assignment: the selected employee id, the task key, the price, the employee
     * text and the section name. The reply is logged and parsed as a JSON array, and a parse
     * failure only prints a stack trace. A request error closes the progress dialog and shows the
     * error text.
     */
    private void addpwt(final String proc_prnt_emp_id, final String pwt, final String price, final String emp, final String veri, final String part_id , final String task_id, final String table,final String key){
        Log.e("emp_id","emp_id"+proc_prnt_emp_id+"emp"+emp+"veri"+veri);
        // As in every request method here, PD now refers to this request's dialog. The dialog
        // cannot be cancelled, so only this request's response or error handler closes it.
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDPWT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog closes on any reply, before parsing is tried.
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            // Volley builds the body from getParams after the request is queued. The values come
            // from this call's final parameters, so later changes to the dialog's fields do not
            // affect the request.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("emp_id", proc_prnt_emp_id);
                // TASK_ID is the text task_key, so the task goes out under the same field name
                // that the other posts use.
                param.put(TASK_ID, task_id);
                param.put("price", price);
                // line_name is the chosen employee's text, as in the other sections' posts.
                param.put(LINE_NAME, emp);
                param.put(SECTION, pwt);
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Posts the IRON_PACKING assignment: task_key, price, employee text as line_name, section name
     * and the selected id as emp_id.
     */
    private void addiron(final String proc_prnt_emp_id, final String iron_packing, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDIRON,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("task_key", task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, iron_packing);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDIRON);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }

    /**
     * Same request shape as addiron, sent to the fusing endpoint with the section name FUSING that
     * show_pwt_emp passes.
     */
    private void addfusing(final String proc_prnt_emp_id, final String fusing, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDFUSING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("task_key", task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, fusing);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDFUSING);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Same request shape, sent to the kaja button endpoint with the section name KAJA_BUTTON.
     */
    private void addkaja(final String proc_prnt_emp_id, final String kaja, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDKAJA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("task_key", task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, kaja);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDKAJA);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Same request shape, sent to the embroidery endpoint with the section name EMBROIDERY.
     */
    private void addemboridery(final String proc_prnt_emp_id, final String embroidery, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDEMBORIDERY,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("task_key", task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, embroidery);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDEMBORIDERY);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }

    /**
     * Same request shape, sent to the printing endpoint with the section name PRINTING.
     */
    private void addprinting(final String proc_prnt_emp_id, final String printing, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDPRINTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("task_key", task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, printing);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDPRINTING);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }

    /**
     * Same request shape, sent to the checking endpoint with the section name CHECKING.
     */
    private void addchecking(final String proc_prnt_emp_id, final String checking, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDCHECK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("task_key", task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                // The literal "section" equals SECTION, so this body has the same fields as the
                // other sections' bodies.
                param.put("section", checking);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDCHECK);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Same request shape as addpwt, including the first log line of the ids, sent to the singer
     * endpoint.
     */
    private void addsinger(final String proc_prnt_emp_id, final String singer, final String price, final String emp, final String veri, final String part_id ,final String task_id, final String table,final String key){
        Log.e("emp_id","emp_id"+proc_prnt_emp_id+"emp"+emp+"veri"+veri);
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDSINGER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put(TASK_ID, task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, singer);
                param.put("emp_id",proc_prnt_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDSINGER);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Empties the four part lists, posts the task key to get_part and refills the lists from the
     * reply, one entry per object in each, which keeps them index-aligned. Because the lists are
     * emptied before the request goes out, they stay empty until the reply arrives.
     */
    private void getpartdata(){

        part_id.clear();
        part_name.clear();
        part_colour .clear();
        part_quantity.clear();
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETPART,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_parttt",response);
                        try {
                            Log.e("try", "try");
                            // A reply of exactly failure shows a toast. Parsing that text then
                            // throws JSONException, which is caught, so the lists stay empty.
                            if(response.equals("failure")){
                                Toast.makeText(getActivity(),"Fill the Part and Size", Toast.LENGTH_SHORT).show();
                            }
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing, which ends
                                // the loop. Objects read before that one stay in the lists.
                                part_id.add(obj.getString("part_id"));
                                part_name.add(obj.getString("part_name"));
                                part_colour.add(obj.getString("part_colour"));
                                part_quantity.add(obj.getString("part_qty"));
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put(TASK_KEY, task_key);
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Works like getpartdata but for sizes, with no check for a failure reply. Any reply that is
     * not JSON only prints a stack trace and leaves the four size lists empty.
     */
    private void getsizedata(){

        size_id.clear();
        size .clear();
        size_ratio.clear();
        size_quantity.clear();
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETSIZE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_sizeeee",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                size_id.add(obj.getString("size_id"));
                                size.add(obj.getString("size_size"));
                                size_ratio.add(obj.getString("size_ratio"));
                                size_quantity.add(obj.getString("size_qty"));}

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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put(TASK_KEY, task_key);
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Builds the cutting dialog. The employee spinner pairs cutting_processor_emp_id with
     * processor, and the verifier spinner pairs cutting_verifier_emp_id with verifier. Add posts
     * through addCutting with both selected ids. The cutting button passes the cutting name lists,
     * which get_employee fills in step with those id lists.
     */
    private void show_part_emp(final Button button, final String part, final String[] size, final ArrayList<String> processor, final ArrayList<String> verifier) {
        // Clears the previous cutting choices so that an id or price from an earlier opening is
        // not posted again.
        proc_cut_emp_id="";
        same_price ="";
        same_employee="";
        same_verifier="";
        C_price.clear();
        C_emp.clear();
        C_veri.clear();
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.pwt);
        dialog.setTitle(part);
        Button btnAdd=dialog.findViewById(R.id.btn_signup);
        final TextInputLayout input_layout_same_price= dialog.findViewById(R.id.input_layout_same_price);
        final EditText E_sameprice = dialog.findViewById(R.id.input_same_price);
        final Spinner spinner = dialog.findViewById(R.id.spinner);
        List<SpinnerItem> inchargeList = new ArrayList<SpinnerItem>();
        List<SpinnerItem> inchargeList1 = new ArrayList<SpinnerItem>();

        if (cutting_processor_emp_id.size() > 0) {
            Log.e("cutting","cutting_processor_emp_id"+cutting_processor_emp_id.size());
            Log.e("processor","processor"+processor.size());
            Log.e("verifier","verifier"+verifier.size());
            Log.e("verifier","cutting_verifier_emp_id"+cutting_verifier_emp_id.size());
            for (int i = 0; i < cutting_processor_emp_id.size(); i++) {
                inchargeList.add(new SpinnerItem(cutting_processor_emp_id.get(i).toString(), processor.get(i).toString()));
            }
        }
        // The employee spinner draws each SpinnerItem with toString(). Add stores that text in
        // same_employee, and addCutting sends it as line_name.
        ArrayAdapter dataAdape = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, inchargeList);
        spinner.setAdapter(dataAdape);
        // A first item is reported selected after layout, so proc_cut_emp_id is set to the first
        // processor's id without a tap whenever the list has items.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SpinnerItem item = (SpinnerItem) parent.getSelectedItem();
                Toast.makeText(getActivity(),"ID: "+ item.getId() + ",  Name : " + item.getName(), Toast.LENGTH_SHORT).show();
                proc_cut_emp_id="";
                proc_cut_emp_id=item.getId();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        Log.e("countryList","countryList"+inchargeList.size());
        if (cutting_verifier_emp_id.size() > 0) {
            for (int i = 0; i < cutting_verifier_emp_id.size(); i++) {
                inchargeList1.add(new SpinnerItem(cutting_verifier_emp_id.get(i).toString(),verifier.get(i).toString()));
            }
        }
        final Spinner spinner_verifier = dialog.findViewById(R.id.spinner_verifier);
        // Verifier items are drawn the same way. Their text becomes same_verifier, which
        // verifyCutting sends as line_name.
        ArrayAdapter<SpinnerItem> dataAdapter = new ArrayAdapter<SpinnerItem>(getActivity(), android.R.layout.simple_spinner_item, inchargeList1);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_verifier.setAdapter(dataAdapter);
        spinner_verifier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerItem item = (SpinnerItem) parent.getSelectedItem();
                Toast.makeText(getActivity(),"ID: "+ item.getId() + ",  Name : " + item.getName(), Toast.LENGTH_SHORT).show();
                verifiercutemp_id ="";
                verifiercutemp_id= item.getId();
                Toast.makeText(getActivity(),"  namecountry : " + verifiercutemp_id, Toast.LENGTH_SHORT).show();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);imm.hideSoftInputFromWindow(v.
                        getWindowToken(), 0);
                if (!validate_form(E_sameprice, input_layout_same_price, "Enter price")){
                    return;
                }else {
                    E_sameprice.setInputType(InputType.TYPE_NULL);
                    same_price = E_sameprice.getText().toString();
                // An empty verifier spinner gives a toast and leaves same_verifier as the empty
                // text set on opening; the steps below run either way. The employee check after it
                // works the same way.
                if (spinner_verifier.getSelectedItem() == null || spinner_verifier.getSelectedItem().toString() == "Select Verifier") {
                    Toast.makeText(getActivity(), "Select Verifier", Toast.LENGTH_LONG).show();
                } else {
                    same_verifier = spinner_verifier.getSelectedItem().toString();
                }
                if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString() == "Select Employee") {
                    Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                } else {
                    same_employee = spinner.getSelectedItem().toString();
                }
                Log.e("Cutting", "part_id" + part_id.size());
                // One identical entry per part id.
                for (int i = 0; i < part_id.size(); i++) {
                    C_price.add(same_price);
                    C_emp.add(same_employee);
                    C_veri.add(same_verifier);
                }
                    // C_price was cleared when the dialog opened and filled once per part_id, so
                    // the sizes agree. part_id.get(0) is then read, so nothing is sent before
                    // getpartdata has filled part_id.
                    if (!part_id.isEmpty() && part_id.size() == C_price.size()) {
                        button.setBackgroundColor(getResources().getColor(R.color.white));
                        if(checkInternetConnection()) {
                            // addCutting posts the cutting assignment and, once that succeeds,
                            // sends the verification post with the same values.
                            addCutting(verifiercutemp_id,proc_cut_emp_id, "CUTTING", C_price.get(0), C_emp.get(0), C_veri.get(0),part_id.get(0),task_key);

                        }else{
                            Toast.makeText(getActivity(), "Please Check Network Connectivity", Toast.LENGTH_LONG).show();
                        }PD.dismiss();
                    }
                // After a valid price the dialog closes whether or not a post was made.
                dialog.dismiss();
                }

            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Posts the cutting assignment with the processor id as cut_emp_id. The verifier id is sent by
     * verifyCutting, which the success handler calls, so a failed cutting post sends no
     * verification.
     */
    private void addCutting(final String verifiercutemp_id, final String proc_cut_emp_id, final String cutting, final String price, final String emp, final String veri, final String part_id , final String task_id){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDCUTTING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:","addCutting"+response);
                        // Shows the raw reply text as a toast before anything else.
                        Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
                        // Called before parsing, so the verification is sent for every successful
                        // HTTP reply, whether or not it is JSON.
                        verifyCutting(verifiercutemp_id,proc_cut_emp_id, cutting, price, emp, veri,part_id,task_id);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        Log.e("Volleyresponse_error", error.toString());
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();

                param.put(TASK_ID, task_id);
                param.put("price", price);
                param.put(LINE_NAME, emp);
                param.put(SECTION, cutting);
                param.put("cut_emp_id",proc_cut_emp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDCUTTING);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Posts the verification half of a cutting assignment: the task key, the verifier's display
     * text as line_name and the verifier id as ver_emp_id.
     */
    private void verifyCutting(final String verifiercutemp_id, final String proc_cut_emp_id, final String cutting, final String price, final String emp, final String veri, final String part_id , final String task_id){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDCUTTINGVER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:","addCutting"+response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();

                param.put(TASK_ID, task_id);
                // veri is the verifier spinner's text that show_part_emp stored in same_verifier.
                param.put(LINE_NAME, veri);
                param.put("ver_emp_id", verifiercutemp_id);
                Log.e("Volleyparamaters:", param.toString()+URL_ADDCUTTINGVER);
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Opens a dialog with one spinner over list_size. On Add it stores the chosen text in
     * same_verifier and closes; while the dialog is open, the old value stays.
     */
    private void same_verif  (String verifier,final ArrayList<String> list_size){

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.same_verif);
        dialog.setTitle(verifier);
        Button btnAdd=dialog.findViewById(R.id.btn_signup);
        final Spinner spinner_verifier = dialog.findViewById(R.id.spinner_verifier);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_size);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_verifier.setAdapter(dataAdapter);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(spinner_verifier.getSelectedItem().toString()=="Select Verifier"){
                    Toast.makeText(getActivity(), "Select Verifier", Toast.LENGTH_LONG).show();
                }else {
                    dialog.dismiss();
                    same_verifier = spinner_verifier.getSelectedItem().toString();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


    }
    /**
     * Opens a dialog with one spinner over list_size. On Add it stores the chosen text in
     * same_employee and closes.
     */
    private void sameemp  (String employee,final ArrayList<String> list_size){

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.same_emp);
        dialog.setTitle(employee);
        Button btnAdd=dialog.findViewById(R.id.btn_signup);
        final Spinner spinner = dialog.findViewById(R.id.spinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_size);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinner.getSelectedItem().toString()=="Select Employee"){
                    Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                }else {
                    dialog.dismiss();
                    same_employee = spinner.getSelectedItem().toString();
                }

            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    // e: price visible, p: employee spinner visible, v: verifier spinner visible (0 hides the field)
    private void Show_emp(final int e , final int p, final int v, String size,final String s_size,final ArrayList<String> list_size,final ArrayList<String> list_size1){
        // Builds a dialog in which hidden fields take their values from same_price, same_employee
        // or same_verifier and visible fields are read from the dialog. Each successful Add
        // appends one entry to each of C_price, C_emp and C_veri, keeping the three aligned.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.cutting);
        dialog.setTitle(size);
        final Spinner spinner = dialog.findViewById(R.id.spinner);
        final Spinner spinner_verifier = dialog.findViewById(R.id.spinner_verifier);
        Button btnAdd=dialog.findViewById(R.id.btn_signup);
        final EditText E_price = dialog.findViewById(R.id.price);
        final TextInputLayout input_layout_price= dialog.findViewById(R.id.input_layout_price);


            // Added every time the dialog opens, whether or not Add is pressed later.
            C_size.add(s_size);
            if(e==0) {
                E_price.setVisibility(View.GONE);
            }
        if(p==0){
            spinner.setVisibility(View.GONE);
        }
        if(v==0){
            spinner_verifier.setVisibility(View.GONE);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_size);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spinner.setAdapter(dataAdapter);

        ArrayAdapter<String> dataAdapte = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_size1);
        // Drop down layout style - list view with radio button
        dataAdapte.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner_verifier.setAdapter(dataAdapte);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branches are tested in order and the first matching flag pair wins. With e,
                // p and v all 0 the first branch runs, so a verifier is still required even though
                // its spinner is hidden. A single & on booleans evaluates both sides but gives the
                // same result as &&.
                if(e==0 & p==0) {
                    if (spinner_verifier.getSelectedItem() == null || spinner_verifier.getSelectedItem().toString() == "Select Verifier") {
                        Toast.makeText(getActivity(), "Select Verifier", Toast.LENGTH_LONG).show();
                    } else {
                        C_price.add(same_price);
                        C_emp.add(same_employee);
                        C_veri.add(spinner_verifier.getSelectedItem().toString());
                        dialog.dismiss();
                    }
                }
                else if(e==0 & v==0) {
                    if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString() == "Select Employee") {
                        Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                    } else {
                        C_price.add(same_price);
                        C_emp.add(spinner.getSelectedItem().toString());
                        C_veri.add(same_verifier);
                        dialog.dismiss();
                    }
                }else if(p==0 & v==0) {
                        // Price only: the employee and verifier come from the same_ fields.
                        if (!validate_form(E_price, input_layout_price, "Enter price")){
                            return;
                        }

                        else {
                            C_price.add(E_price.getText().toString());
                            C_emp.add(same_employee);
                            C_veri.add(same_verifier);
                            dialog.dismiss();
                        }
                    }
                else if(e==0) {
                        if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString() == "Select Employee") {
                            Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                        } else if (spinner_verifier.getSelectedItem() == null || spinner_verifier.getSelectedItem().toString() == "Select Verifier") {
                            Toast.makeText(getActivity(), "Select Verifier", Toast.LENGTH_LONG).show();
                        } else {
                            C_price.add(same_price);
                            C_emp.add(spinner.getSelectedItem().toString());
                            C_veri.add(spinner_verifier.getSelectedItem().toString());
                            dialog.dismiss();
                        }
                    }
                else if(p==0) {
                        if (!validate_form(E_price, input_layout_price, "Enter price")){
                            return;
                        }

                        else {
                            if (spinner_verifier.getSelectedItem() == null || spinner_verifier.getSelectedItem().toString() == "Select Verifier") {
                                Toast.makeText(getActivity(), "Select Verifier", Toast.LENGTH_LONG).show();
                            } else {
                                // The adds come in a different order here, but each list still
                                // grows by one.
                                C_emp.add(same_employee);
                                C_price.add(E_price.getText().toString());
                                C_veri.add(spinner_verifier.getSelectedItem().toString());
                                dialog.dismiss();
                            }
                        }
                    }
                else if(v==0) {
                        if (!validate_form(E_price, input_layout_price, "Enter price")){
                            return;
                        }

                        else {
                            if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString() == "Select Employee") {
                                Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                            } else {
                                C_price.add(E_price.getText().toString());
                                C_emp.add(spinner.getSelectedItem().toString());
                                C_veri.add(same_verifier);
                                dialog.dismiss();
                            }
                        }
                    }
                else{
                        // All three fields are visible. The price is checked first, then the
                        // employee, then the verifier, with one toast at a time.
                        if (!validate_form(E_price, input_layout_price, "Enter price")){
                            return;
                        }
                        else {
                            if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString() == "Select Employee") {
                                Toast.makeText(getActivity(), "Select Employee", Toast.LENGTH_LONG).show();
                            } else if (spinner_verifier.getSelectedItem() == null || spinner_verifier.getSelectedItem().toString() == "Select Verifier") {
                                Toast.makeText(getActivity(), "Select Verifier", Toast.LENGTH_LONG).show();
                            } else {
                                C_price.add(E_price.getText().toString());
                                C_emp.add(spinner.getSelectedItem().toString());
                                C_veri.add(spinner_verifier.getSelectedItem().toString());
                                dialog.dismiss();
                            }
                        }
                    }
                }

        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks for one price. A valid Add stores it in same_price and closes the dialog.
     */
    private void sameprice  (String price){

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.same_price);
        dialog.setTitle(price);
        final EditText E_sameprice = dialog.findViewById(R.id.input_same_price);
        final TextInputLayout input_layout_same_price= dialog.findViewById(R.id.input_layout_same_price);

        Button btnAdd=dialog.findViewById(R.id.btn_signup);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validate_form(E_sameprice, input_layout_same_price, "Enter price")){
                    return;
                }
                else {
                    dialog.dismiss();
                    same_price = E_sameprice.getText().toString();}
                }

        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Returns true when the mobile or the Wi-Fi network is connected or connecting. The toast appears only when at least one of them is
     * DISCONNECTED. Section buttons call this and ignore the result, so for them the toast is the
     * only effect.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        NetworkInfo.State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // Check for network connections
        if (mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();

            return false;
        }
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();

        // onResume can run while no view exists; in that case no key listener is attached.
        if( getView() == null){
            return;
        }

        // The root view takes focus so that it receives key events, which the listener below
        // needs.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
                                   {
                                       @Override
                                       public boolean onKey(View v, int keyCode, KeyEvent event)
                                       {
                                           // Only the back key is handled, and only on release, so
                                           // one press opens one dialog. Returning true stops that
                                           // release from reaching other handlers.
                                           if( keyCode == KeyEvent.KEYCODE_BACK )
                                           {
                                               if(event.getAction() == KeyEvent.ACTION_UP) {
                                                   Log.e("exxdsd", "yy " + "section");
                                                   new AlertDialog.Builder(getActivity())
                                                           .setTitle("Really Exit?")
                                                           .setMessage("Are you sure you want to exit?")
                                                           .setNegativeButton(android.R.string.no, null)
                                                           .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                                               public void onClick(DialogInterface arg0, int arg1) {
                                                                       // Yes finishes the activity and starts Home in its
                                                                       // place.
                                                                       getActivity().finish();
                                                                       Intent in = new Intent(getContext(), Home.class);
                                                                       startActivity(in);
                                                                   }

                                                           }).create().show();
                                                   return true;
                                               }
                                           }
                                           return false;
                                       }
                                   }
        );
    }

    /**
     * Posts the task key with section 2, status 1 and table cutting to assign_newtask. A reply of
     * failure, in any letter case, shows a no-data toast. Any other reply is parsed and Home opens
     * even if parsing fails. Errors are only logged and leave the screen as it is.
     */
    private void assig_newtask(){
        PD = new ProgressDialog(getActivity());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse__data:",response);
                        if(response.equalsIgnoreCase("failure")){
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                Log.e("try", "try");
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Home opens after the parse attempt, so a reply that is not JSON
                            // still moves on.
                            Intent in = new Intent(getContext(),Home.class);
                            startActivity(in);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only logged: this request shows no error dialog.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put(SECTION, "2");
                param.put(STATUS, "1");
                param.put(TABLE, "cutting");
                param.put(TASK_KEY, task_key);
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };
        // Created from getActivity() here instead of getContext(); while the fragment is attached,
        // both give the host activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        requestQueue.add(stringRequest);
    }
    /**
     * Returns false and shows text as the field's error when the field is empty after trimming, so
     * a field of only spaces is refused. A valid field has its error display turned off.
     */
    private boolean validate_form(EditText e,TextInputLayout input_layout_e  ,String text ){
        if (e.getText().toString().trim().isEmpty()) {
            input_layout_e.setError(text);
            requestFocus(e);
            return false;
        } else {
            input_layout_e.setErrorEnabled(false);
        }
        return true;
    }
    private void requestFocus(View view){
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Fetches employees with an empty request body. It sorts each reply object into a name list
     * and an id list by emp_section and emp_designation, compared without case. The branches are
     * tested in order and the first match wins, and an object matching no branch is skipped. These
     * lists are only appended to, never emptied, in this code.
     */
    private void get_employee(){
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_EMPLOYEE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        // logLong writes the reply in 2000-character pieces; the next line logs
                        // the whole reply at once.
                        logLong("v", response);
                        Log.e("Volleyresponse_employee",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String  designation = obj.getString("emp_designation");
                                String  section = obj.getString("emp_section");
                                // A section of exactly pwt,singer with designation incharge,
                                // matched further down, puts one person into both the PWT and the
                                // singer verifier lists. Printing rows need the designation
                                // proccessor as written, while fusing rows need processor.
                                if(section.equalsIgnoreCase("cutting")&designation.equalsIgnoreCase("processor")){
                                    cutting_processor.add(obj.getString("emp_line_name"));
                                    cutting_processor_emp_id.add(obj.getString("emp_id"));
                                }else if(section.equalsIgnoreCase("verification")&designation.equalsIgnoreCase("verification")){
                                    cutting_verifier.add(obj.getString("emp_line_name"));
                                    cutting_verifier_emp_id.add(obj.getString("emp_id"));
                                }else if(section.equalsIgnoreCase("printing")&designation.equalsIgnoreCase("proccessor")) {
                                    printing_incharge.add(obj.getString("emp_line_name"));
                                    printing_incharge_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("pwt")&designation.equalsIgnoreCase("incharge")) {
                                    pwt_verifier.add(obj.getString("emp_line_name"));
                                    pwt_verifier_emp_id.add(obj.getString("emp_id"));
                                }else if(section.equalsIgnoreCase("singer")&designation.equalsIgnoreCase("incharge")) {
                                    singer_verifier.add(obj.getString("emp_line_name"));
                                    singer_verifier_emp_id.add(obj.getString("emp_id"));
                                }else if(section.equalsIgnoreCase("pwt")&designation.equalsIgnoreCase("incharge")) {
                                    pwt_processor.add(obj.getString("emp_line_name"));
                                    pwt_processor_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("singer")&designation.equalsIgnoreCase("incharge")) {
                                    singer_processor.add(obj.getString("emp_line_name"));
                                    singer_processor_emp_id.add(obj.getString("emp_id"));
                                }else if(section.equalsIgnoreCase("pwt,singer")&designation.equalsIgnoreCase("incharge")) {
                                    pwt_verifier.add(obj.getString("emp_line_name"));
                                    singer_verifier.add(obj.getString("emp_line_name"));
                                    pwt_verifier_emp_id.add(obj.getString("emp_id"));
                                    singer_verifier_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("checking")&designation.equalsIgnoreCase("incharge")) {
                                    checking_incharge.add(obj.getString("emp_line_name"));
                                    checking_incharge_emp_id.add(obj.getString("emp_id"));
                                }else  if(section.equalsIgnoreCase("iron_packing")&designation.equalsIgnoreCase("incharge")) {
                                    Iron_Packaging_incharge.add(obj.getString("emp_line_name"));
                                    Iron_Packaging_incharge_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("fusing")&designation.equalsIgnoreCase("processor")) {
                                    fusing_incharge.add(obj.getString("emp_line_name"));
                                    fusing_incharge_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("kaja_button")&designation.equalsIgnoreCase("incharge")) {
                                    kaja_incharge.add(obj.getString("emp_line_name"));
                                    kaja_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("Embroidery")&designation.equalsIgnoreCase("incharge")) {
                                    embroidery_incharge.add(obj.getString("emp_line_name"));
                                    embroidery_emp_id.add(obj.getString("emp_id"));
                                } else if(section.equalsIgnoreCase("HO")&designation.equalsIgnoreCase("HO")) {
                                    ho_incharge.add(obj.getString("emp_line_name"));
                                    ho_incharge_emp_id.add(obj.getString("emp_id"));
                                }
                            }
                            Log.e("Arraylist", "fusing_incharge"+String.valueOf(fusing_incharge.size()));
                            Log.e("Arraylist", "Iron_Packaging_incharge"+String.valueOf(Iron_Packaging_incharge.size()));
                            Log.e("Arraylist", "checking_incharge"+String.valueOf(checking_incharge.size()));
                            Log.e("Arraylist", "singer_processor"+String.valueOf(singer_processor.size()));
                            Log.e("Arraylist", "pwt_processor"+String.valueOf(pwt_processor.size()));
                            Log.e("Arraylist", "singer_verifier"+String.valueOf(singer_verifier.size()));
                            Log.e("Arraylist", "pwt_verifier"+String.valueOf(pwt_verifier.size()));
                            Log.e("Arraylist", "printing_incharge"+String.valueOf(printing_incharge.size()));
                            Log.e("Arraylist", "cutting_verifier"+String.valueOf(cutting_verifier.size()));
                            Log.e("Arraylist", "cutting_processor"+String.valueOf(cutting_processor.size()));
                            Log.e("Arraylist", "ho_incharge"+String.valueOf(ho_incharge.size()));
                            Log.e("Arraylist", "ho_emp_id"+String.valueOf(ho_emp_id.size()));
                            Log.e("Arraylist", "fusing_emp_id"+String.valueOf(fusing_emp_id.size()));
                            Log.e("Arraylist", "iron_emp_id"+String.valueOf(iron_emp_id.size()));
                            Log.e("Arraylist", "checking_emp_id"+String.valueOf(checking_emp_id.size()));
                            Log.e("Arraylist", "singer_emp_id"+String.valueOf(singer_emp_id.size()));
                            Log.e("Arraylist", "pwt_emp_id"+String.valueOf(pwt_emp_id.size()));
                            Log.e("Arraylist", "printing_emp_id"+String.valueOf(printing_emp_id.size()));
                            Log.e("Arraylist", "cutting_emp_id"+String.valueOf(cutting_emp_id.size()));

                        } catch (JSONException e) {
                            // A JSONException, for example from a missing key, ends the loop. Rows
                            // already sorted stay in their lists.
                            e.printStackTrace();
                            Log.e("Arraylist", "fusing_incharge"+String.valueOf(fusing_incharge.size()));
                            Log.e("Arraylist", "Iron_Packaging_incharge"+String.valueOf(Iron_Packaging_incharge.size()));
                            Log.e("Arraylist", "checking_incharge"+String.valueOf(checking_incharge.size()));
                            Log.e("Arraylist", "singer_processor"+String.valueOf(singer_processor.size()));
                            Log.e("Arraylist", "pwt_processor"+String.valueOf(pwt_processor.size()));
                            Log.e("Arraylist", "singer_verifier"+String.valueOf(singer_verifier.size()));
                            Log.e("Arraylist", "pwt_verifier"+String.valueOf(pwt_verifier.size()));
                            Log.e("Arraylist", "printing_incharge"+String.valueOf(printing_incharge.size()));
                            Log.e("Arraylist", "cutting_verifier"+String.valueOf(cutting_verifier.size()));
                            Log.e("Arraylist", "cutting_processor"+String.valueOf(cutting_processor.size()));
                            Log.e("Arraylist", "ho_emp_id"+String.valueOf(ho_emp_id.size()));
                            Log.e("Arraylist", "fusing_emp_id"+String.valueOf(fusing_emp_id.size()));
                            Log.e("Arraylist", "iron_emp_id"+String.valueOf(iron_emp_id.size()));
                            Log.e("Arraylist", "checking_emp_id"+String.valueOf(checking_emp_id.size()));
                            Log.e("Arraylist", "singer_emp_id"+String.valueOf(singer_emp_id.size()));
                            Log.e("Arraylist", "pwt_emp_id"+String.valueOf(pwt_emp_id.size()));
                            Log.e("Arraylist", "printing_emp_id"+String.valueOf(printing_emp_id.size()));
                            Log.e("Arraylist", "cutting_emp_id"+String.valueOf(cutting_emp_id.size()));
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The body is empty: no task key or filter is sent.
                HashMap<String, String> param = new HashMap<>();
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }

    /**
     * Posts one size row: its label, ratio and quantity, plus the task key. The size dialog's OK
     * calls this once per row.
     */
    private void addsize(final String size, final Integer ratio, final Integer quantity){
        Log.e("size",size);
        Log.e("ratio", String.valueOf(ratio));
        Log.e("quantity", String.valueOf(quantity));

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDSIZE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_size:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // String.valueOf turns a null Integer into the text null instead of throwing.
                param.put(SIZE, String.valueOf(size));
                param.put(RATIO, String.valueOf(ratio));
                param.put(SIZE_QTY, String.valueOf(quantity));
                param.put(TASK_KEY, task_key);
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }
    /**
     * Posts one part row: its name, colour and quantity, plus the task key. The part dialog's OK
     * calls this once per row.
     */
    private void addpart(final String part, final String color, final Integer quantity){

        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_ADDPART,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PD.dismiss();
                        Log.e("Volleyresponse_part:",response);
                        try {
                            Log.e("try", "try");
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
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
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setMessage(error.toString());
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put(PART, String.valueOf(part));
                param.put(COLOUR, String.valueOf(color));
                param.put(PART_QTY, String.valueOf(quantity));
                param.put(TASK_KEY, task_key);
                Log.e("Volleyparamaters:", param.toString());
                return param;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        //adding request to requestqueue
        requestQueue.add(stringRequest);
    }


    // Logs a long message in chunks of 2000 characters
    public static void logLong(String tag,String msg){
        // The pieces run from i*2000 to (i+1)*2000, cut at the end of msg. For example, 4500
        // characters log as 0-2000, 2000-4000 and 4000-4500. A length that is an exact multiple,
        // such as 4000, ends with one empty piece, and an empty message logs one empty line.
        int maxLogSize = 2000;
        for(int i = 0; i <= msg.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > msg.length() ? msg.length() : end;
            Log.e(tag, msg.substring(start, end));
        }
    }
    /**
     * Rounds by adding 0.5 and truncating, except when c + 0.5 is a whole number, where it returns
     * c truncated. So 2.4 gives 2, 2.6 gives 3, 3.0 gives 3, and 2.5 gives 2 because 2.5 + 0.5 is
     * exactly 3. In the size spread, an order of 5 at ratios 1 and 1 therefore gives 2 and 2.
     */
    public static int math(float c) {
        float value = c + 0.5f;
        int truncated = (int) value;
        if (truncated - value == 0) {
            return (int) c;
        } else {
            return (int) (c + 0.5f);
        }
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
