/*
 * Reports unsubscribe results to SocketPresenter's view: hideLoading on success, onLoadMoreError
 * on failure. Nothing happens when no view is attached.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class UnsubscribeCallback extends ResponseCallback {
    final SocketPresenter presenter;

    UnsubscribeCallback(SocketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }
    }

    @Override
    public void onError(int code, String errMsg, String detailedMsg) {
        if (presenter.view != null) {
            presenter.view.onLoadMoreError(code, errMsg, detailedMsg);
        }
    }
}
