/*
 * Debounced click listener for UserEditActivity: it holds the binder and the activity it is given,
 * and forwards every accepted click to the activity's onClick.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserEditFourthClickListener extends DebouncingOnClickListener {
  final UserEditActivity$$ViewBinder binder;

  final UserEditActivity activity;

  UserEditFourthClickListener(UserEditActivity$$ViewBinder binder, UserEditActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
