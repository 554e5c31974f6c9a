/*
 * Click listener that sends the clicked view to UserEditActivity's onClick, after
 * DebouncingOnClickListener has dropped any rapid repeat clicks.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserEditThirdClickListener extends DebouncingOnClickListener {
  final UserEditActivity$$ViewBinder binder;

  final UserEditActivity activity;

  UserEditThirdClickListener(UserEditActivity$$ViewBinder binder, UserEditActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
