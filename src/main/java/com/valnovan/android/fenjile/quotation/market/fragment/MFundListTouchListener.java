/*
 * Passes touches on the M-fund list to the fragment's gesture detector when no row lies under the
 * finger, so that empty areas can scroll the title.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

class MFundListTouchListener implements View.OnTouchListener {
    final MFundListFragment fragment;

    MFundListTouchListener(MFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent
            event) {
        // the gesture detector only gets the event when the list's hit test is negative
        int xx = fragment.mMarketMFundList != null ? fragment
                .mMarketMFundList
                .pointToPosition((int) event.getX(), (int) event.getY()) : 0;
        // pointToPosition gives a negative value when no row is hit. A null list yields 0, so the
        // detector is skipped. Returning false leaves the event to the view itself.
        if (xx < 0) {
            return fragment.gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
