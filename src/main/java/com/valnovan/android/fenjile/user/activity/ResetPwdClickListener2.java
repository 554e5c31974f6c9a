/*
 * Sends debounced clicks on a second bound view of the reset-password screen to the activity's
 * shared onClick(View).
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdClickListener2 extends DebouncingOnClickListener {
  final ResetPwdActivity$$ViewBinder viewBinder;

  final ResetPwdActivity activity;

  ResetPwdClickListener2(ResetPwdActivity$$ViewBinder viewBinder, ResetPwdActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed along so the activity can branch on which control was tapped.
    activity.onClick(view);
  }
}
