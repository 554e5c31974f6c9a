package com.valnovan.android.libui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives the platform's IllegalArgumentException when it is detached after its
 * receiver is already gone.
 */
public class SafeViewFlipper extends ViewFlipper {

    public SafeViewFlipper(Context context) {
        super(context);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only IllegalArgumentException is caught. Any other exception from the platform's detach
        // still propagates.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // The receiver was unregistered already; only the flipping has to stop.
            stopFlipping();
        }
    }
}
