package com.valnovan.android.fenjile.utils.guide;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One step of a guide: the view it points at and the tip shown beside it. The target's place in
 * the guide gets the step id, so the tip's layout params can be placed relative to it.
 */
public class GuideBuilder {

    /**
     * Which edge of the target the tip lines up with.
     */
    public enum GuideDirection {
        Left
    }

    final Context context;
    /**
     * Becomes the id of the anchor view so tip rules can name it; it must be nonzero, because
     * RelativeLayout treats 0 as no anchor.
     */
    int stepId;
    /**
     * Must be set, and laid out, before the step is shown.
     */
    View targetView;
    GuideDirection direction = GuideDirection.Left;
    int offset;
    View tipView;
    /**
     * Optional; without it the tip wraps its content.
     */
    RelativeLayout.LayoutParams tipLayoutParams;

    public GuideBuilder(Context context) {
        this.context = context;
    }

    public GuideBuilder setStepId(int stepId) {
        this.stepId = stepId;
        return this;
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setDirection(GuideDirection direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Pixels the tip is moved away from the edge given by the direction.
     */
    public GuideBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public GuideBuilder setTipView(View tipView) {
        this.tipView = tipView;
        return this;
    }

    public GuideBuilder setTipLayoutParams(RelativeLayout.LayoutParams tipLayoutParams) {
        this.tipLayoutParams = tipLayoutParams;
        return this;
    }
}
