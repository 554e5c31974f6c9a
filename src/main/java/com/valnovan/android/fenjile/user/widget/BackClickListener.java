/*
 * Forwards a tap on the bar's back button to the bar's current listener.
 */
package com.valnovan.android.fenjile.user.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ScoreNavBar navBar;

  BackClickListener(ScoreNavBar navBar) {
    this.navBar = navBar;
  }

  @Override
  public void onClick(View v) {
    // The listener is read at click time, so a listener set after construction is still used, and
    // a null one makes the tap do nothing.
    if (navBar.listener != null) {
      navBar.listener.onBack();
    }
  }
}
