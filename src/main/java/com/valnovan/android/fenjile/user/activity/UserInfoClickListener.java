/*
 * Sends debounced clicks on a bound view of the user-info screen to the activity's shared
 * onClick(View).
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoClickListener extends DebouncingOnClickListener {
  final UserInfoActivity$$ViewBinder viewBinder;

  final UserInfoActivity activity;

  UserInfoClickListener(UserInfoActivity$$ViewBinder viewBinder, UserInfoActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is forwarded so the activity can branch on which control was tapped.
    activity.onClick(view);
  }
}
