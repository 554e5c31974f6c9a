/*
 * Turns a leftward swipe on the splash into goNext(true), detected either by scroll distance or by
 * fling. When it does, the gesture is consumed.
 */
package com.valnovan.android.fenjile.main.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class SplashGestureListener extends GestureDetector.SimpleOnGestureListener {

  final SplashActivity activity;
  final ViewConfiguration touchConfiguration;

  SplashGestureListener(SplashActivity activity, ViewConfiguration configuration) {
    this.activity = activity;
    this.touchConfiguration = configuration;
  }

  @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Either event may be null; then no swipe is recognised.
    if (null == e1 || null == e2) {
      return false;
    }
    int threshold = touchConfiguration.getScaledTouchSlop();
    // mostly horizontal scroll to the left, beyond the touch slop
    if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > threshold && distanceX > 0) {
      activity.goNext(true);
      return true;
    }
    return false;
  }

  @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (null == e1 || null == e2) {
      return false;
    }
    int minVelocity = touchConfiguration.getScaledMinimumFlingVelocity();
    float deltaX = e2.getX() - e1.getX();
    float deltaY = e2.getY() - e1.getY();
    // deltaX is measured from the first touch and is negative for a leftward swipe. Its size must
    // exceed both the vertical movement and the configured minimum.
    if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > minVelocity && deltaX < 0) {
      activity.goNext(true);
      return true;
    }
    return false;
  }
}
