/*
 * Forwards a click to TradeLayout.onClickQuantitySelector, the same method as the other quantity
 * selector listeners; the clicked view is passed through unchanged.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuantitySelectorFourthClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  QuantitySelectorFourthClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickQuantitySelector(view);
  }
}
