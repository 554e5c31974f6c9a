/*
 * Runnable that calls the owner view's listener onRefresh, so a refresh call can be passed around
 * as a Runnable.
 */
package com.valnovan.android.libui.refresh;

class RefreshCallback implements Runnable {
    final LoadMoreRefreshView owner;

    RefreshCallback(LoadMoreRefreshView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onRefresh();
    }
}
