/*
 * Each time showLoading runs, this loading-view callback registers the TimeSharingChartPresenter's
 * pushCallback with SocketManager, using the context it was built with.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class PushUnregisterTask extends EmptyLoadingView {

    /**
     * pushCallback is read when showLoading runs rather than at construction, so whatever that
     * field holds at that moment is what gets registered.
     */
    final TimeSharingChartPresenter controller;
    final Context context;

    PushUnregisterTask(TimeSharingChartPresenter controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, controller.pushCallback);
    }
}
