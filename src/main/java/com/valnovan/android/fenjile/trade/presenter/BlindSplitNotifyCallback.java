/*
 * Receives the reply to the blind-split notification subscription and reports it to
 * AssetTradePresenter's view. Both outcomes are keyed by the asset id captured when the request
 * was sent.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.view.PurchaseRedemptionView;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class BlindSplitNotifyCallback extends ResponseCallback {
    final AssetTradePresenter presenter;
    final String assetId;

    BlindSplitNotifyCallback(AssetTradePresenter presenter, String assetId) {
        this.presenter = presenter;
        this.assetId = assetId;
    }

    /**
     * The response body is not read. Any success simply calls onRedeemDone with the stored asset
     * id.
     */
    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            ((PurchaseRedemptionView)presenter.view).onRedeemDone(assetId);
        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((PurchaseRedemptionView)presenter.view).onPurchaseFailed(assetId, statusCode, errDesc, errTip);
        }
    }
}
