/*
 * Sends clicks on a fourth bound view of the complete-user-info screen to the activity's shared
 * onClick(View), after the debouncing base class has filtered out rapid repeat taps.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompleteUserInfoClickListener4 extends DebouncingOnClickListener {
  final CompleteUserInfoActivity$$ViewBinder viewBinder;

  final CompleteUserInfoActivity activity;

  CompleteUserInfoClickListener4(CompleteUserInfoActivity$$ViewBinder viewBinder,
                                 CompleteUserInfoActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is forwarded unchanged, so the activity branches on which view was clicked.
    activity.onClick(view);
  }
}
