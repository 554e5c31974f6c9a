/*
 * Routes the subscribe response either to the listener supplied by the caller or, when that is
 * null, to SocketPresenter's view. Success calls showLoading, which ListenerRegisterTask and
 * DelayedUnsubscribeTask use to register their socket listeners.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.valnovan.android.fenjile.quotation.market.callback.LoadingView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class SubscribeCallback extends ResponseCallback {
    final SocketPresenter presenter;
    final LoadingView listener;

    SubscribeCallback(SocketPresenter presenter, LoadingView listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The listener takes precedence; when one is set, the view is not told.
        if(listener != null) {
            listener.showLoading();
        } else if(presenter.view != null) {
            presenter.view.showLoading();
        }
    }

    @Override
    public void onError(int code, String errMsg, String detailedMsg) {
        if(listener != null) {
            listener.onError(code, errMsg, detailedMsg);
        } else if(presenter.view != null) {
            presenter.view.onError(code, errMsg, detailedMsg);
        }
    }
}
