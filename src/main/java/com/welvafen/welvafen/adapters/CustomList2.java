/*
 * Adapts four parallel string lists to a list view, one row per entry of the id list given to the
 * superclass; each row from the custom_list2 layout shows name, colour and quantity taken at the
 * same index.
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

@SuppressLint("ValidFragment")
public class CustomList2 extends ArrayAdapter<String> {
    private Activity context;
    private ArrayList<String> part_name;
    private ArrayList<String> part_id;
    private ArrayList<String> part_qty;
    private ArrayList<String> part_colour;

    @SuppressLint("ValidFragment")
    public CustomList2(Activity context, ArrayList<String> part_id, ArrayList<String> part_name, ArrayList<String> part_colour, ArrayList<String> part_qty) {
        // Row count is the size of part_id; part_name, part_colour and part_qty are read at the
        // same index, so each must be at least that long.
        super(context, R.layout.custom_list2, part_id);
        this.context = context;
        this.part_name = part_name;
        this.part_colour = part_colour;
        this.part_qty = part_qty;
        this.part_id = part_id;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated for every position with no parent, and its three text views are
        // looked up on it.
        View rowView = inflater.inflate(R.layout.custom_list2, null, true);
        TextView txtTitle = rowView.findViewById(R.id.textView1);
        TextView extratxt = rowView.findViewById(R.id.textView2);
        TextView extratxt1 = rowView.findViewById(R.id.textView3);

        txtTitle.setText(part_name.get(position));
        extratxt.setText(part_colour.get(position));
        extratxt1.setText(part_qty.get(position));
        return rowView;

    }
}
