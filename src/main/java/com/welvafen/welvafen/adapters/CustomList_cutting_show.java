/*
 * Adapts four parallel string lists to a list view using the custom_cut_show row layout; the job
 * number list drives the row count, and each row shows job number, part name, kim_no and task_no
 * at one index.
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
public class CustomList_cutting_show extends ArrayAdapter<String> {
    private Activity context;
    private ArrayList<String> part_name;
    private ArrayList<String> kim_no;
    private ArrayList<String> job_no;
    private ArrayList<String> task_no;
    @SuppressLint("ValidFragment")
    public CustomList_cutting_show(Activity context, ArrayList<String> job_no, ArrayList<String> part_name, ArrayList<String> kim_no,ArrayList<String> task_no) {
        // job_no is the backing list, so its size sets the count; the other three lists must grow
        // with it, index for index.
        super(context,R.layout.custom_cut_show, job_no);
        this.context = context;
        this.part_name = part_name;
        this.kim_no = kim_no;
        this.job_no = job_no;
        this.task_no = task_no;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.custom_cut_show, null, true);
        TextView txtTitle = rowView.findViewById(R.id.textView1);
        TextView extratxt = rowView.findViewById(R.id.textView2);
        TextView extratxt1 = rowView.findViewById(R.id.textView3);
        TextView extratxt2 = rowView.findViewById(R.id.textView4);

        // For position 0, textView1 to textView4 get entry 0 of job_no, part_name, kim_no and
        // task_no, in that order.
        txtTitle.setText(job_no.get(position));
        extratxt.setText(part_name.get(position));
        extratxt1.setText(kim_no.get(position));
        extratxt2.setText(task_no.get(position));
        return rowView;

    }
}
