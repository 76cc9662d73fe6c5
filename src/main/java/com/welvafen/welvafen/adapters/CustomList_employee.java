/*
 * Adapts three parallel employee lists to a list view: the name list gives the row count, and each
 * custom_emp row shows name, designation and section read at the same index.
 */
package com.welvafen.welvafen.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

import java.util.ArrayList;

public  class CustomList_employee extends ArrayAdapter<String> {
    private Activity context;
    private ArrayList<String> emp_name;
    private ArrayList<String> emp_designation;
    private ArrayList<String> emp_section;

    public CustomList_employee(Activity context, ArrayList<String> emp_name, ArrayList<String> emp_designation, ArrayList<String> emp_section) {
        // Here the name list itself is the backing list, so its size sets how many rows appear.
        super(context,R.layout.custom_emp, emp_name);
        this.context = context;
        this.emp_name = emp_name;
        this.emp_designation = emp_designation;
        this.emp_section = emp_section;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.custom_emp, null, true);
        TextView txtTitle = rowView.findViewById(R.id.name);
        TextView des = rowView.findViewById(R.id.des);
        TextView sec = rowView.findViewById(R.id.section);

        // Designation and section lists shorter than the name list make this throw
        // IndexOutOfBoundsException for the extra rows.
        txtTitle.setText(emp_name.get(position));
        des.setText(emp_designation.get(position));
        sec.setText(emp_section.get(position));
        return rowView;

    }
}
