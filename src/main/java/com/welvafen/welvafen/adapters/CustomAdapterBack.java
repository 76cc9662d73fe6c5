/*
 * Lists Back items in DetailAdapter rows: name, colour and quantity fill the first, second and
 * third cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Back;

import java.util.List;

public class CustomAdapterBack extends DetailAdapter<Back> {
    public CustomAdapterBack(Context context, List<Back> backs) {
        super(context, backs);
    }

    @Override
    String[] cells(Back s) {
        return new String[]{s.getBackName(), s.getBackColour(), s.getBackQty()};
    }
}
