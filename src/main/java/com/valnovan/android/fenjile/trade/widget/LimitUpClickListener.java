/*
 * Forwards a click to TradeLayout.onClickLimitUp with the clicked view; the butterknife base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LimitUpClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  LimitUpClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickLimitUp(view);
  }
}
