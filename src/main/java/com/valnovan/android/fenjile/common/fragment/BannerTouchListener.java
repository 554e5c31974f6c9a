/*
 * Feeds each touch on the banner to the fragment's TouchTracker and returns false, so the web view
 * still receives and handles the event itself.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerFragment fragment;

    BannerTouchListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.touchTracker.onTouchEvent(v,event);
        return false;
    }
}
