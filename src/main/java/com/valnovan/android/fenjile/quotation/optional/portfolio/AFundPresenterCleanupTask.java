/*
 * Loading-view callback that OptionalAFundPresenter.requestAFunds hands to
 * SocketPresenter.subscribe. Its showLoading keeps the EmptyLoadingView behavior, then registers
 * the presenter's AFundPushListener with the SocketManager singleton, so tagged pushes can reach
 * the presenter.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class AFundPresenterCleanupTask extends EmptyLoadingView {
    final OptionalAFundPresenter presenter;
    final Context context;

    AFundPresenterCleanupTask(OptionalAFundPresenter optionalAFundPresenter, Context context) {
        presenter = optionalAFundPresenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.pushListener);
    }
}
