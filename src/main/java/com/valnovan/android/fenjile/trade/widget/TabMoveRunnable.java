/*
 * When run, moves mTradeMainTab from the given group into mTradeMainTabHolder. The removal must
 * come first, because addView rejects a child that still has a parent.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.ViewGroup;

class TabMoveRunnable implements Runnable {

    final TradeMainHeader header;
    final ViewGroup group;

    TabMoveRunnable(TradeMainHeader header, ViewGroup group) {
        this.header = header;
        this.group = group;
    }

    @Override
    public void run() {
        group.removeView(header.mTradeMainTab);
        header.mTradeMainTabHolder.addView(header.mTradeMainTab);
    }
}
