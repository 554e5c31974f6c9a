/*
 * Click target for the one-third quantity selector on the split and combine page.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the one-third selector to onClickQuantityQuarter.
 */
class QuantityThirdClickListener extends DebouncingOnClickListener {

  final SplitCombineActivity$$ViewBinder binder;
  final SplitCombineActivity activity;

  QuantityThirdClickListener(SplitCombineActivity$$ViewBinder binder, SplitCombineActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The clicked view is passed on unchanged, so onClickQuantityQuarter receives the one-third
   * selector itself; DebouncingOnClickListener filters out quick repeated taps.
   */
  @Override public void doClick(View p0) {
    activity.onClickQuantityQuarter(p0);
  }
}
