/*
 * Lists Front items in DetailAdapter rows: name, colour and quantity fill the first, second and
 * third cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Front;

import java.util.List;

public class CustomAdapterFront extends DetailAdapter<Front> {
    public CustomAdapterFront(Context context, List<Front> fronts) {
        super(context, fronts);
    }

    @Override
    String[] cells(Front s) {
        return new String[]{s.getFrontName(), s.getFrontColour(), s.getFrontQty()};
    }
}
