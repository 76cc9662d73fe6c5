/*
 * Lists Size items in DetailAdapter rows: the size, ratio and quantity fill the first, second and
 * third cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Size;

import java.util.List;

public class CustomAdapterSize extends DetailAdapter<Size> {
    public CustomAdapterSize(Context context, List<Size> sizes) {
        super(context, sizes);
    }

    @Override
    String[] cells(Size s) {
        return new String[]{s.getSizeSize(), s.getSizeRatio(), s.getSizeQty()};
    }
}
