/*
 * Holds the binder and the layout it was made for, but only the layout is used when a click
 * arrives. Repeated taps within the debounce window are dropped by the ButterKnife base class.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Forwards debounced clicks to {@link TradeLayout#onClickBuy5(View)}. */
class TradeLayoutBuy5ClickListener extends DebouncingOnClickListener {

  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  TradeLayoutBuy5ClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override public void doClick(View view) {
    layout.onClickBuy5(view);
  }

}
