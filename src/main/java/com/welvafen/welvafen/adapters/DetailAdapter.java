/*
 * Fills a custom_list2 row for each position from the strings a subclass's cells returns, matched
 * to the three text views by index.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

import java.util.List;

/** Read-only rows of up to three cells (the size, part, front and back dialogs). */
abstract class DetailAdapter<T> extends ArrayAdapter<T> {
    private static final int[] CELLS = {R.id.textView1, R.id.textView2, R.id.textView3};

    DetailAdapter(Context context, List<T> items) {
        super(context, R.layout.custom_list2, items);
    }

    abstract String[] cells(T item);

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the passed-in view is not reused, so no text
        // from an earlier item carries over.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.custom_list2, parent, false);
        String[] cells = cells(getItem(position));
        // Cells past the end of the returned array are set to empty, so a shorter array leaves the
        // later text views blank and does not throw.
        for (int i = 0; i < CELLS.length; i++) {
            ((TextView) row.findViewById(CELLS[i])).setText(i < cells.length ? cells[i] : "");
        }
        return row;
    }
}
