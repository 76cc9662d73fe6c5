/*
 * Lists tasks fetched from a server and lets the user search them and open one. onCreateView
 * starts get_newtask, which posts status "3", parses the JSON array into nine parallel lists and
 * shows five of them through CustomList_task. Typing two or more characters posts the trimmed text
 * to the search endpoint in Search_task, which clears the lists and refills them, or shows the
 * empty-search layout when the server reports nothing. The isLoading flag and the search_values
 * field let the text watcher and the search reply work together so that only one search is in
 * flight at a time. Tapping a row replaces fragment_container with View_task built from that row's
 * values.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvafen.welvafen.R;
import com.welvafen.welvafen.adapters.Utility;
import com.welvafen.welvafen.activitys.Home;
import com.welvafen.welvafen.adapters.CustomList_task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Task_Accepted extends Fragment {
    /** One queue for all of this screen's requests. */
    RequestQueue requestQueue;

    public static final String KEY = "key";
    public static final String LINE_NAME = "line_name";
    public static final String SEARCH_KEY = "search_key";
    public static final String STATUS = "status";
    public static final String TABLE = "table";

    View rootView;

    EditText e_search;
    ListView listView;
    /**
     * Each request creates a new non-cancelable dialog here; the success and error listeners
     * dismiss it.
     */
    private ProgressDialog PD;
    /**
     * True while a search request is in flight; set by the text watcher or the search reply and
     * cleared when a search reply or error arrives.
     */
    boolean isLoading;
    String key;
    String search;
    RelativeLayout relativesearchpost;
    /**
     * Latest trimmed search text, updated in onTextChanged and compared in the search reply with
     * the text that was sent.
     */
    String search_values;


    /**
     * Parallel lists: each JSON object adds one entry to every list in the same order, so one
     * index selects one task across all nine.
     */
    ArrayList<String> task_key = new ArrayList<String>( );
    ArrayList<String> colour = new ArrayList<String>( );
    ArrayList<String> date = new ArrayList<String>( );
    ArrayList<String> job_no = new ArrayList<String>( );
    ArrayList<String> kim_no = new ArrayList<String>( );
    ArrayList<String> order_date = new ArrayList<String>( );
    ArrayList<String> order_qty = new ArrayList<String>( );
    ArrayList<String> style = new ArrayList<String>( );
    ArrayList<String> style_ref = new ArrayList<String>( );



    private static final String URL_GETDATA_CUTTING = "https://www.orders.example/app/show_employee.php";
    private static final String URL_GETDATA = "https://www.orders.example/app/get_newtask.php";
    private static final String URL_SEARCH = "https://www.orders.example/app/search.php";


    @SuppressLint("ValidFragment")
    public Task_Accepted() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( getView().getWindowToken(), 0 );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.task_assigned, container, false );

        relativesearchpost = rootView.findViewById( R.id.relativesearchpost );
        e_search = rootView.findViewById( R.id.e_search );
        e_search.addTextChangedListener( new TextWatcher() {

            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Needs at least two characters of the raw, untrimmed text. isLoading blocks a
                // second request while one is in flight. Text typed in the meantime is sent when
                // the response comes.
                if (len > 1 && !isLoading) {
                    isLoading = true;
                    Search_task( search_values );
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {



            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextWatcher calls onTextChanged before afterTextChanged, so the field holds the
                // newest trimmed text by the time afterTextChanged sends it.
                search_values = e_search.getText().toString().trim();

            }


        } );



        // Fires the first load each time the view is created; get_newtask adds to the lists as
        // they stand, and only Search_task clears them.
        get_newtask();
        return rootView;

    }


    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // The root view needs focus in touch mode to receive the back key through this listener.
        getView().setFocusableInTouchMode( true );
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on key release, and true consumes the event so the activity's default
                // back does not run as well.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    getActivity().finish();
                    Intent i = new Intent( getContext(), Home.class );
                    startActivity( i );

                    return true;
                }

                return false;
            }
        } );
    }



    /**
     * Posts status "3" to URL_GETDATA and, on a JSON array reply, fills the lists and sets up the
     * ListView and its click handler.
     */
    private void get_newtask() {

        PD = new ProgressDialog( getActivity() );
        PD.setMessage( "Loading....." );
        // Not cancelable, so the user cannot dismiss it before the reply or the error arrives.
        PD.setCancelable( false );
        PD.show();

        StringRequest stringRequest = new StringRequest( Request.Method.POST, URL_GETDATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        PD.dismiss();
                        Log.e( "responsecompleted:", response );

                        // On a "failure" reply nothing is parsed and no adapter is set, so the
                        // list stays empty.
                        if (response.equals( "failure" ) || response.equals( null )) {


                        } else {

                            try {
                                Log.e( "try", "try" );

                                // A reply that is not a JSON array, or an object without one of
                                // the nine keys, throws JSONException, which ends the loop; the
                                // adapter is still built from whatever the lists hold.
                                JSONArray s_array = new JSONArray( response );

                                for (int i = 0; i < s_array.length(); i++) {
                                    JSONObject pr = s_array.getJSONObject( i );

                                    task_key.add( pr.getString( "id" ) );
                                    colour.add( pr.getString( "colour" ) );
                                    date.add( pr.getString( "date" ) );
                                    job_no.add( pr.getString( "job_no" ) );
                                    kim_no.add( pr.getString( "kim_no" ) );
                                    order_date.add( pr.getString( "order_date" ) );
                                    order_qty.add( pr.getString( "order_qty" ) );
                                    style.add( pr.getString( "style" ) );
                                    style_ref.add( pr.getString( "style_ref" ) );
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The adapter gets only job_no, task_key, kim_no, order_date and
                            // order_qty; the other lists are read when a row is opened.
                            CustomList_task apidata = new CustomList_task( getActivity(), job_no,task_key
                                    ,kim_no,order_date,order_qty );

                            listView = rootView.findViewById( R.id.list_task );
                            listView.setAdapter( apidata );

                            listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                                    // position is the tapped row's index, used across the parallel
                                    // lists to pass that task's values to View_task.
                                    View_task home_frag = new View_task( job_no.get( position ),task_key.get( position ),kim_no.get( position )
                                            ,order_date.get( position ),colour.get( position ),order_qty.get( position ),style.get( position ),
                                            style_ref.get( position ));
                                    Bundle bundle = new Bundle( );
                                    // The key is the char 'e' joined to the string "dit", so the
                                    // arguments bundle holds "edit" under the key "edit".
                                    bundle.putString('e' + "dit", "edit");
                                    home_frag.setArguments(bundle);

                                    // No back stack entry is added, so the transaction cannot be
                                    // popped back to this list.
                                    getActivity().getSupportFragmentManager( ).beginTransaction( )
                                            .replace( R.id.fragment_container, home_frag )
                                            .commit( );





                                }
                            } );


                        }

                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PD.dismiss();
                Log.e( "Volleyresponse_error", error.toString() );

            }
        } ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>( );
                // getParams is read by Volley when it builds the POST body; this request sends
                // only the status.
                params.put( "status", "3");



                Log.e( "Volleyparamaters:", params.toString() + URL_GETDATA );
                return params;
            }
        };


        // The queue is made on first use and shared by both requests, so onDestroy has a single
        // queue to stop.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add( stringRequest );

    }




    /**
     * Posts the given text with status "3" to URL_SEARCH, replaces the list contents with the
     * result, and starts a follow-up search if the text changed while this one ran.
     */
    private void Search_task(final String search_values) {

        PD = new ProgressDialog( getActivity() );
        PD.setMessage( "Loading....." );
        PD.setCancelable( false );
        PD.show();

        StringRequest stringRequest = new StringRequest( Request.Method.POST, URL_SEARCH,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        PD.dismiss();
                        Log.e( "Volleyresponse__data:", response );

                        // The flag is cleared first so that the follow-up below, or the next
                        // keystroke, can start a new request.
                        isLoading = false;
                        // Text typed while this search ran is searched now.
                        if (e_search.getText().length() > 1 && !search_values.equals(Task_Accepted.this.search_values)) {
                            isLoading = true;
                            Search_task(Task_Accepted.this.search_values);
                        }

                        // Clearing all nine lists together keeps their indices aligned and makes
                        // each search replace the results instead of adding to them.
                        task_key.clear();
                        colour.clear();
                        date.clear();
                        job_no.clear();
                        kim_no.clear();
                        order_date.clear();
                        order_qty.clear();
                        style.clear();
                        style_ref.clear();

                        // the list is only looked up once the first load succeeded
                        if (listView == null) {
                            listView = rootView.findViewById( R.id.list_task );
                        }



                        // Both "failure" and the unknown-column error text are treated as no
                        // results: the lists stay empty, the empty-search layout shows and the
                        // list is hidden.
                        if (response.equals( "failure" )) {
                            relativesearchpost.setVisibility( View.VISIBLE );
                            listView.setVisibility( View.GONE );
                        } else if (response.contains("Error in Selecting Unknown column")){
                            relativesearchpost.setVisibility( View.VISIBLE );
                            listView.setVisibility( View.GONE );

                        }else

                        {
                            // Results found: the empty-search layout is hidden and the list is
                            // shown again in case an earlier search hid it.
                            relativesearchpost.setVisibility( View.GONE );
                            listView.setVisibility( View.VISIBLE );



                            try {
                                Log.e( "try", "try" );

                                JSONArray s_array = new JSONArray( response );

                                for (int i = 0; i < s_array.length(); i++) {
                                    JSONObject pr = s_array.getJSONObject( i );

                                    task_key.add( pr.getString( "id" ) );
                                    colour.add( pr.getString( "colour" ) );
                                    date.add( pr.getString( "date" ) );
                                    job_no.add( pr.getString( "job_no" ) );
                                    kim_no.add( pr.getString( "kim_no" ) );
                                    order_date.add( pr.getString( "order_date" ) );
                                    order_qty.add( pr.getString( "order_qty" ) );
                                    style.add( pr.getString( "style" ) );
                                    style_ref.add( pr.getString( "style_ref" ) );
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            CustomList_task apidata = new CustomList_task( getActivity(), job_no, task_key
                                    ,kim_no,order_date,order_qty );

                            // A new adapter is built over the refilled lists on every search
                            // reply.
                            listView.setAdapter( apidata );
                            listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                    // Unlike the handler set by the first load, this one sets no
                                    // arguments bundle on View_task.
                                    View_task home_frag = new View_task( job_no.get( position ),task_key.get( position ),kim_no.get( position )
                                            ,order_date.get( position ),colour.get( position ),order_qty.get( position ),style.get( position ),
                                            style_ref.get( position ));
                                    getActivity().getSupportFragmentManager( ).beginTransaction( )
                                            .replace( R.id.fragment_container, home_frag )
                                            .commit( );


                                }
                            } );



                        }

                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PD.dismiss();
                Log.e( "Volleyresponse_error", error.toString() );
                // Clearing the flag on error lets the next keystroke start a search again; without
                // it searching would stay blocked.
                isLoading = false;
            }
        } ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>( );
                // Sends the search_values parameter captured for this call, not the field, so the
                // body matches the text this request stands for.
                params.put( "search_key", search_values );
                params.put( "status", "3");





                Log.e( "Volleyparamaters:", params.toString() );
                return params;
            }
        };


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add( stringRequest );

    }

    /** Replies that come after the screen went are not delivered, and the queue's threads end. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.stopQueue(requestQueue);
    }
}
