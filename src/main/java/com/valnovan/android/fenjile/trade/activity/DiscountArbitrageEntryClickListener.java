/*
 * Debounced click handler that passes the clicked view to the discount arbitrage entry activity's
 * onClick. Of its two stored references, only the activity is used when a click arrives.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscountArbitrageEntryClickListener extends DebouncingOnClickListener {

  final DiscountArbitrageEntryActivity$$ViewBinder binder;
  final DiscountArbitrageEntryActivity activity;

  DiscountArbitrageEntryClickListener(DiscountArbitrageEntryActivity$$ViewBinder binder, DiscountArbitrageEntryActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
