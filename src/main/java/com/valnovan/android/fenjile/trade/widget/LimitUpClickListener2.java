/*
 * Forwards each debounced click, with the clicked view, to TradeLayout.onClickLimitUp; the layout
 * itself decides what the limit-up action does.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LimitUpClickListener2 extends DebouncingOnClickListener {
    final TradeLayout$$ViewBinder binder;
    final TradeLayout layout;

    LimitUpClickListener2(TradeLayout$$ViewBinder binder, TradeLayout layout) {
        this.binder = binder;
        this.layout = layout;
    }

    @Override
    public void doClick(View view) {
        layout.onClickLimitUp(view);
    }
}
