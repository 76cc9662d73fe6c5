/*
 * Feeds Partbalance items to BalanceAdapter: size, balance, id and ratio fill the t_size, t_qty,
 * t_sizeid and t_ratio cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Partbalance;

import java.util.List;

public class CustomAdapterPart_new extends BalanceAdapter<Partbalance> {
    public CustomAdapterPart_new(Context context, List<Partbalance> balances) {
        super(context, balances);
    }

    @Override
    String[] cells(Partbalance s) {
        return new String[]{s.getPartSize(), s.getPartBal(), s.getPartId(), s.getPartRatio()};
    }
}
