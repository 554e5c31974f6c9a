/*
 * An animation listener that marks its RevealLayout as shown as soon as a show animation starts,
 * then forwards start, repeat and end events to an optional delegate. Because the flag flips at
 * the start, the layout reports shown while the reveal is still running.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.animation.Animation;

class ShowStateAnimationListener implements Animation.AnimationListener {
    private final RevealLayout owner;
    private final Animation.AnimationListener delegate;

    ShowStateAnimationListener(RevealLayout owner, Animation.AnimationListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
        if (null != delegate) {
            delegate.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.shown = true;
        if (null != delegate) {
            delegate.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (null != delegate) {
            delegate.onAnimationEnd(animation);
        }
    }
}
