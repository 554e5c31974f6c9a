package com.valnovan.android.libui.base;

import android.content.Context;
import android.view.View;

import com.valnovan.android.libui.state.StateFlipper;

/**
 * Flipper whose state views and loading start all come from the helper's owner page.
 */
class HostContentView extends StateFlipper {
    final RefreshHelper host;

    HostContentView(RefreshHelper host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public View getSuccessView() {
        return host.owner.getSuccessView();
    }

    @Override
    public View getEmptyView() {
        return host.owner.getEmptyView();
    }

    @Override
    public View getErrorView() {
        return host.owner.getErrorView();
    }

    @Override
    public View getLoadingView() {
        return host.owner.getLoadingView();
    }

    @Override
    public void onLoadingStarted() {
        host.owner.onLoadingStarted();
    }
}
