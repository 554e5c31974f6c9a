/*
 * Debounced click handler that passes the clicked view to the activity's onRedemption.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PurchaseRedemptionRedeemClickListener extends DebouncingOnClickListener {

  final PurchaseRedemptionActivity$$ViewBinder binder;
  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionRedeemClickListener(PurchaseRedemptionActivity$$ViewBinder binder,
      PurchaseRedemptionActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.onRedemption(p0);
  }
}
