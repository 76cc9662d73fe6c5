package com.welvafen.welvafen.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvafen.welvafen.R;

import java.util.List;

/**
 * Rows of open balances with a quantity to type (bad_qt). Each position keeps its one row, so what
 * is typed stays while the list lays out again; Cutting_Accepted1.size_qty reads the rows back.
 */
abstract class BalanceAdapter<T> extends ArrayAdapter<T> {
    private final SparseArray<View> rows = new SparseArray<>();

    BalanceAdapter(Context context, List<T> items) {
        super(context, R.layout.custom_balance, items);
    }

    /** The size (or part), its balance, its id and its ratio. */
    abstract String[] cells(T item);

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = rows.get(position);
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.custom_balance, parent, false);
            String[] cells = cells(getItem(position));
            ((TextView) row.findViewById(R.id.t_size)).setText(cells[0]);
            ((TextView) row.findViewById(R.id.t_qty)).setText(cells[1]);
            ((TextView) row.findViewById(R.id.t_sizeid)).setText(cells[2]);
            ((TextView) row.findViewById(R.id.t_ratio)).setText(cells[3]);
            rows.put(position, row);
        }
        return row;
    }
}
