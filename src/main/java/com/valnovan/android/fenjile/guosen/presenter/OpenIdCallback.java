/*
 * Stores a fetched open id in the session for ensureOpenId. Errors are dropped and leave the id
 * empty, so submitLogin fetches again.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.trade.view.OrderResultView;

class OpenIdCallback implements OrderResultView {
    final BindPresenter presenter;

    OpenIdCallback(BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrderResult(String result) {
        GuosenSessionManager.getInstance().setOpenId(result);
    }

    @Override
    public void onError(int errCode, String tag, String description) {

    }
}
