package com.valnovan.android.fenjile.common.widget.MorphingView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import com.valnovan.android.fenjile.R;

/**
 * Button that morphs, animated, from its current size and corner radius to the ones a Builder
 * gives, on a plain filled shape in its background colour.
 */
public class MorphingButton extends Button {

    private float cornerRadius;

    private ValueAnimator animator;

    public MorphingButton(Context context) {
        super(context);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void morph(Builder builder) {
        // Two animators would fight over the same layout params. Cancelling still ends the old
        // listener, so its callback fires.
        if (animator != null) {
            animator.cancel();
        }
        GradientDrawable shape = shapeBackground();
        // The start is the current size and radius, so a morph started mid-way continues from
        // where the last one stopped. Before layout getWidth and getHeight are 0.
        MorphAnimatorListener listener = new MorphAnimatorListener(this, shape, builder, getWidth(), getHeight(), cornerRadius);
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Unset fields of a Builder are 0: duration 0 jumps straight to the target, and width or
        // height 0 shrinks the button to nothing.
        animator.setDuration(builder.duration);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Also stops a running morph.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    void applyShape(GradientDrawable shape, int width, int height, float cornerRadius) {
        // Kept so the next morph and a new background start from this radius.
        this.cornerRadius = cornerRadius;
        shape.setCornerRadius(cornerRadius);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, as before the button is attached, only the corners change.
        if (params != null) {
            params.width = width;
            params.height = height;
            // Setting the params requests a new layout on every frame.
            setLayoutParams(params);
        }
    }

    /**
     * The background as a shape whose corners can change; a plain colour background keeps its
     * colour, anything else becomes the accent colour.
     */
    private GradientDrawable shapeBackground() {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() keeps the corner changes from reaching other drawables that share this
            // background's state.
            return (GradientDrawable) background.mutate();
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ContextCompat.getColor(getContext(), R.color.colorAccent));
        // Starts from the last applied radius so the swap of backgrounds shows no jump.
        shape.setCornerRadius(cornerRadius);
        ViewCompat.setBackground(this, shape);
        return shape;
    }

    /**
     * Target of a morph: duration in ms, corner radius, width and height in px, and the callback
     * for its end.
     */
    public static class Builder {
        int duration;
        int cornerRadius;
        int width;
        int height;
        Callbacks.OnAnimationEnd animationListener;

        public static Builder create() {
            return new Builder();
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder animationListener(Callbacks.OnAnimationEnd animationListener) {
            this.animationListener = animationListener;
            return this;
        }
    }
}
