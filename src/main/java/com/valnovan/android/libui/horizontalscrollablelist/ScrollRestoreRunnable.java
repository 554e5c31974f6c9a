/*
 * Deferred task that scrolls one horizontal scroll view to a saved horizontal offset;
 * ScrollSynchronizer.restoreScroll posts it to that view.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import com.valnovan.android.libui.ObservableHorizontalScrollView;

class ScrollRestoreRunnable implements Runnable {

    final ScrollSynchronizer helper;
    final ObservableHorizontalScrollView view;
    final int scrollX;

    ScrollRestoreRunnable(ScrollSynchronizer helper, ObservableHorizontalScrollView view, int scrollX) {
        this.helper = helper;
        this.view = view;
        this.scrollX = scrollX;
    }

    @Override
    public void run() {
        // The vertical offset is read when the task runs, so the view keeps whatever vertical
        // position it has then.
        view.scrollTo(scrollX, view.getScrollY());
    }
}
