/*
 * Feeds horizontal touch gestures from the fund list into the list title, so the column header
 * scrolls and flings with the finger.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AFundListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AFundListFragment owner;

    AFundListGestureListener(AFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (owner.mAFundListTitle != null) {
            owner.mAFundListTitle.scrollContentBy((int) distanceX, 0);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (owner.mAFundListTitle != null) {
            // Negated so the fling runs the same way as onScroll's distanceX: a leftward swipe
            // with velocityX -1500 becomes flingTitle(1500).
            owner.mAFundListTitle.flingTitle((int) -velocityX);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
