/*
 * Ends the splash when its display time runs out. Passing false lets goNext report a shown ad.
 */
package com.valnovan.android.fenjile.main.activity;

class SplashTimeoutTask implements Runnable {
  final SplashActivity activity;

  SplashTimeoutTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.goNext(false);
  }
}
