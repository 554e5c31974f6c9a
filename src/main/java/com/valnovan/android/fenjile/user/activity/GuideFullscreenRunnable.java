/*
 * When run, sets FLAG_FORCE_NOT_FULLSCREEN on the guide activity's window so the status bar is
 * shown. It changes the window, so it must run on the UI thread.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.WindowManager;

class GuideFullscreenRunnable implements Runnable {
  final GuideActivity activity;

  GuideFullscreenRunnable(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The flag serves as both value and mask, so only that one bit is set.
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
  }
}
