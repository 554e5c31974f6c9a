/*
 * Ends a fade-out. It removes the view from the decor view, clears shown and animating, and sets
 * enabled to false so later show and hide calls return early. It cancels fadeAnimation when one is
 * set.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final HelpAlertView view;

    HideAnimatorListener(HelpAlertView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set at the start so that show and hide ignore calls during the fade.
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.decorView = (FrameLayout) (view.activity.getWindow().getDecorView());
        view.decorView.removeView(view);
        view.shown = false;
        view.animating = false;
        view.enabled = false;
        if (view.fadeAnimation != null) {
            view.fadeAnimation.cancel();
        }
    }
}
