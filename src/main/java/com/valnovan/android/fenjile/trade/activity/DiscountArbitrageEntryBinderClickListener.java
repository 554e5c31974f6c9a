/*
 * Debounced click handler that passes each click, with the clicked view, to the entry activity's
 * onClick. The binder reference is stored, but doClick reads only the activity.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscountArbitrageEntryBinderClickListener extends DebouncingOnClickListener {

  final DiscountArbitrageEntryActivity$$ViewBinder binder;
  final DiscountArbitrageEntryActivity activity;

  DiscountArbitrageEntryBinderClickListener(DiscountArbitrageEntryActivity$$ViewBinder binder,
      DiscountArbitrageEntryActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
