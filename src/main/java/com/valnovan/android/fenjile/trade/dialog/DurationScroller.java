package com.valnovan.android.fenjile.trade.dialog;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose scroll duration is fixed by setDuration, defaulting to 500 ms, whatever duration
 * the caller requests.
 */
public class DurationScroller extends Scroller {

    private int duration = 500;

    public DurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use the configured one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Use the configured duration instead of the default one
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Affects only scrolls started after this call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
