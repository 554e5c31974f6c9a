package com.valnovan.android.libui.base;

import android.support.v4.widget.ah;

/**
 * Swipe-refresh callback that sends a pull to the owner's loading start.
 */
class RefreshListener implements ah.b {
    final RefreshHelper host;

    RefreshListener(RefreshHelper host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.owner.onLoadingStarted();
    }
}
