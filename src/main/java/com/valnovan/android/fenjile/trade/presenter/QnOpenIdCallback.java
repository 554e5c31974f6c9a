/*
 * Passes the qnOpenId from the reply to an OrderResultView, or reports a missing body or a request
 * error to that view.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.trade.view.OrderResultView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class QnOpenIdCallback extends ResponseCallback {

    final QnOpenIdFetcher fetcher;
    final OrderResultView listener;
    final Context context;

    QnOpenIdCallback(QnOpenIdFetcher fetcher, OrderResultView listener, Context context) {
        this.fetcher = fetcher;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (listener != null) {
            // A body without qnOpenId still counts as success, and optString then passes an empty
            // string.
            if (data != null) {
                listener.showOrderResult(data.optString("qnOpenId"));
            } else {
                // A null body is reported with code -3 and type D.
                listener.onError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        // Errors are logged before the listener check, so they are logged even when no listener
        // was supplied.
        ErrorProcessor.logError(context, errorCode, errorType, msg);
        if (listener != null) {
            listener.onError(errorCode, errorType, msg);
        }
    }
}
