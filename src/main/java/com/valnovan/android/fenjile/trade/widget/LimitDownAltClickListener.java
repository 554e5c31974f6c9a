/*
 * Forwards a click to TradeLayout.onClickLimitDown, the same method LimitDownClickListener calls;
 * the butterknife base class filters rapid repeat clicks.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LimitDownAltClickListener extends DebouncingOnClickListener {
  final TradeLayout$$ViewBinder binder;
  final TradeLayout layout;

  LimitDownAltClickListener(TradeLayout$$ViewBinder binder, TradeLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickLimitDown(view);
  }
}
