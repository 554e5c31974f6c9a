/*
 * Skip taps call goNext as an external event, so the main screen is told no ad is showing.
 */
package com.valnovan.android.fenjile.main.activity;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

  final SplashActivity activity;

  SkipClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.goNext(true);
  }
}
