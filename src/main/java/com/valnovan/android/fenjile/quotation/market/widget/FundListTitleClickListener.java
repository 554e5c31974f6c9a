package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the title's onClick; the ButterKnife base class drops rapid repeat
 * clicks before doClick runs.
 */
class FundListTitleClickListener extends DebouncingOnClickListener {
  final BFundListTitle$$ViewBinder viewBinder;
  final BFundListTitle target;

  FundListTitleClickListener(BFundListTitle$$ViewBinder viewBinder, BFundListTitle target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
