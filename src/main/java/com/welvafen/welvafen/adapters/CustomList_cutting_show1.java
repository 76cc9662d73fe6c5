/*
 * Shows the same four columns as CustomList_cutting_show with the same custom_cut_show layout, but
 * keeps its lists in package-private fields that other classes in this package can reach and
 * reassign.
 */
package com.welvafen.welvafen.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

import java.util.ArrayList;

public class CustomList_cutting_show1  extends ArrayAdapter<String> {

    Activity mcontext;
    ArrayList<String> mpart_name;
    ArrayList<String> mkim_no;
    ArrayList<String> mjob_no;
    ArrayList<String> mtask_no;

    @SuppressLint("ValidFragment")
    public CustomList_cutting_show1(Activity context, ArrayList<String> mjob_no, ArrayList<String> mpart_name, ArrayList<String> mkim_no, ArrayList<String> mtask_no) {
        // mjob_no sets the row count; reassigning the mjob_no field later does not change what the
        // superclass counts, because ArrayAdapter keeps the list it was given here.
        super(context,R.layout.custom_cut_show, mjob_no);
        this.mcontext = context;
        this.mpart_name = mpart_name;
        this.mkim_no = mkim_no;
        this.mjob_no = mjob_no;
        this.mtask_no = mtask_no;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = mcontext.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.custom_cut_show, null, true);
        TextView txtTitle = rowView.findViewById(R.id.textView1);
        TextView extratxt = rowView.findViewById(R.id.textView2);
        TextView extratxt1 = rowView.findViewById(R.id.textView3);
        TextView extratxt2 = rowView.findViewById(R.id.textView4);

        // Each position reads all four lists at the same index, so mpart_name, mkim_no and
        // mtask_no must be at least as long as mjob_no.
        txtTitle.setText(mjob_no.get(position));
        extratxt.setText(mpart_name.get(position));
        extratxt1.setText(mkim_no.get(position));
        extratxt2.setText(mtask_no.get(position));
        return rowView;

    }
}
