/*
 * Forwards a debounced click on the newest column title to the title view's onClick, which turns
 * it into a CHANGE sort request for the listener.
 */
package com.valnovan.android.fenjile.quotation.optional.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewestClickListener extends DebouncingOnClickListener {
  final OptionalAllFundListTitle$$ViewBinder binder;
  final OptionalAllFundListTitle title;

  NewestClickListener(OptionalAllFundListTitle$$ViewBinder binder, OptionalAllFundListTitle title) {
    this.binder = binder;
    this.title = title;
  }

  @Override
  public void doClick(View p0) {
    title.onClick(p0);
  }
}
