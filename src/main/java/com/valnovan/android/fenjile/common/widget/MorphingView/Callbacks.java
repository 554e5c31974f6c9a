package com.valnovan.android.fenjile.common.widget.MorphingView;

/**
 * Callbacks of MorphingButton.
 */
public final class Callbacks {

    /**
     * Holds only nested interfaces, so it is never instantiated.
     */
    private Callbacks() {
    }

    /**
     * Called once a morph has reached its target shape.
     */
    public interface OnAnimationEnd {
        void onAnimationEnd();
    }
}
