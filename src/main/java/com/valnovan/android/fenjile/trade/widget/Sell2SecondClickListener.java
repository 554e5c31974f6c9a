/*
 * Forwards a click to TradeLayout.onClickSell2, the same target as Sell2ClickListener; the
 * butterknife base class filters rapid repeat clicks.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Sell2SecondClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  Sell2SecondClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickSell2(view);
  }
}
