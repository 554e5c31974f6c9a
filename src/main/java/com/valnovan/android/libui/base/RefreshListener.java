/*
 * Same bridge as LoadListener, for SwipeRefreshLayout: a swipe gesture calls the helper owner's
 * onLoadingStarted.
 */
package com.valnovan.android.libui.base;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHelper host;

    RefreshListener(RefreshHelper host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.owner.onLoadingStarted();
    }
}
