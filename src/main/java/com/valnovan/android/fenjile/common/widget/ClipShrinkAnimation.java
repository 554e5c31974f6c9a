/*
 * The reverse of the expand animation: the RevealLayout's clip radius falls from targetRadius to 0
 * as time runs from 0 to 1. For example, 0.25 with radius 200 gives 150.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ClipShrinkAnimation extends Animation {
    final RevealLayout owner;
    final float targetRadius;

    ClipShrinkAnimation(RevealLayout owner, float targetRadius) {
        this.owner = owner;
        this.targetRadius = targetRadius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        owner.setClipRadius(targetRadius * (1 - interpolatedTime));
    }


}
