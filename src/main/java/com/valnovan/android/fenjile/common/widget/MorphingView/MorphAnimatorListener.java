/*
 * Drives one morph: the button supplies its current size and corner radius, and on every frame the
 * listener interpolates each of them toward the builder's target and applies them through the
 * button. When the animation ends it calls the builder's callback, if one is set.
 */
package com.valnovan.android.fenjile.common.widget.MorphingView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

/**
 * Steps the button from its start shape to the builder's target as the animation runs, then
 * tells the builder's callback.
 */
class MorphAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final MorphingButton button;
    final GradientDrawable shape;
    final MorphingButton.Builder target;
    final int fromWidth;
    final int fromHeight;
    final float fromCornerRadius;

    MorphAnimatorListener(MorphingButton button, GradientDrawable shape, MorphingButton.Builder target,
                          int fromWidth, int fromHeight, float fromCornerRadius) {
        this.button = button;
        this.shape = shape;
        this.target = target;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.fromCornerRadius = fromCornerRadius;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction runs from 0 to 1 after the interpolator; e.g. a width of 300 moving toward
        // 100 at 0.5 gives 200, and the cast to int truncates.
        float fraction = animation.getAnimatedFraction();
        button.applyShape(shape,
                (int) (fromWidth + (target.width - fromWidth) * fraction),
                (int) (fromHeight + (target.height - fromHeight) * fraction),
                fromCornerRadius + (target.cornerRadius - fromCornerRadius) * fraction);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls this after a cancel, so a morph replaced by a new one still reports
        // its end.
        if (target.animationListener != null) {
            target.animationListener.onAnimationEnd();
        }
    }
}
