/*
 * Debounced click handler that passes the clicked view to onClickQuantityQuarter. The half,
 * one-third and all handlers call the same method.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PurchaseRedemptionQuarterClickListener extends DebouncingOnClickListener {

  final PurchaseRedemptionActivity$$ViewBinder binder;
  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionQuarterClickListener(PurchaseRedemptionActivity$$ViewBinder binder,
      PurchaseRedemptionActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.onClickQuantityQuarter(p0);
  }
}
