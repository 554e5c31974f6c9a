/*
 * Turns horizontal gestures on the all-assets list into sideways movement of its column title.
 * Both callbacks do nothing when the title is not bound.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AllFundGestureListener extends GestureDetector.SimpleOnGestureListener {

    final OptionalAllFragment fragment;

    AllFundGestureListener(OptionalAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (fragment.mFundListTitle != null) {
            // Only the horizontal distance is applied, and returning false lets the event continue
            // to other handlers.
            fragment.mFundListTitle.scrollContentBy((int) distanceX, 0);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (fragment.mFundListTitle != null) {
            // Velocity is negated to match the sign of onScroll's distanceX; for example, a
            // rightward fling of 600 px/s becomes -600.
            fragment.mFundListTitle.flingContent((int) -velocityX);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
