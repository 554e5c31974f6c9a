/*
 * Loading-view callback for OptionalMFundPresenter. Its showLoading first runs the
 * EmptyLoadingView behavior, then registers that presenter's pushListener with the SocketManager
 * singleton under the stored context, so socket pushes start reaching it.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.adf.net.SocketManager;
import com.valnovan.android.fenjile.quotation.market.callback.EmptyLoadingView;

class AFundCleanupTask extends EmptyLoadingView {
    final OptionalMFundPresenter presenter;
    final Context context;

    AFundCleanupTask(OptionalMFundPresenter optionalMFundPresenter, Context context) {
        presenter = optionalMFundPresenter;
        this.context = context;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        SocketManager.getInstance().addListener(context, presenter.pushListener);
    }
}
