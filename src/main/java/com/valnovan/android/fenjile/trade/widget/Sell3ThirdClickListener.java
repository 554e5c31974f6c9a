/*
 * Forwards a click to TradeLayout.onClickSell3, the same target as Sell3ClickListener; the
 * butterknife base class filters rapid repeat clicks.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Sell3ThirdClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  Sell3ThirdClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickSell3(view);
  }
}
