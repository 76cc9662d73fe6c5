/*
 * Adapts a size list and two integer lists to a list view with the customlist_size layout; each
 * row shows a size with its ratio and quantity, the integers turned into text.
 */
package com.welvafen.welvafen.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CustomList_size extends ArrayAdapter<String> {
    /**
     * These view fields are overwritten on each getView call, so they refer only to the most
     * recently built row.
     */
    TextView size;
    TextView ratio;
    TextView quantity;
    View listViewItem;
    private ArrayList<String> size_a = new ArrayList<>();
    private ArrayList<Integer> ratio_a = new ArrayList<>();
    private ArrayList<Integer> quantity_a = new ArrayList<>();
    private Activity context;

    @SuppressLint("ValidFragment")
    public CustomList_size(Activity context, ArrayList<String> size_a, ArrayList<Integer> ratio_a, ArrayList<Integer> quantity_a) {
        // The row count is the length of size_a; ratio_a and quantity_a are indexed alongside it.
        super(context,R.layout.customlist_size, size_a);
        this.context = context;
        this.size_a = size_a;
        this.ratio_a = ratio_a;
        this.quantity_a = quantity_a;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        listViewItem = context.getLayoutInflater().inflate(R.layout.customlist_size, null, true);
        size = listViewItem.findViewById(R.id.size);
        ratio = listViewItem.findViewById(R.id.ratio);
        quantity = listViewItem.findViewById(R.id.quantity);
        // String.valueOf is needed because passing the Integer would unbox to setText(int), which
        // treats it as a string resource id; a ratio of 2 shows as "2".
        ratio.setText(String.valueOf(ratio_a.get(position)));
        size.setText(size_a.get(position));
        quantity.setText(String.valueOf(quantity_a.get(position)));
        return listViewItem;
    }
}
