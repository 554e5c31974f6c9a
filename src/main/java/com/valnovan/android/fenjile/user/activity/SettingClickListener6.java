/*
 * Sends debounced clicks on a sixth bound view of the settings screen to the activity's shared
 * onClick(View).
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener6 extends DebouncingOnClickListener {
  final SettingActivity$$ViewBinder viewBinder;

  final SettingActivity activity;

  SettingClickListener6(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is forwarded so the activity can branch on which setting was tapped.
    activity.onClick(view);
  }
}
