/*
 * Click target for the split button on the split and combine page.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the split button to onSplit.
 */
class SplitClickListener extends DebouncingOnClickListener {

  final SplitCombineActivity$$ViewBinder binder;
  final SplitCombineActivity activity;

  SplitClickListener(SplitCombineActivity$$ViewBinder binder, SplitCombineActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener calls doClick only for a click that is not a quick repeat, so
   * onSplit runs once per tap.
   */
  @Override public void doClick(View p0) {
    activity.onSplit(p0);
  }
}
