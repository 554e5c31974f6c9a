/*
 * Debounced click listener that passes each clicked view unchanged to UserEditActivity's onClick;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserEditFirstClickListener extends DebouncingOnClickListener {
  final UserEditActivity$$ViewBinder binder;

  final UserEditActivity activity;

  UserEditFirstClickListener(UserEditActivity$$ViewBinder binder, UserEditActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
