/*
 * Loading callback that, each time showLoading runs, marks the nav bar as subscribed and registers
 * the bar's quote callback with the shared SocketManager instance.
 */
package com.valnovan.android.fenjile.main.widget;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

/**
 * 加载时标记已订阅并注册行情监听
 */
class MarketRefreshListener extends EmptyLoadingView {
    final MainNavBar navBar;

    MarketRefreshListener(MainNavBar bar) {
        navBar = bar;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // 标记已订阅并注册行情监听
        navBar.subscribed = true;
        SocketManager.getInstance().addListener(navBar.getContext(), navBar.quoteCallback);
    }
}
