/*
 * Keeps the horizontal scroll views nested in a group's children at one shared horizontal offset.
 * On each ACTION_DOWN passed to onInterceptTouch, it stops every child's scrolling and moves its
 * listener to the child under the finger, which an IndexResolver picks. That child's
 * SyncScrollListener then pushes each new offset to the other children through scrollChildrenTo.
 * The last offset applied is kept in scrollX, and restoreScroll uses it to bring a newly shown
 * child in line. An optional ScrollListener is told about every scroll of the tracked view.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.valnovan.android.libui.ObservableHorizontalScrollView;
import com.valnovan.android.libui.ScrollListener;

/**
 * 功能描述: horizontal scroll view scroll synchronize helper
 */
public class ScrollSynchronizer {

    /**
     * Maps a touch point in the group's coordinates to a child index; a negative or out-of-range
     * index means no child is tracked.
     */
    public interface IndexResolver {
        int resolveIndex(int x, int y);
    }

    /**
     * Last offset pushed to the children; it stays -1 until the first sync, and restoreScroll
     * reads -1 as nothing to restore.
     */
    private int scrollX = -1;

    /**
     * Vertical offset stored with scrollX; the starting -1 is clamped to 0 before it is used.
     */
    private int scrollY = -1;

    private IndexResolver indexResolver;

    /**
     * The one child scroll view that currently carries this helper's SyncScrollListener, or null
     * when there is none.
     */
    private ObservableHorizontalScrollView scrollView;

    ScrollListener scrollListener;

    public ScrollSynchronizer(IndexResolver indexResolver) {
        this.indexResolver = indexResolver;
    }

    /**
     * Meant to be called from the group's onInterceptTouchEvent. It returns true only for
     * secondary pointer down and up, so the group takes those events; every other event returns
     * false.
     */
    public boolean onInterceptTouch(ViewGroup viewGroup, MotionEvent event) {

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            return true;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                View child = viewGroup.getChildAt(i);
                ObservableHorizontalScrollView scrollView = findScrollView(child);
                if (scrollView != null) {
                    // Every child is stopped first, so only the touched child moves afterwards.
                    scrollView.stopScroll();
                }
            }

            if (scrollView != null) {
                // The previous listener is detached, so at most one child drives synchronization
                // at a time.
                scrollView.setOnScrollListener(null);
                scrollView = null;
            }

            int x = (int) event.getX();
            int y = (int) event.getY();
            int index = resolveChildIndex(x, y);

            // For example, a resolved index of 5 in a group of 5 children, or -1 when there is no
            // resolver, leaves nothing tracked.
            if (index < 0 || index >= viewGroup.getChildCount()) {
                return false;
            }

            View child = viewGroup.getChildAt(index);
            ObservableHorizontalScrollView scrollView = findScrollView(child);
            if (scrollView != null) {
                this.scrollView = scrollView;
                // Scrolls that scrollChildrenTo applies to other children don't pass through this
                // listener, so they don't feed back into the sync.
                scrollView.setOnScrollListener(new SyncScrollListener(this, viewGroup));
            }
        }

        return false;
    }

    public void setScrollListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }


    /**
     * Depth-first search that returns the first ObservableHorizontalScrollView in pre-order: the
     * view itself, otherwise its descendants child by child, or null if there is none.
     */
    public ObservableHorizontalScrollView findScrollView(View view) {
        if (view instanceof ObservableHorizontalScrollView) {
            return (ObservableHorizontalScrollView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) view;
            for (int i = 0, size = child.getChildCount(); i < size; i++) {
                View tempChild = child.getChildAt(i);
                ObservableHorizontalScrollView scrollView = findScrollView(tempChild);
                if (scrollView != null) {
                    return (ObservableHorizontalScrollView) scrollView;
                }
            }
        }
        return null;
    }

    public int getScrollX() {
        return scrollX;
    }

    /**
     * Uses the stored vertical offset, which becomes 0 if no sync has happened yet.
     */
    public void scrollChildrenTo(ViewGroup viewGroup, int scrollX) {
        scrollChildrenTo(viewGroup, scrollX, scrollY);
    }

    public void scrollChildrenTo(ViewGroup viewGroup, int scrollX, int scrollY) {
        // An unchanged horizontal offset does nothing, even if scrollY differs, so repeated
        // callbacks with the same x skip the tree walk.
        if (this.scrollX != scrollX) {
            if (scrollY < 0) {
                scrollY = 0;
            }

            this.scrollX = scrollX;
            this.scrollY = scrollY;

            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                View child = viewGroup.getChildAt(i);
                HorizontalScrollView scrollView = findScrollView(child);
                // Children already at the offset are skipped, including the one that reported the
                // scroll.
                if (scrollView != null && scrollView.getScrollX() != scrollX) {
                    scrollView.scrollTo(scrollX, scrollY);
                }
            }
        }
    }

    /**
     * For a child that may have been attached or rebound since the last sync: if a sync offset
     * exists and the child's scroll view sits elsewhere, the scroll is posted to that view's queue
     * rather than applied at once.
     */
    public void restoreScroll(View v) {
        int scrollX = getScrollX();
        if (scrollX != -1) {
            ObservableHorizontalScrollView scrollView = findScrollView(v);
            if (scrollView != null && scrollView.getScrollX() != scrollX) {
                scrollView.post(new ScrollRestoreRunnable(this, scrollView, scrollX));
            }
        }
    }

    private int resolveChildIndex(int x, int y) {
        if (indexResolver != null) {
            return indexResolver.resolveIndex(x, y);
        }
        return -1;
    }
}
