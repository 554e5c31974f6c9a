package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

class BFundTouchListener implements View.OnTouchListener {
    final BFundListFragment fragment;

    BFundTouchListener(BFundListFragment bfundlistfragment) {
        this.fragment = bfundlistfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        int i = 0;
        if (fragment.mMarketBFundList != null) {
            i = fragment.mMarketBFundList.pointToPosition((int) motionevent.getX(), (int) motionevent.getY());
        }
        // The gesture detector handles the event only when pointToPosition returns a negative value;
        // otherwise the touch goes unhandled here. With no list view, i stays 0, so it is also not
        // handled.
        if (i < 0) {
            return fragment.gestureDetector.onTouchEvent(motionevent);
        } else {
            return false;
        }
    }
}
