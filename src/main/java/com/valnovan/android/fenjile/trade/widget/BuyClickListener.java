/*
 * Passes a debounced click on to the trade layout: the butterknife base class filters rapid repeat
 * taps, then calls doClick, which hands the view to onClickBuy5.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {
    final TradeLayout$$ViewBinder binder;
    final TradeLayout layout;

    BuyClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
        super();
        this.binder = binder;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        this.layout.onClickBuy5(view);
    }
}
