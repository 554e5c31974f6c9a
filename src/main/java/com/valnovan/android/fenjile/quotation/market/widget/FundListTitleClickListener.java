/*
 * Debounced click listener that hands each click to the target title's onClick together with the
 * clicked view, so one handler can serve several views.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FundListTitleClickListener extends DebouncingOnClickListener {
  final AFundListTitle$$ViewBinder viewBinder;
  final AFundListTitle target;

  FundListTitleClickListener(AFundListTitle$$ViewBinder viewBinder, AFundListTitle target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
