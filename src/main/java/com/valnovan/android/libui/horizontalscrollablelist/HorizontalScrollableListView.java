package com.valnovan.android.libui.horizontalscrollablelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.libui.ScrollListener;

/**
 * 功能描述: ListView whose rows each hold an ObservableHorizontalScrollView; scrolling one row
 * scrolls every row to the same offset, and rows bound later take that offset too.
 */
public class HorizontalScrollableListView extends ListView implements ScrollSynchronizer.IndexResolver {

    private final ScrollSynchronizer scrollSynchronizer = new ScrollSynchronizer(this);

    public HorizontalScrollableListView(Context context) {
        super(context);
    }

    public HorizontalScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told of the horizontal scrolls a finger makes on a row.
     */
    public void setOnHorizontalScrollListener(ScrollListener listener) {
        scrollSynchronizer.setScrollListener(listener);
    }

    /**
     * Scrolls every row to x, e.g. to follow a title row scrolled by the user.
     */
    public void setHorizontalScrollPosition(int scrollX) {
        scrollSynchronizer.scrollChildrenTo(this, scrollX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The synchronizer sees each event first. When it takes the gesture, ListView's own
        // interception is not asked.
        return scrollSynchronizer.onInterceptTouch(this, ev) || super.onInterceptTouchEvent(ev);
    }

    /**
     * The child index of the row under the point, or -1 when no row is there.
     */
    @Override
    public int resolveIndex(int x, int y) {
        int position = pointToPosition(x, y);
        // ListView's children are only the visible rows, so adapter position 10 with first visible
        // position 7 is child 3.
        return position == INVALID_POSITION ? -1 : position - getFirstVisiblePosition();
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        // New rows are set up here, and reattached rows in attachViewToParent, so every row shown
        // ends at the shared offset.
        boolean added = super.addViewInLayout(child, index, params, preventRequestLayout);
        setupRow(child);
        return added;
    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        // Rows that ListView reattaches during layout arrive here instead of addViewInLayout;
        // without setup they could keep an older offset.
        super.attachViewToParent(child, index, params);
        setupRow(child);
    }

    /**
     * A row's scroll view takes the taps, so the row and the scroll view's content report them as
     * item clicks; the row is also moved to the shared offset.
     */
    private void setupRow(View row) {
        ObservableHorizontalScrollView scrollView = scrollSynchronizer.findScrollView(row);
        // A row without a scroll view keeps its own click handling, but is still passed to
        // restoreScroll.
        if (scrollView != null) {
            ListItemClickListener clickListener = new ListItemClickListener(this, row);
            // A fresh listener is bound to this row on every setup, so a reused row reports its
            // current position.
            row.setOnClickListener(clickListener);
            if (scrollView.getChildCount() > 0) {
                scrollView.getChildAt(0).setOnClickListener(clickListener);
            }
        }
        scrollSynchronizer.restoreScroll(row);
    }
}
