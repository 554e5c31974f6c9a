/*
 * Loading-view adapter passed to socketPresenter.subscribe. When showLoading is called, it runs
 * the base behavior and then registers the presenter's shared socketListener with SocketManager,
 * which is how pushed packets begin reaching BFundSocketListener.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class FundListLoadingView extends EmptyLoadingView {
    final BFundListPresenter presenter;
    final Context context;

    FundListLoadingView(BFundListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.socketListener);
    }
}
