/*
 * Forwards clicks to UserEditActivity's onClick through DebouncingOnClickListener, which filters
 * out a second click that arrives straight after the first.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserEditSecondClickListener extends DebouncingOnClickListener {
  final UserEditActivity$$ViewBinder binder;

  final UserEditActivity activity;

  UserEditSecondClickListener(UserEditActivity$$ViewBinder binder, UserEditActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
