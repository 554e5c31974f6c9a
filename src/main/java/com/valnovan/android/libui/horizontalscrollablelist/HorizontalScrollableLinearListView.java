/*
 * Keeps the rows of a LinearListView scrolling horizontally together, using a shared
 * ScrollSynchronizer that this list feeds with touches and with the child index under a point.
 * Each row set up by the list gets item-click listeners and is then given the stored scroll
 * through restoreScroll, while setHorizontalScrollPosition lets outside code move all rows.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.libui.LinearListView;
import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.libui.ScrollListener;

/**
 * 功能描述: LinearListView whose rows scroll horizontally together, like
 * HorizontalScrollableListView, for short lists inside a scrolling page.
 */
public class HorizontalScrollableLinearListView extends LinearListView implements ScrollSynchronizer.IndexResolver {

    /**
     * One synchronizer per list; it receives this view as its index resolver, so it can map touch
     * points to rows.
     */
    private final ScrollSynchronizer scrollSynchronizer = new ScrollSynchronizer(this);

    public HorizontalScrollableLinearListView(Context context) {
        super(context);
    }

    public HorizontalScrollableLinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHorizontalScrollListener(ScrollListener listener) {
        scrollSynchronizer.setScrollListener(listener);
    }

    public void setHorizontalScrollPosition(int scrollX) {
        scrollSynchronizer.scrollChildrenTo(this, scrollX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The synchronizer decides first; only when it declines does the normal LinearListView
        // interception apply.
        return scrollSynchronizer.onInterceptTouch(this, ev) || super.onInterceptTouchEvent(ev);
    }

    /**
     * The index of the child whose bounds hold the point, or -1.
     */
    @Override
    public int resolveIndex(int x, int y) {
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            // Bounds are half-open: with a child spanning left 0 to right 100, x = 100 falls
            // outside it and belongs to the next child.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void setupChild(View child) {
        // The same listener serves the row and the scroll view's content, so a tap on either
        // reports the same item.
        LinearItemClickListener clickListener = new LinearItemClickListener(this, child);
        child.setOnClickListener(clickListener);
        ObservableHorizontalScrollView scrollView = scrollSynchronizer.findScrollView(child);
        if (scrollView != null && scrollView.getChildCount() > 0) {
            scrollView.getChildAt(0).setOnClickListener(clickListener);
        }
        // Runs after the listeners are set, so every newly set up row is aligned with the others.
        scrollSynchronizer.restoreScroll(child);
    }
}
