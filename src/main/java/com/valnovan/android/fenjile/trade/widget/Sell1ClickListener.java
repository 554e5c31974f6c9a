/*
 * Forwards a click to TradeLayout.onClickSell1 with the clicked view; the butterknife base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Sell1ClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  Sell1ClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickSell1(view);
  }
}
