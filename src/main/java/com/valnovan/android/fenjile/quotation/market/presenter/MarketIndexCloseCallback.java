/*
 * An EmptyLoadingView handed to the socket subscription by MarketIndexPresenter.subscribe. When
 * showLoading runs, it also adds the presenter's pushCallback to the SocketManager singleton, so
 * index and theme pushes reach MarketIndexPushCallback.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class MarketIndexCloseCallback extends EmptyLoadingView {
    final MarketIndexPresenter presenter;
    final Context context;

    MarketIndexCloseCallback(MarketIndexPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.pushCallback);
    }
}
