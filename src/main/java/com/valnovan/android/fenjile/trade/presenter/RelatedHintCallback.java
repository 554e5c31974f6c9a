/*
 * Delivers the trade-related hint for an asset to the trade calculator view; request errors go to
 * onQuoteFailed.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.TradeRelatedHint;
import com.valnovan.android.fenjile.trade.view.TradeCalculatorView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class RelatedHintCallback extends ResponseCallback {

    final TradeDetailPresenter presenter;
    /**
     * Passed back with each view call to link the hint to its asset.
     */
    final String assetId;

    RelatedHintCallback(TradeDetailPresenter presenter, String assetId) {
        this.presenter = presenter;
        this.assetId = assetId;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            TradeRelatedHint hint = JsonUtils.fromJson(data, TradeRelatedHint.class);
            // A body that parses to null is replaced by an empty TradeRelatedHint, so a successful
            // reply always reaches showRelatedHint and never an error.
            if (hint == null) {
                hint = new TradeRelatedHint();
            }
            ((TradeCalculatorView) presenter.view).showRelatedHint(assetId, hint);
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (presenter.view != null) {
            ((TradeCalculatorView) presenter.view).onQuoteFailed(assetId, errorCode, errorType, msg);
        }
    }
}
