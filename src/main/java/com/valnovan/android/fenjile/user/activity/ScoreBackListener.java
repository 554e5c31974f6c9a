/*
 * Connects the score nav bar's back button to the activity, so a tap on it acts like the system
 * back key.
 */
package com.valnovan.android.fenjile.user.activity;

import com.valnovan.android.fenjile.user.widget.ScoreNavBar;

class ScoreBackListener implements ScoreNavBar.NavBarListener {
  final ScoreActivity activity;

  ScoreBackListener(ScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBack() {
    this.activity.onBackPressed();
  }
}
