/*
 * Hides the ad handle for good once its slide-out animation ends. The null check skips this when
 * the activity has no handle.
 */
package com.valnovan.android.fenjile.main.activity;

import android.animation.Animator;
import android.view.View;

import com.valnovan.android.fenjile.common.util.SimpleAnimatorListener;

class AdHideAnimatorListener extends SimpleAnimatorListener {
  final AdHideTask task;

  AdHideAnimatorListener(AdHideTask task) {
    this.task = task;
  }

  @Override public void onAnimationEnd(Animator animation) {
    if (task.activity.mAdHandle != null) {
      task.activity.mAdHandle.setVisibility(View.GONE);
    }
  }
}
