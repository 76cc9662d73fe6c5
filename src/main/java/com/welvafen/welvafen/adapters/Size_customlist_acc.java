/*
 * Fills rows of the size_customlist_acc layout from parallel string lists, with the size list
 * passed to ArrayAdapter deciding how many rows exist. getView looks up the row's views and writes
 * the size and requirement entries found at the row's position.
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

public class Size_customlist_acc extends ArrayAdapter<String> {
    private ArrayList<String> size_array;
    private ArrayList<String> req_array;
    private ArrayList<String> quantity_array;
    private Activity context;

    @SuppressLint("ValidFragment")
    public Size_customlist_acc(Activity context, ArrayList<String> size_array, ArrayList<String> req_array, ArrayList<String> quantity_array) {
        super(context, R.layout.size_customlist_acc, size_array);
        this.context = context;
        this.size_array = size_array;
        this.req_array = req_array;
        this.quantity_array = quantity_array;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.size_customlist_acc, null, true);
        TextView size = listViewItem.findViewById(R.id.t_size);
        TextView req = listViewItem.findViewById(R.id.t_req);
        TextView quantity = listViewItem.findViewById(R.id.t_qnt);
        size.setText(size_array.get(position));
        // req_array is read at the same position as size_array, so it must have at least as many
        // entries or the later rows throw IndexOutOfBoundsException.
        req.setText(req_array.get(position));
        return listViewItem;
    }
}
