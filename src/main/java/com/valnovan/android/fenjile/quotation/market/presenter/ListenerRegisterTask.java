/*
 * An EmptyLoadingView whose showLoading, called by SubscribeCallback once a subscribe request
 * succeeds, registers FundListPresenter's socketListener with SocketManager.
 * FundListPresenter.unsubscribe and detachView remove that listener again.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class ListenerRegisterTask extends EmptyLoadingView {
    final FundListPresenter presenter;
    final Context context;

    ListenerRegisterTask(FundListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        // The base behaviour runs before the listener is added.
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.socketListener);
    }
}
