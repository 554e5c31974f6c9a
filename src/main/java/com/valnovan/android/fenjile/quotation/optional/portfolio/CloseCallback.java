/*
 * Loading-view callback that, each time showLoading is called, also registers the owner's
 * pushListener with the shared SocketManager, so push packets reach that listener from then on.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class CloseCallback extends EmptyLoadingView {
    final OptionalBFundPresenter owner;
    final Context context;

    CloseCallback(OptionalBFundPresenter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, owner.pushListener);
    }
}
