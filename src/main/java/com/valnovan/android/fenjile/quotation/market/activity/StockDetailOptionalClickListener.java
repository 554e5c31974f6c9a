/*
 * Forwards debounced clicks to StockDetailActivity.onClick. The base class filters repeat clicks,
 * and the activity's shared handler decides what the clicked view does.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StockDetailOptionalClickListener extends DebouncingOnClickListener {
  final StockDetailActivity$$ViewBinder binder;
  final StockDetailActivity activity;

  StockDetailOptionalClickListener(StockDetailActivity$$ViewBinder binder, StockDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
