/*
 * Sends clicks on a bound view of the complete-user-info screen to the activity's onClick(View),
 * after the debouncing base class has dropped rapid repeat clicks.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompleteUserInfoClickListener extends DebouncingOnClickListener {
  final CompleteUserInfoActivity$$ViewBinder viewBinder;

  final CompleteUserInfoActivity activity;

  CompleteUserInfoClickListener(CompleteUserInfoActivity$$ViewBinder viewBinder,
                                CompleteUserInfoActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed along so the activity's shared onClick can tell which control was
    // tapped.
    activity.onClick(view);
  }
}
