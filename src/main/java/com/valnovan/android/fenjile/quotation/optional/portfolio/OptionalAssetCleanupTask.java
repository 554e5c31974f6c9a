/*
 * Loading-view callback that OptionalAssetPresenter.requestAssets passes to
 * SocketPresenter.subscribe. Its showLoading keeps the EmptyLoadingView behavior, then registers
 * the presenter's OptionalAssetPushListener with the SocketManager singleton, so pushes reach the
 * presenter.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class OptionalAssetCleanupTask extends EmptyLoadingView {
    final OptionalAssetPresenter presenter;
    final Context context;

    OptionalAssetCleanupTask(OptionalAssetPresenter optionalAssetPresenter, Context context) {
        presenter = optionalAssetPresenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.pushListener);
    }
}
