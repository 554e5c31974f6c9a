/*
 * Forwards each frame of the pull layout's offset animation to setOffset, moving content and
 * header.
 */
package com.valnovan.android.libui.refresh;

import android.animation.ValueAnimator;

/**
 * Applies each animated offset to the pull layout.
 */
class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PullRefreshLayout layout;

    OffsetUpdateListener(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because animateOffsetTo builds its animator with ofInt.
        layout.setOffset((Integer) animation.getAnimatedValue());
    }
}
