/*
 * Lists Part items in DetailAdapter rows: name, colour and quantity fill the first, second and
 * third cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Part;

import java.util.List;

public class CustomAdapterPart extends DetailAdapter<Part> {
    public CustomAdapterPart(Context context, List<Part> parts) {
        super(context, parts);
    }

    @Override
    String[] cells(Part s) {
        return new String[]{s.getPartName(), s.getPartColour(), s.getPartQty()};
    }
}
