/*
 * Sends debounced clicks on a second bound view of the login/register screen to the activity's
 * shared onClick(View), which decides the action from the view.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginRegisterClickListener2 extends DebouncingOnClickListener {
  final LoginRegisterActivity$$ViewBinder viewBinder;

  final LoginRegisterActivity activity;

  LoginRegisterClickListener2(LoginRegisterActivity$$ViewBinder viewBinder,
                              LoginRegisterActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is forwarded unchanged so the activity can identify which control fired.
    activity.onClick(view);
  }
}
