/*
 * Collects the details of a new production job in a form, checks them, and posts them to a server
 * over Volley. onCreateView binds the views and sends the order-date and submit buttons to
 * onClick. The date picker writes the chosen date into the order-date field, and submit runs
 * submitForm. submitForm validates the fields in screen order, copies their text into the shared
 * string and int fields, checks connectivity and then calls neworder, whose getParams reads those
 * same fields. The back arrow, a confirmed hardware back and a successful send each finish the
 * activity and start Home.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.activitys.Home;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment itself is the click listener for the order-date and submit buttons; the back arrow
 * has its own anonymous listener.
 */
public class Production_new extends Fragment implements
        View.OnClickListener {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;
    /**
     * A new dialog replaces this one on each send, and both Volley listeners dismiss whatever
     * dialog the field holds when the reply arrives.
     */
    private ProgressDialog PD;
    Button button_order_date;
    /**
     * orderdate is filled by the date picker as year-month-day text, and validate_form then checks
     * it like the typed fields.
     */
    EditText input_km, input_style, input_colour, input_style_ref, input_job_no, orderdate, input_order_qty, input_shipment;
    Button section;
    Button ok;
    private static final String REGISTER_URL4 = "https://www.garment-orders.example/orders/newtask.php";
    /**
     * These constants are the POST field names that getParams sends, one per form value plus the
     * creator.
     */
    public static final String KIM_NO = "kim_no";
    public static final String STYLE = "style";
    public static final String COLOR = "colour";
    public static final String STYLE_REF = "style_ref";
    public static final String JOB_NO = "job_no";
    public static final String ORDER_DATE = "order_date";
    public static final String ORDER_QTY = "order_qty";
    public static final String SHIPMENT = "shipment";
    public static final String CREATOR = "creator";
    TextInputLayout input_layout_km;
    TextInputLayout input_layout_style;
    TextInputLayout input_layout_colour;
    TextInputLayout input_layout_style_ref;
    TextInputLayout input_layout_job_no;
    TextInputLayout input_layout_order_date;
    TextInputLayout input_layout_shipment;
    TextInputLayout input_layout_order_qty;
    private ImageView back;
    View rootView, linearLayout;
    /**
     * These hold today's date, reloaded each time the picker opens and used as its initial
     * selection; mMonth is 0-based, as Calendar returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * submitForm sets these only after every check passes, and getParams reads them later, so they
     * must be assigned before neworder queues the request.
     */
    String kim_no, style_ref, style, color, shipment, job_no, order_date, Task_id;
    /**
     * This stays 0 until a quantity parses, and getParams sends it as decimal text, so 1200 goes
     * out as "1200".
     */
    int order_quantity = 0;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard so the form opens without it covering the fields; getView() is
        // non-null here because onCreateView has already returned.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.production_new, container, false);
        // settext appends rows to this view by casting it to LinearLayout, so the info1 view in
        // the layout must be a LinearLayout.
        linearLayout = rootView.findViewById(R.id.info1);

        button_order_date = rootView.findViewById(R.id.button_order_date);
        section = rootView.findViewById(R.id.section);
        orderdate = rootView.findViewById(R.id.orderdate);
        input_km = rootView.findViewById(R.id.input_km);
        input_style = rootView.findViewById(R.id.input_style);
        input_colour = rootView.findViewById(R.id.input_colour);
        input_style_ref = rootView.findViewById(R.id.input_style_ref);
        input_job_no = rootView.findViewById(R.id.input_job_no);
        input_order_qty = rootView.findViewById(R.id.input_order_qty);
        input_shipment = rootView.findViewById(R.id.input_shipment);
        input_layout_order_qty = rootView.findViewById(R.id.input_layout_order_qty);
        input_layout_km = rootView.findViewById(R.id.input_layout_km);
        input_layout_style = rootView.findViewById(R.id.input_layout_style);
        input_layout_colour = rootView.findViewById(R.id.input_layout_colour);
        input_layout_style_ref = rootView.findViewById(R.id.input_layout_style_ref);
        input_layout_job_no = rootView.findViewById(R.id.input_layout_job_no);
        input_layout_order_date = rootView.findViewById(R.id.input_layout_order_date);
        input_layout_shipment = rootView.findViewById(R.id.input_layout_shipment);
        back = rootView.findViewById(R.id.register_prev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes the form and starts Home, so the arrow leaves the form rather than
                // returning to an earlier screen; confirmed hardware back does the same.
                getActivity().finish();
                Intent gotohome = new Intent(getContext(), Home.class);
                startActivity(gotohome);

            }
        });
        // Only these two buttons go through onClick, which tells them apart by identity.
        button_order_date.setOnClickListener(this);
        section.setOnClickListener(this);
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void settext(String size, String ratio) {
        TextView textview = new TextView(getActivity());
        textview.setText("Size : " + size + "     Ratio : " + ratio);
        textview.setTextSize(20);
        textview.setId(Integer.parseInt(size));
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.WRAP_CONTENT,
                AppBarLayout.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(params);
        ((LinearLayout) linearLayout).addView(textview);
    }

    @Override
    public void onClick(View v) {
        if (v == button_order_date) {
            // The picker opens on the current date each time it is shown.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),

                    new DatePickerDialog.OnDateSetListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker gives a 0-based month, so choosing the fifth of March
                            // passes 2 and 5 and writes "<year>-3-5", with no zero padding.
                            int mn = monthOfYear + 1;
                            orderdate.setText(year + "-"+ mn + "-" + dayOfMonth);

                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }
        if (v == section) {
            submitForm();
        }
    }

    /**
     * Checks stop at the first blank field, which shows its error and takes focus, so only one
     * message appears at a time. Fields that pass on the way have their earlier errors cleared.
     */
    private void submitForm() {

        if (!validate_form(input_km, input_layout_km, "Enter Kim No.")) {
            return;
        }
        if (!validate_form(input_style, input_layout_style, "Enter Style")) {
            return;
        }
        if (!validate_form(input_colour, input_layout_colour, "Enter Color")) {
            return;
        }
        if (!validate_form(input_style_ref, input_layout_style_ref, "Enter Style Reference")) {
            return;
        }
        if (!validate_form(input_job_no, input_layout_job_no, "Enter Job No.")) {
            return;
        }
        if (!validate_form(orderdate, input_layout_order_date, "Enter Order Date")) {
            return;
        }
        if (!validate_form(input_order_qty, input_layout_order_qty, "Enter Order Quantity")) {
            return;
        }
        if (!validate_form(input_shipment, input_layout_shipment, "Enter Shipment")) {
            return;
        }
        // Values are copied only after all blank checks pass, so a failed check leaves the
        // previous send's values in the fields.
        kim_no = input_km.getText().toString();
        style = input_style.getText().toString();
        color = input_colour.getText().toString();
        style_ref = input_style_ref.getText().toString();
        job_no = input_job_no.getText().toString();
        order_date = orderdate.getText().toString();
        // Integer.parseInt takes only an optional sign and digits; validate_form checks only for
        // blankness, so a quantity that is no int asks for the field again.
        try {
            order_quantity = Integer.parseInt(input_order_qty.getText().toString().trim());
        } catch (NumberFormatException e) {
            input_layout_order_qty.setError("Enter Order Quantity");
            requestFocus(input_order_qty);
            return;
        }
        shipment = input_shipment.getText().toString();
        // Without a connection nothing is sent, and the user may get a toast or no message at all,
        // depending on the network states.
        if (!checkInternetConnection()) {
            return;
        }

        neworder();
    }

    /**
     * Text that trims to empty, such as "   ", fails: the message goes on the layout, the field
     * takes focus and false is returned. On success the layout's error is disabled, which removes
     * any earlier message.
     */
    private boolean validate_form(EditText editText, TextInputLayout textInputlayout, String msg) {
        if (editText.getText().toString().trim().isEmpty()) {
            textInputlayout.setError(msg);
            requestFocus(editText);
            return false;
        } else {
            textInputlayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Only when focus really moves does this set the window to keep the soft keyboard visible, so
     * the user can type the correction at once.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Walks the view tree recursively and gives every view except text fields a touch listener
     * that hides the keyboard. Groups get the listener as well as their children. Returning false
     * lets the touch still reach the view's own handling.
     */
    protected void setupParent(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupParent(innerView);
            }
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of whichever view has focus in the
        // activity.
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Sends the new job. The progress dialog cannot be cancelled, so the form is blocked until the
     * success or error listener dismisses it.
     */
    private void neworder() {
        PD = new ProgressDialog(getContext());
        PD.setMessage("Loading.....");
        PD.setCancelable(false);
        PD.show();
        // Volley fills the POST body from getParams when it sends the request, not when the
        // request is built here.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL4,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ress) {
                        PD.dismiss();
                        Log.e("Volleyresponse_ress:", ress);
                        // Only the body "failed", in any letter case, counts as failure. "FAILED"
                        // keeps the form open with a retry toast, and any other body, even an
                        // empty one, counts as success.
                        if (ress.equalsIgnoreCase("failed")) {
                            Toast.makeText(getContext(), "Oops, please try again!", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "Job Created Successfully!", Toast.LENGTH_LONG).show();
                            getActivity().finish();
                            Intent gotohome = new Intent(getContext(), Home.class);
                            startActivity(gotohome);
                            getActivity().finish();
                        }
                        // The body is parsed as a JSON array only to log it; a body that is not an
                        // array just prints a stack trace and changes nothing.
                        try {
                            JSONArray obj = new JSONArray(ress);
                            Log.e("try", "try" + obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error only closes the dialog and logs. No toast
                        // appears, and the filled form stays for another try.
                        PD.dismiss();
                        Log.e("Volleyresponse_error", error.toString());
                    }
                })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KIM_NO, kim_no);
                params.put(STYLE, style);
                params.put(COLOR, color);
                params.put(STYLE_REF, style_ref);
                params.put(JOB_NO, job_no);
                params.put(ORDER_DATE, order_date);
                params.put(ORDER_QTY, String.valueOf(order_quantity));
                params.put(SHIPMENT, shipment);
                params.put(CREATOR, "demo_user");
                Log.e("Volleyparamaters:", params.toString());
                return params;

            }

        };
        // The queue is created on the first send and reused for later ones, so repeated submits
        // share one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true if the mobile or the Wi-Fi network is connecting or connected. The toast
     * appears only when neither is and at least one reports DISCONNECTED; other states return
     * false silently.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without this network type has no info for it.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // Check for network connections
        if ((mobile == NetworkInfo.State.CONNECTING) ||
                (mobile == NetworkInfo.State.CONNECTED) ||
                (wifi == NetworkInfo.State.CONNECTING) ||
                (wifi == NetworkInfo.State.CONNECTED)) {

            // Any connecting or connected state on either network is enough to send.
            return true;

        } else if (
                (mobile == NetworkInfo.State.DISCONNECTED) ||
                        (wifi == NetworkInfo.State.DISCONNECTED)) {

            Toast.makeText(getActivity(), "Please Connect Internet ", Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached when neither network is connecting, connected or DISCONNECTED, for example when
        // both lack info and read UNKNOWN; submit then does nothing visible.
        return false;
    }
    ///back button in fragment
    @Override
    public void onResume() {
        super.onResume();

        // onResume can run without a view, and then there is nothing to attach the key listener
        // to.
        if( getView() == null ){
            return;
        }

        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the key's ACTION_UP opens the dialog, so one press gives one dialog, not
                // one for down and one for up.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    Log.e("exxdsd", "yy section");
                    // No closes the dialog and leaves the form as it was, because its listener is
                    // null.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Really Exit?")
                            .setMessage("Are you sure you want to exit?")
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    getActivity().finish();
                                    Intent gotohome = new Intent(getContext(), Home.class);
                                    startActivity(gotohome);

                                }
                            }).create().show();

                    // Returning true consumes the back key, so the activity does not also handle
                    // it and close the screen without the prompt.
                    return true;
                }

                // Other keys are not consumed and pass on to normal handling.
                return false;
            }
        } );
    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestQueue is still null here if no job was ever sent from this screen.
        Utility.stopQueue(requestQueue);
    }
}
