/*
 * Delivers the five-bid quote for one asset to the trade calculator view by parsing the reply into
 * a FiveBid. Parse failures and request errors both end in onCalcFailed, tagged with the asset id.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;
import com.valnovan.android.fenjile.trade.view.TradeCalculatorView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class FiveBidCallback extends ResponseCallback {

    final TradeDetailPresenter presenter;
    /**
     * Passed back with each view call so the view can match the reply to the asset it asked about.
     */
    final String assetId;
    /**
     * Used only to look up the localized parse-error string.
     */
    final Context context;

    FiveBidCallback(TradeDetailPresenter presenter, String assetId, Context context) {
        this.presenter = presenter;
        this.assetId = assetId;
        this.context = context;
    }


    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // When parsing yields null, the failure is reported with code -3, type T and the
            // parse-error text.
            FiveBid fiveBid = JsonUtils.fromJson(data, FiveBid.class);
            if (fiveBid != null) {
                ((TradeCalculatorView) presenter.view).showFiveBidForCode(assetId, fiveBid);
            } else {
                ((TradeCalculatorView) presenter.view).onCalcFailed(assetId, -3, "T",
                        context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (presenter.view != null) {
            ((TradeCalculatorView) presenter.view).onCalcFailed(assetId, errorCode, errorType, msg);
        }
    }
}
