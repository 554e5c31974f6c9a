/*
 * Passes a debounced click on the female option to the gender screen's onClickFemale.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetGenderFemaleClickListener extends DebouncingOnClickListener {
  final SetGenderActivity$$ViewBinder viewBinder;

  final SetGenderActivity activity;

  SetGenderFemaleClickListener(SetGenderActivity$$ViewBinder viewBinder,
                               SetGenderActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view goes to onClickFemale rather than a shared onClick, so no check on the view is
    // needed to pick the gender.
    activity.onClickFemale(view);
  }
}
