/*
 * Feeds Sizebalance items to BalanceAdapter: size, balance, id and ratio fill the t_size, t_qty,
 * t_sizeid and t_ratio cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Sizebalance;

import java.util.List;

public class CustomAdapterSize_new extends BalanceAdapter<Sizebalance> {
    public CustomAdapterSize_new(Context context, List<Sizebalance> balances) {
        super(context, balances);
    }

    @Override
    String[] cells(Sizebalance s) {
        return new String[]{s.getSizeSize(), s.getSizeBal(), s.getSizeId(), s.getSizeRatio()};
    }
}
