/*
 * Feeds WebView touches to the fragment's touchTracker unless the page reported horizontal
 * scrolling, and logs every event.
 */
package com.valnovan.android.fenjile.common.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.utils.Logger;

class WebViewTouchListener implements View.OnTouchListener {
    final WebViewFragment fragment;

    WebViewTouchListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("WebViewFragment", event.toString());
        // 不支持横向滑动才捕获.
        if (!fragment.horizontalScroll) {
            fragment.touchTracker.onTouchEvent(v, event);
        }
        // Returning false leaves the event unconsumed, so the WebView still handles its own
        // scrolling and taps.
        return false;
    }
}
