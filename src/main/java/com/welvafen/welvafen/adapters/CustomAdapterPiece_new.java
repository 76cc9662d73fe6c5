/*
 * Feeds Piecebalance items to BalanceAdapter: size, balance, id and ratio fill the t_size, t_qty,
 * t_sizeid and t_ratio cells, in that order.
 */
package com.welvafen.welvafen.adapters;

import android.content.Context;

import com.welvafen.welvafen.models.Piecebalance;

import java.util.List;

public class CustomAdapterPiece_new extends BalanceAdapter<Piecebalance> {
    public CustomAdapterPiece_new(Context context, List<Piecebalance> balances) {
        super(context, balances);
    }

    @Override
    String[] cells(Piecebalance s) {
        return new String[]{s.getPieceSize(), s.getPieceBal(), s.getPieceId(), s.getPieceRatio()};
    }
}
