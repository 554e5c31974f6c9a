/*
 * Scroll listener placed on the touched child's scroll view; each change is first copied to the
 * group's other children through the synchronizer, then forwarded to the synchronizer's optional
 * outside listener.
 */
package com.valnovan.android.libui.horizontalscrollablelist;

import android.view.View;
import android.view.ViewGroup;

import com.valnovan.android.libui.ScrollListener;

class SyncScrollListener implements ScrollListener {

    final ScrollSynchronizer syncHelper;
    final ViewGroup group;

    SyncScrollListener(ScrollSynchronizer syncHelper, ViewGroup group) {
        this.syncHelper = syncHelper;
        this.group = group;
    }

    @Override
    public void onScrollChanged(View view, int scrollX, int scrollY, int oldl, int oldt) {
        // Syncing runs first, so the outside listener sees the children already aligned.
        syncHelper.scrollChildrenTo(group, scrollX, scrollY);
        if (syncHelper.scrollListener != null){
            syncHelper.scrollListener.onScrollChanged(view, scrollX, scrollY, oldl, oldt);
        }
    }
}
