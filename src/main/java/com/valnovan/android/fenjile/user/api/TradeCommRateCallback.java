/*
 * Finishes a set_trade_comm_rate request for TradeCommRateApi. It hides the loading indicator,
 * then passes either the rate that was sent to onTradeCommRateSaved, or the server's code, request
 * id and message to onTradeCommRateFailed.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class TradeCommRateCallback extends ResponseCallback {
    final TradeCommRateApi api;
    final String tradeCommRate;

    TradeCommRateCallback(TradeCommRateApi api, String tradeCommRate) {
        this.api = api;
        this.tradeCommRate = tradeCommRate;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        // Without an attached view the reply is dropped.
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onTradeCommRateSaved(tradeCommRate);
        }
    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onTradeCommRateFailed(code, requestId, errorInfo);
        }
    }
}
