/*
 * Parses the purchase or redemption detail reply for AssetTradePresenter into a
 * PurchaseRedemptionResult. It shows the result for the requested asset together with busRelVal,
 * or it reports a failure. The context is held only to read the parse-error string.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.PurchaseRedemptionResult;
import com.valnovan.android.fenjile.trade.view.PurchaseRedemptionView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class FundTradeDetailCallback extends ResponseCallback {
    final AssetTradePresenter presenter;
    final String assetId;
    final Context context;
    final String busRelVal;

    FundTradeDetailCallback(AssetTradePresenter presenter, String assetId, Context context, String busRelVal) {
        this.presenter = presenter;
        this.assetId = assetId;
        this.context = context;
        this.busRelVal = busRelVal;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            PurchaseRedemptionResult result = JsonUtils.fromJson(data, PurchaseRedemptionResult.class);
            // A parse failure (status -3) and a network error both end in onRedeemFailed with the
            // asset id, giving the view one failure path for this request.
            if (result == null) {
                ((PurchaseRedemptionView)presenter.view).onRedeemFailed(assetId, -3, "T", context.getString(R.string.error_parse_data));
            } else {
                ((PurchaseRedemptionView)presenter.view).showRedemptionResult(assetId, result, busRelVal);
            }

        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((PurchaseRedemptionView)presenter.view).onRedeemFailed(assetId, statusCode, errDesc, errTip);
        }
    }
}
