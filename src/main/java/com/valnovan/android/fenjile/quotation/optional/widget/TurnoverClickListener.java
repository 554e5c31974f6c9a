/*
 * Forwards a debounced click on the turnover column title to the title view's onClick, which
 * dispatches it as a TURNOVER sort request when a listener is set.
 */
package com.valnovan.android.fenjile.quotation.optional.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TurnoverClickListener extends DebouncingOnClickListener {
  final OptionalAllFundListTitle$$ViewBinder binder;
  final OptionalAllFundListTitle title;

  TurnoverClickListener(OptionalAllFundListTitle$$ViewBinder binder, OptionalAllFundListTitle title) {
    this.binder = binder;
    this.title = title;
  }

  @Override
  public void doClick(View p0) {
    title.onClick(p0);
  }
}
