/*
 * Debounced click listener that sends the click to the navigation bar's onRightTwo handler,
 * passing the clicked view along unchanged.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FundStockDetailNavBarRightTwoListener extends DebouncingOnClickListener {
  final FundStockDetailNavBar$$ViewBinder viewBinder;
  final FundStockDetailNavBar target;

  FundStockDetailNavBarRightTwoListener(FundStockDetailNavBar$$ViewBinder viewBinder, FundStockDetailNavBar target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onRightTwo(p0);
  }
}
