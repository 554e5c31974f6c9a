/*
 * Forwards each click on its bound view to TradeLayout.onClickBuy1, passing the view along; the
 * debouncing base class drops rapid repeat taps first.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyOneAltClickListener extends DebouncingOnClickListener {
    final TradeLayout$$ViewBinder binder;
    final TradeLayout layout;

    BuyOneAltClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
        this.binder = binder;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        layout.onClickBuy1(view);
    }
}
