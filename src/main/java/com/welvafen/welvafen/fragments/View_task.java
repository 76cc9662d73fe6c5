/*
 * Shows one production task's eight values in read-only text fields and sends the user on to the
 * next screen. The values arrive through the constructor, are saved as one ordered array and read
 * back in onCreate, so onCreateView, which runs after onCreate, fills the text views from
 * whichever source applies. The "edit" argument chooses between the Assign button, which replaces
 * this fragment with Production_section, and the Edit, Delete and Close buttons, where Edit
 * replaces it with Production_edit. Both next screens receive the same eight values in the same
 * order. The back arrow and the hardware back key both finish the activity and start Home.
 */
package com.welvafen.welvafen.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvafen.welvafen.R;
import com.welvafen.welvafen.activitys.Home;

/**
 * Shows one task's values as read-only text. The "edit" argument decides which action buttons
 * appear. The values come in through the constructor rather than arguments, which is why
 * ValidFragment is suppressed.
 */
@SuppressLint("ValidFragment")
public class View_task extends Fragment {
    /**
     * The arrow image at the top of the layout; its click leaves this screen the same way the
     * hardware back key does.
     */
    private ImageView back;
    Button assign, edit, close, delete;
    View rootView;
    /**
     * Set by the value constructor, or restored from saved state after recreation, and passed
     * unchanged to Production_section or Production_edit.
     */
    String job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref;
    TextView e_style, e_job_no, e_task_key, e_kim_no, e_order_date, e_colour, e_order_qty, e_style_ref;

    /**
     * Used when the system recreates the fragment; the fields stay null until onCreate copies them
     * from the saved "values" array.
     */
    public View_task() {
    }

    @SuppressLint("ValidFragment")
    public View_task(String job_no, String task_key, String kim_no, String order_date, String colour, String order_qty, String style, String style_ref) {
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
        // The array's order fixes the indexes onCreate reads: job_no at 0 through style_ref at 7,
        // so a value added or moved here must be moved there too.
        outState.putStringArray("values", new String[]{job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, and the constructor's values are kept; after
        // a rotation the saved array overwrites the null fields of the instance made by the empty
        // constructor.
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
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView has returned, so getView() gives the inflated
        // layout whose window token closes the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds it to the
        // container itself.
        rootView = inflater.inflate(
                R.layout.production_task, container, false);
        back = rootView.findViewById(R.id.register_prev);
        e_job_no = rootView.findViewById(R.id.e_job_no);
        e_task_key = rootView.findViewById(R.id.e_task_key);
        e_kim_no = rootView.findViewById(R.id.e_kim_no);
        e_order_date = rootView.findViewById(R.id.e_order_date);
        e_colour = rootView.findViewById(R.id.e_colour);
        e_order_qty = rootView.findViewById(R.id.e_order_qty);
        e_style = rootView.findViewById(R.id.e_style);
        e_style_ref = rootView.findViewById(R.id.e_style_ref);
        assign = rootView.findViewById(R.id.assign);
        edit = rootView.findViewById(R.id.edit);
        close = rootView.findViewById(R.id.close);
        delete = rootView.findViewById(R.id.delete);


        // Without arguments the buttons keep the layout's default visibility. When a bundle is
        // present it must carry an "edit" string. "edit" shows edit, delete and close; "new" shows
        // only assign; any other value changes nothing.
        Bundle bundle = this.getArguments();
        if (bundle != null) {

            String mode = bundle.getString("edit");
            // The mode is logged at error level with a "mode" prefix, so a null mode shows as
            // "modenull".
            Log.e("mode", "mode" + mode);

            // For example, arguments holding edit="edit" hide Assign and show Edit, Delete and
            // Close, while edit="new" does the reverse.
            if (mode.equals("edit")) {
                assign.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            } else if (mode.equals("new")) {
                assign.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }

        }
        // Close and delete only show a toast.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Close is Disabled", Toast.LENGTH_SHORT).show();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Delete is Disabled", Toast.LENGTH_SHORT).show();
            }
        });
        // The text views are filled only after onCreate has run, so a recreated fragment shows the
        // restored values rather than nulls.
        e_job_no.setText(job_no);
        e_task_key.setText(task_key);
        e_kim_no.setText(kim_no);
        e_order_date.setText(order_date);
        e_colour.setText(colour);
        e_order_qty.setText(order_qty);
        e_style.setText(style);
        e_style_ref.setText(style_ref);
        assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this fragment without adding it to the back stack, so back does not
                // return here.
                Fragment newFragment = new Production_section(job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref);
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, newFragment)
                        .commit();

            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eight values are logged run together with no separator before the edit
                // screen opens.
                Log.e("job_no", job_no + task_key + kim_no + order_date + colour + order_qty + style + style_ref);
                // Like Assign, this replaces the fragment without a back stack entry.
                Fragment newFragment = new Production_edit(job_no, task_key, kim_no, order_date, colour, order_qty, style, style_ref);
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, newFragment)
                        .commit();

            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finishing first removes this activity, so pressing back on the new Home does not
                // return here; the fragment is still attached at this point, so getContext still
                // gives the activity.
                getActivity().finish();
                Intent gotohome = new Intent(getContext(), Home.class);
                startActivity(gotohome);

            }
        });
        return rootView;
    }

    ///back button in fragment
    @Override
    public void onResume() {
        super.onResume();

        // With no view there is nothing to attach the key listener to.
        if (getView() == null) {
            return;
        }

        // The root view must hold focus for the back key to reach this listener.
        getView().setFocusableInTouchMode(true);
        // The key listener is set again on each resume, replacing the previous one.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Unlike Production_new, back goes straight to Home without asking first.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the key's release is handled and consumed; the press returns false and
                    // passes on unhandled.
                    getActivity().finish();
                    Intent gotohome = new Intent(getContext(), Home.class);
                    startActivity(gotohome);

                    return true;
                }

                return false;
            }
        });
    }
}
