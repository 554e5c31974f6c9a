/*
 * Click listener that hands the clicked view to TradeLayout.onClickBuy3; because it extends the
 * debouncing base class, taps in quick succession are dropped.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyThreeBinderClickListener extends DebouncingOnClickListener {
    final TradeLayout$$ViewBinder binder;
    final TradeLayout layout;

    BuyThreeBinderClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
        this.binder = binder;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        layout.onClickBuy3(view);
    }
}
