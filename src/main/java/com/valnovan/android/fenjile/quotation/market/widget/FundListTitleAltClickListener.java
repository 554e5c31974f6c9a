/*
 * Debounced click listener that forwards a click to the target title's onClick, passing along the
 * clicked view so the title can tell which view fired.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FundListTitleAltClickListener extends DebouncingOnClickListener {
  final AFundListTitle$$ViewBinder viewBinder;
  final AFundListTitle target;

  FundListTitleAltClickListener(AFundListTitle$$ViewBinder viewBinder, AFundListTitle target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
