/*
 * Adapts four parallel string lists to a list view with the custom_other_show row layout; job_no
 * drives the row count, while each row leads with part name, then job number, kim_no and task_no.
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
public class CustomList_other_show extends ArrayAdapter<String> {
    private Activity context;
    private ArrayList<String> part_name;
    private ArrayList<String> kim_no;
    private ArrayList<String> job_no;
    private ArrayList<String> task_no;
    @SuppressLint("ValidFragment")
    public CustomList_other_show(Activity context, ArrayList<String> job_no, ArrayList<String> part_name, ArrayList<String> kim_no,ArrayList<String> task_no) {
        // The count follows job_no, but values are read from all four lists by position, so the
        // lists must stay aligned and at least as long as job_no.
        super(context,R.layout.custom_other_show, job_no);
        this.context = context;
        this.part_name = part_name;
        this.kim_no = kim_no;
        this.job_no = job_no;
        this.task_no = task_no;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.custom_other_show, null, true);
        TextView txtTitle = rowView.findViewById(R.id.textView1);
        TextView extratxt = rowView.findViewById(R.id.textView2);
        TextView extratxt1 = rowView.findViewById(R.id.textView3);
        TextView extratxt2 = rowView.findViewById(R.id.textView4);

        // The order differs from CustomList_cutting_show: textView1 gets part_name and textView2
        // gets job_no, so position 1 shows part_name.get(1) first.
        txtTitle.setText(part_name.get(position));
        extratxt.setText(job_no.get(position));
        extratxt1.setText(kim_no.get(position));
        extratxt2.setText(task_no.get(position));
        return rowView;

    }
}
