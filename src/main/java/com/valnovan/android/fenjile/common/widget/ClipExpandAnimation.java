/*
 * An animation that grows a RevealLayout's clip radius linearly from 0 to targetRadius. For
 * example, interpolatedTime 0.5 with targetRadius 200 sets the radius to 100.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ClipExpandAnimation extends Animation {
    final RevealLayout owner;
    final float targetRadius;

    ClipExpandAnimation(RevealLayout owner, float targetRadius) {
        this.owner = owner;
        this.targetRadius = targetRadius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        owner.setClipRadius(targetRadius * interpolatedTime);
    }
}
