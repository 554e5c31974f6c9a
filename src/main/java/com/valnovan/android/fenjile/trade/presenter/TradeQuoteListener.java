/*
 * Loading view handed to a quote subscription. When showLoading is called, it keeps the parent
 * behaviour and then registers the presenter's socketListener with SocketManager, using the stored
 * context.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class TradeQuoteListener extends EmptyLoadingView {

    final TradeDetailPresenter presenter;
    final Context context;

    TradeQuoteListener(TradeDetailPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // Runs after the parent's showLoading, using the context captured when the subscription
        // was made.
        SocketManager.getInstance().addListener(context, presenter.socketListener);
    }


}
