/*
 * Adapts five parallel lists about orders to a list view with the custom_task row layout; job_no
 * gives the row count, and each row shows order date, job number, kim_no and order quantity from
 * the same index.
 */
package com.welvafen.welvafen.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CustomList_task extends ArrayAdapter<String> {
    private Activity context;
    private ArrayList<String> task_key;
    private ArrayList<String> kim_no;
    private ArrayList<String> job_no;
    private ArrayList<String> order_date;
    private ArrayList<String> order_qty;
    @SuppressLint("ValidFragment")
    public CustomList_task(Activity context, ArrayList<String> job_no, ArrayList<String> task_key, ArrayList<String> kim_no, ArrayList<String> order_date, ArrayList<String> order_qty) {
        // order_date, kim_no and order_qty are read at each position that job_no counts, so each
        // must be at least as long as job_no.
        super(context,R.layout.custom_task, job_no);
        this.context = context;
        this.task_key = task_key;
        this.kim_no = kim_no;
        this.job_no = job_no;
        this.order_date = order_date;
        this.order_qty = order_qty;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new custom_task row with no parent.
        View rowView= inflater.inflate(R.layout.custom_task, null, true);
        TextView txtTitle = rowView.findViewById(R.id.textView1);
        TextView extratxt = rowView.findViewById(R.id.textView2);
        TextView extratxt1 = rowView.findViewById(R.id.textView3);
        TextView extratxt2 = rowView.findViewById(R.id.textView4);
        CardView card_view = rowView.findViewById(R.id.card_view);

        // textView1 holds the date rather than the job number: for position 0, textView1 to
        // textView4 show entry 0 of order_date, job_no, kim_no and order_qty.
        txtTitle.setText(order_date.get(position));
        extratxt.setText(job_no.get(position));
        extratxt1.setText(kim_no.get(position));
        extratxt2.setText(order_qty.get(position));
        return rowView;

    }
}
