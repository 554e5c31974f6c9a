/*
 * Click listener that hands the clicked view to TradeLayout.onClickSell1; because it extends the
 * debouncing base class, taps in quick succession are dropped.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellOneBinderClickListener extends DebouncingOnClickListener {
    final TradeLayout$$ViewBinder binder;
    final TradeLayout layout;

    SellOneBinderClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
        this.binder = binder;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        layout.onClickSell1(view);
    }
}
