package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Layout that shows and hides its content with a circle growing from, or shrinking to, a point.
 * Outside an animation it draws everything when shown and nothing when hidden.
 */
public class RevealLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 300;

    /**
     * Set by the show and hide animation listeners as soon as the animation starts.
     */
    boolean shown = true;

    private float clipRadius;

    private int centerX;

    private int centerY;

    private final Path clipPath = new Path();

    public RevealLayout(Context context) {
        super(context);
        // A ViewGroup skips draw() by default, and the clipping override below would never run.
        setWillNotDraw(false);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Shows or hides the content at once, without animation.
     */
    public void setContentShown(boolean shown) {
        // While an animation runs, draw clips by its radius whatever this flag says.
        this.shown = shown;
        invalidate();
    }

    /**
     * Called by the animations on each step; each call redraws.
     */
    void setClipRadius(float clipRadius) {
        this.clipRadius = clipRadius;
        invalidate();
    }

    /**
     * Reveals the content from (x, y), in this layout's coordinates, over duration ms.
     */
    public void animateShow(int x, int y, int duration, Animation.AnimationListener listener) {
        centerX = x;
        centerY = y;
        // The end radius is the distance to the farthest corner, so at full size the circle covers
        // every pixel.
        Animation animation = new ClipExpandAnimation(this, farthestCornerDistance(x, y));
        animation.setDuration(duration);
        animation.setAnimationListener(new ShowStateAnimationListener(this, listener));
        startAnimation(animation);
    }

    /**
     * Hides the content into (x, y) over duration ms.
     */
    public void animateHide(int x, int y, int duration, Animation.AnimationListener listener) {
        centerX = x;
        centerY = y;
        Animation animation = new ClipShrinkAnimation(this, farthestCornerDistance(x, y));
        animation.setDuration(duration);
        animation.setAnimationListener(new HideStateAnimationListener(this, listener));
        startAnimation(animation);
    }

    public void openFrom(int x, int y, Animation.AnimationListener listener) {
        animateShow(x, y, DEFAULT_DURATION, listener);
    }

    /**
     * Reveals the content from its centre.
     */
    public void open(Animation.AnimationListener listener) {
        // Before layout the size is 0, so the circle starts at (0, 0) with radius 0.
        animateShow(getWidth() / 2, getHeight() / 2, DEFAULT_DURATION, listener);
    }

    public void closeTo(int x, int y, Animation.AnimationListener listener) {
        animateHide(x, y, DEFAULT_DURATION, listener);
    }

    /**
     * Hides the content into its centre.
     */
    public void close(Animation.AnimationListener listener) {
        animateHide(getWidth() / 2, getHeight() / 2, DEFAULT_DURATION, listener);
    }

    /**
     * The radius at which the circle around (x, y) covers the whole layout.
     */
    private float farthestCornerDistance(int x, int y) {
        // Example: in a 100 x 200 layout, from (20, 50) dx = 80, dy = 150, so the radius is 170.
        int dx = Math.max(x, getWidth() - x);
        int dy = Math.max(y, getHeight() - y);
        return (float) Math.hypot(dx, dy);
    }

    @Override
    public void draw(Canvas canvas) {
        Animation animation = getAnimation();
        // Clips only between start and end of the animation; before it starts or after it ends the
        // shown flag decides.
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            // Save and restore keep the circular clip from reaching anything drawn on this canvas
            // afterwards.
            int saveCount = canvas.save();
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, clipRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else if (shown) {
            super.draw(canvas);
        }
    }
}
