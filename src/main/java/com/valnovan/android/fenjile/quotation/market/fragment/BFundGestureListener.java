/*
 * Mirrors list gestures onto the B-fund list title. A fling starts a title fling, and a scroll
 * moves the title by the horizontal distance only, with the vertical part passed as 0.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BFundGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BFundListFragment fragment;

    BFundGestureListener(BFundListFragment bfundlistfragment) {
        super();
        this.fragment = bfundlistfragment;
    }

    @Override
    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        if (fragment.mBFundListTitle != null) {
            // Velocity is negated because on Android a fling velocity and a scroll distance have
            // opposite signs for the same finger motion; 500 px/s becomes a fling of -500.
            fragment.mBFundListTitle.flingTitle((int) (-f));
        }
        return super.onFling(motionevent, motionevent1, f, f1);
    }

    @Override
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        if (fragment.mBFundListTitle != null) {
            fragment.mBFundListTitle.scrollTitleBy((int) f, 0);
        }
        // Returning false leaves the scroll unconsumed by this listener.
        return false;
    }
}
