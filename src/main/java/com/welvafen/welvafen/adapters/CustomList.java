/*
 * Adapts a String array to a list view: each row is inflated from the program_list layout, and its
 * one text view shows the array entry at that row's position.
 */
package com.welvafen.welvafen.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

public class CustomList extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] web;

    public CustomList(Activity context, String[] web) {
        super(context,R.layout.program_list, web);
        this.context = context;
        this.web = web;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call with no parent, so the returned view is unattached
        // and the list view adds it.
        View rowView= inflater.inflate(R.layout.program_list, null, true);
        TextView txtTitle = rowView.findViewById(R.id.textView1);

        txtTitle.setText(web[position]);
        return rowView;

    }
}
