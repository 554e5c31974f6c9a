/*
 * Passes a debounced click on the male option to the gender screen's onClickMale.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetGenderMaleClickListener extends DebouncingOnClickListener {
  final SetGenderActivity$$ViewBinder viewBinder;

  final SetGenderActivity activity;

  SetGenderMaleClickListener(SetGenderActivity$$ViewBinder viewBinder, SetGenderActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view goes to onClickMale rather than a shared onClick, so no check on the view is needed
    // to pick the gender.
    activity.onClickMale(view);
  }
}
