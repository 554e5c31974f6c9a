/*
 * An EmptyLoadingView whose showLoading keeps the base behaviour and also registers the
 * FundListRequest's socketListener with the SocketManager singleton, so push packets reach that
 * listener once loading is shown.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class FundListCloseCallback extends EmptyLoadingView {
    final FundListRequest presenter;
    final Context context;

    FundListCloseCallback(FundListRequest presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.socketListener);
    }
}
