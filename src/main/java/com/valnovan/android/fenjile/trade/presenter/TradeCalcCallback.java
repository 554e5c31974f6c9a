/*
 * Delivers a trade calculation for one asset to the trade calculator view, echoing back the asset,
 * target price and direction the request used. Parse failures and request errors both go to
 * onTradeFailed.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.TradeCalculator;
import com.valnovan.android.fenjile.trade.view.TradeCalculatorView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class TradeCalcCallback extends ResponseCallback {

    final TradeDetailPresenter presenter;
    final String assetId;
    /**
     * True for buy and false for sell, matching the B or S direction that calculateTrade sends.
     */
    final boolean buyOrSell;
    /**
     * Kept as the same string that was sent as the request's price.
     */
    final String targetPrice;
    final Context context;

    /**
     * The parameter order puts targetPrice before buyOrSell, the reverse of the field order.
     */
    TradeCalcCallback(TradeDetailPresenter presenter, String assetId, String targetPrice, boolean buyOrSell, Context context) {
        this.presenter = presenter;
        this.assetId = assetId;
        this.targetPrice = targetPrice;
        this.buyOrSell = buyOrSell;
        this.context = context;
    }


    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // When parsing yields null, the failure is reported with code -3, type T and the
            // localized parse-error text.
            TradeCalculator calculator = JsonUtils.fromJson(data, TradeCalculator.class);
            if (calculator != null) {
                ((TradeCalculatorView) presenter.view).showCalculation(assetId, targetPrice, buyOrSell, calculator);
            } else {
                ((TradeCalculatorView) presenter.view).onTradeFailed(assetId, -3, "T",
                        context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (presenter.view != null) {
            ((TradeCalculatorView) presenter.view).onTradeFailed(assetId, errorCode, errorType, msg);
        }
    }
}
