/*
 * Debounced click handler for the premium arbitrage entry screen. It calls the activity's
 * no-argument onClick, so which view was clicked is not passed on.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PremiumArbitrageEntryClickListener extends DebouncingOnClickListener {

  final PremiumArbitrageEntryActivity$$ViewBinder binder;
  final PremiumArbitrageEntryActivity activity;

  PremiumArbitrageEntryClickListener(PremiumArbitrageEntryActivity$$ViewBinder binder,
      PremiumArbitrageEntryActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.onClick();
  }
}
