package com.valnovan.android.libui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 功能描述: HorizontalScrollView that reports every change of its offset to one ScrollListener.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the previous listener; null stops the reports.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Ends a running fling where it is; a zero-length smooth scroll replaces the fling.
     */
    public void stopScroll() {
        smoothScrollBy(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener hears of each change only after super has handled it, with the same new and
        // old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        // Null until a listener is set, or after setOnScrollListener(null).
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
