/*
 * Sends a touch to the fragment's gesture detector only when it lands outside every row, so
 * touches on rows are left to the list itself.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.MotionEvent;
import android.view.View;

class AFundTouchListener implements View.OnTouchListener {

    final OptionalAFundFragment fragment;

    AFundTouchListener(OptionalAFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int position = (fragment.mMarketAFundList != null)
                ? fragment.mMarketAFundList.pointToPosition((int) event.getX(), (int) event.getY())
                : 0;
        // A negative position means no row is under the touch. When the list is unbound the
        // position defaults to 0, so the event is never consumed.
        return position < 0 && fragment.gestureDetector.onTouchEvent(event);
    }
}
