/*
 * Passes touches to the gesture detector only where no list row lies under the finger.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

class AFundListTouchListener implements View.OnTouchListener {
    final AFundListFragment owner;

    AFundListTouchListener(AFundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int section = owner.mMarketAFundList != null ? owner.mMarketAFundList
                .pointToPosition((int) event.getX(), (int) event.getY()) : 0;
        // pointToPosition gives INVALID_POSITION (-1) when the point is off every row. A null list
        // yields 0, so the touch is left unconsumed.
        return section < 0 && owner.gestureDetector.onTouchEvent(event);
    }

}
