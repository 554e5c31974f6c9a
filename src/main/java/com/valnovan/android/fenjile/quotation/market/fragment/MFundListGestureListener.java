/*
 * Turns horizontal gestures into scroll and fling movements of the M-fund list title, so the title
 * can be dragged even outside the list rows.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MFundListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MFundListFragment fragment;

    MFundListGestureListener(MFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onScroll(MotionEvent e1,
    MotionEvent e2, float distanceX, float distanceY) {
        if (fragment.mMFundListTitle != null) {
            // The distance is truncated to an int, so 12.7 becomes 12, and vertical movement is
            // ignored. Returning false reports the event as not consumed.
            fragment.mMFundListTitle.scrollTitleBy((int) distanceX, 0);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent
            e2, float velocityX, float velocityY) {
        if (fragment.mMFundListTitle != null) {
            // The velocity is negated, so a leftward swipe with a velocityX of -900 flings the
            // title with 900. The super call returns the default result of
            // SimpleOnGestureListener.
            fragment.mMFundListTitle.flingTitle((int) -velocityX);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
