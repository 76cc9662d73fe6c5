/*
 * Displays the eight text values of one finished task in the lay_pwt_completed layout, the same
 * screen as Pwt_completed, except that leaving it goes to Home. The values are passed to the
 * constructor, saved to the bundle in onSaveInstanceState and restored in onCreate, so a fragment
 * the system rebuilds still has them when onCreateView fills the TextViews. The back arrow and the
 * hardware back key both finish the host activity and start Home.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvafen.welvafen.R;
import com.welvafen.welvafen.activitys.Home;

@SuppressLint("ValidFragment")
public class Pwt_completed_show extends Fragment {

View rootView;
    private ImageView back;
    TextView name,price,part,qty,job_no,kimno,task_no,verifier;
    /**
     * Set by the constructor or restored in onCreate, then shown by onCreateView.
     */
    String taskNumber,nameValue,jobNumber,priceValue,partValue,qtyValue,kimNumber,verifierValue;

    /**
     * Used when the system rebuilds the fragment; the fields stay null until onCreate reads them
     * from the saved bundle.
     */
    public Pwt_completed_show() {
    }

    /**
     * Argument order (task, kimno, name, verifier, job_no, price, part, qty) is not the field
     * order, so callers must keep to it.
     */
    @SuppressLint("ValidFragment")
   public Pwt_completed_show(String taskNumber, String kimno, String name, String verifier, String job_no, String price, String part, String qty){

    this.taskNumber=taskNumber;
    this.nameValue=name;
    this.jobNumber=job_no;
    this.priceValue=price;
    this.partValue=part;
    this.qtyValue=qty;
    this.kimNumber=kimno;
    this.verifierValue=verifier;

    }

    /** Keeps the constructor's values for the instance the system creates again after a rotation or a restart. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order in this array is the one onCreate relies on by index, from 0 for the task
        // number to 7 for the verifier.
        outState.putStringArray("values", new String[]{taskNumber, nameValue, jobNumber, priceValue, partValue, qtyValue, kimNumber, verifierValue});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, when the constructor has already set the fields.
        if (savedInstanceState != null) {
            String[] values = savedInstanceState.getStringArray("values");
            taskNumber = values[0];
            nameValue = values[1];
            jobNumber = values[2];
            priceValue = values[3];
            partValue = values[4];
            qtyValue = values[5];
            kimNumber = values[6];
            verifierValue = values[7];
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState );
           // Hides the soft keyboard, using the window token of the view that onCreateView created
           // earlier.
           InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
       }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.lay_pwt_completed, container, false);



        back = rootView.findViewById(R.id.register_prev);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the host activity and launches Home as a new activity.
                getActivity().finish();
                Intent i = new Intent( getContext(), Home.class  );
                startActivity( i );

            }
        } );

name=rootView.findViewById(R.id.name);
        price=rootView.findViewById(R.id.price);
        part=rootView.findViewById(R.id.part);
        qty=rootView.findViewById(R.id.qty);
        job_no=rootView.findViewById(R.id.job_no);
        verifier=rootView.findViewById(R.id.verifier);
        kimno=rootView.findViewById(R.id.kim_no);
        task_no=rootView.findViewById(R.id.task_no);



        task_no.setText(taskNumber);
        name.setText(nameValue);
        job_no.setText(jobNumber);
        price.setText(priceValue);
        part.setText(partValue);
        qty.setText(qtyValue);
        kimno.setText(kimNumber);
        verifier.setText(verifierValue);


        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // Without focus in touch mode the root view would not receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of the back key counts; returning true consumes it so the
                // activity does not also handle back.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    getActivity().finish();
                    Intent i = new Intent( getContext(), Home.class  );
                    startActivity( i );

                    return true;
                }

                return false;
            }
        });
    }

}
