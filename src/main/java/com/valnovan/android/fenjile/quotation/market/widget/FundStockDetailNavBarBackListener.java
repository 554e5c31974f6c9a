/*
 * Debounced click listener that sends a back-button click to the navigation bar's onBack, passing
 * the clicked view.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FundStockDetailNavBarBackListener extends DebouncingOnClickListener {
  final FundStockDetailNavBar$$ViewBinder viewBinder;
  final FundStockDetailNavBar target;

  FundStockDetailNavBarBackListener(FundStockDetailNavBar$$ViewBinder viewBinder, FundStockDetailNavBar target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onBack(p0);
  }
}
