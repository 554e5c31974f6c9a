/*
 * Tracks the fade-in. animating is set at the start, so show and hide ignore calls; at the end the
 * alert counts as shown and can be hidden.
 */
package com.valnovan.android.fenjile.common.widget.helpalert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final HelpAlertView view;

    ShowAnimatorListener(HelpAlertView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.shown = true;
        view.animating = false;
    }
}
