/*
 * Shows a static checking screen whose only behaviour is leaving it: both the back image and the
 * hardware Back key finish the host activity and start Home.
 */
package com.welvafen.welvafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvafen.welvafen.R;
import com.welvafen.welvafen.activitys.Home;

public class Checking extends Fragment {
    View rootView;

    private ImageView back;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lay_checking, container, false);

        back=rootView.findViewById(R.id.register_prev);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity to close, so the fragment's context is still
                // valid for building and starting the Home intent on the next lines.
                getActivity().finish();
                Intent in = new Intent(getContext(), Home.class);
                startActivity(in);
            }
        });



        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();

        // getView is null when onCreateView returned no view, so there is nothing to attach the
        // key listener to.
        if (getView() == null) {
            return;
        }
        // The root view must be focusable in touch mode and hold focus, or key events never reach
        // its OnKeyListener and Back falls through to the activity's default handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release is consumed, so one press leaves once; the matching key
                // press returns false and is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    Intent in = new Intent(getContext(), Home.class);
                    startActivity(in);
                    return true;
                } else {
                    return false;
                }
            }
        });

    }


}
