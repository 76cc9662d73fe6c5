/*
 * Adapts two parallel lists into rows of the partlist layout. The size names go to ArrayAdapter,
 * whose count sets how many rows exist, and getView fills each row's size and ratio text from the
 * entries at the same position. The ratio list therefore needs at least as many entries as the
 * size list.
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

public class Partlistview extends ArrayAdapter<String>{

    TextView size,ratio,quantity;
    private Activity context;
    private ArrayList<String>size_a = new ArrayList<>();
    View listViewItem;
    private ArrayList<Integer>ratio_a = new ArrayList<>();
    private ArrayList<Integer> quantity_a = new ArrayList<>();
    @SuppressLint("ValidFragment")
    public Partlistview(Activity context, ArrayList<String> sizename, ArrayList<Integer> ratio) {
        super(context, R.layout.partlist, sizename);
        this.context = context;
        this.size_a = sizename;
        this.ratio_a = ratio;

    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        listViewItem = inflater.inflate(R.layout.partlist, null, true);
        size = listViewItem.findViewById(R.id.size);
        ratio = listViewItem.findViewById(R.id.ratio);
        // The ratio passes through String.valueOf because setText given a bare int would treat it
        // as a string resource id, not as text to show.
        ratio.setText(String.valueOf(ratio_a.get(position)));
        size.setText(size_a.get(position));
        return listViewItem;
    }
}
