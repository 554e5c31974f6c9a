/*
 * Turns a pull on a PullRefreshLayout into a call to the helper owner's onLoadingStarted, which
 * restarts the page load.
 */
package com.valnovan.android.libui.base;

import com.valnovan.android.libui.refresh.PullRefreshLayout;

class LoadListener implements PullRefreshLayout.OnRefreshListener {
    final RefreshHelper host;

    LoadListener(RefreshHelper host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.owner.onLoadingStarted();
    }
}
