/*
 * An EmptyLoadingView whose showLoading also registers the presenter's pushListener with
 * SocketManager. When it is passed as the listener of a subscribe request, SubscribeCallback calls
 * showLoading only on success. The push listener is therefore added only after the server accepts
 * the subscription.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class DelayedUnsubscribeTask extends EmptyLoadingView {
    final QuotationPushPresenter presenter;
    final Context context;

    DelayedUnsubscribeTask(QuotationPushPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.pushListener);
    }
}
