/*
 * Slides the ad handle left by its own width over 1000 ms, but only when it rests at translation
 * 0, and has AdHideAnimatorListener mark it GONE afterwards.
 */
package com.valnovan.android.fenjile.main.activity;

class AdHideTask implements Runnable {
  final MainActivity activity;

  AdHideTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    if (activity.mAdHandle.getTranslationX() == 0f) {
      activity.mAdHandle.animate().translationX(-activity.mAdHandle.getWidth()).setDuration(1000).setListener(new AdHideAnimatorListener(this)).start();
    }
  }
}
