/*
 * Turns horizontal gestures on the A-fund list into sideways movement of the fragment's column
 * title. Both callbacks do nothing when the title is not bound.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AFundGestureListener extends GestureDetector.SimpleOnGestureListener {

    final OptionalAFundFragment fragment;

    AFundGestureListener(OptionalAFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (fragment.mAFundListTitle != null) {
            // Only the horizontal distance is used, and returning false leaves the event
            // unconsumed.
            fragment.mAFundListTitle.scrollContentBy((int) distanceX, 0);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (fragment.mAFundListTitle != null) {
            // Velocity is negated to match onScroll's distanceX, which is positive when the finger
            // moves left; a rightward fling of 800 px/s becomes -800.
            fragment.mAFundListTitle.flingTitle((int) -velocityX);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
