/*
 * Forwards a click to TradeLayout.onClickQuantitySelector and passes the clicked view through
 * unchanged; the butterknife base class filters rapid repeat clicks.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuantitySelectorClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  QuantitySelectorClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickQuantitySelector(view);
  }
}
