/*
 * Builds one row of the part_custom_list layout per size entry, showing size, requirement and
 * quantity text from three parallel lists at the row's position. The size list handed to
 * ArrayAdapter sets the row count, so the other two lists need at least as many entries, or
 * getView throws IndexOutOfBoundsException for the later rows.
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

public class Size_custom_list extends ArrayAdapter<String> {
        private ArrayList<String>size_array;
        private ArrayList<String>req_array;
        private ArrayList<String>quantity_array;
        private Activity context;
        @SuppressLint("ValidFragment")
        public  Size_custom_list(Activity context, ArrayList<String> size_array,ArrayList<String> req_array,ArrayList<String> quantity_array) {
            super(context, R.layout.part_custom_list, size_array);
            this.context=context;
            this.size_array = size_array;
            this.req_array = req_array;
            this.quantity_array = quantity_array;
    }
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater =  context.getLayoutInflater();
            // Each call inflates a fresh row; with a null root the attach flag has no effect and
            // the layout's own root view is returned.
            View listViewItem = inflater.inflate(R.layout.part_custom_list, null,true);
            TextView size = listViewItem.findViewById(R.id.t_size);
             TextView req = listViewItem.findViewById(R.id.t_req);
             TextView quantity = listViewItem.findViewById(R.id.t_qnt);
            size.setText(size_array.get(position));
            req.setText(req_array.get(position));
           quantity.setText(quantity_array.get(position));
        return listViewItem;
    }
}
