/*
 * Turns debounced clicks on a guide screen view into a call to the guide activity's action.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener {
  final GuideActivity$$ViewBinder viewBinder;

  final GuideActivity activity;

  GuideClickListener(GuideActivity$$ViewBinder viewBinder, GuideActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is not passed on, so every view bound to this listener triggers the same
    // action.
    activity.onClick();
  }
}
