/*
 * Routes a touch to the fragment's gesture detector only when it falls outside every row; touches
 * on rows stay with the list.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.MotionEvent;
import android.view.View;

class AllFundTouchListener implements View.OnTouchListener {

    final OptionalAllFragment fragment;

    AllFundTouchListener(OptionalAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int position = (fragment.mMarketMFundList != null)
                ? fragment.mMarketMFundList.pointToPosition((int) event.getX(), (int) event.getY())
                : 0;
        // A negative position means no row was hit. An unbound list gives 0 here, so the event is
        // never consumed.
        return position < 0 && fragment.gestureDetector.onTouchEvent(event);
    }
}
