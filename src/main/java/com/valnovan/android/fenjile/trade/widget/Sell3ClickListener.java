/*
 * Forwards a click to TradeLayout.onClickSell3 with the clicked view; the butterknife base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Sell3ClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  Sell3ClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickSell3(view);
  }
}
