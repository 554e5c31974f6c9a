/*
 * Forwards each click on its bound view to TradeLayout.onClickSell1, passing the view along; the
 * debouncing base class drops rapid repeat taps first.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellOneAltClickListener extends DebouncingOnClickListener {
    final TradeLayout$$ViewBinder binder;
    final TradeLayout layout;

    SellOneAltClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
        this.binder = binder;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        layout.onClickSell1(view);
    }
}
