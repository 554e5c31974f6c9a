/*
 * Handles the split-or-combine detail reply for FundConvPresenter. It parses a SplitCombineResult
 * and shows it together with the asset id and the conversion quantity from the request, or it
 * reports a failure for that asset. The context is kept only to load the parse-error string.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.SplitCombineResult;
import com.valnovan.android.fenjile.trade.view.SplitCombineView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class FundConvCallback extends ResponseCallback {
    final FundConvPresenter presenter;
    final String assetId;
    final Context context;
    final String convQty;

    FundConvCallback(FundConvPresenter presenter, String assetId, Context context, String convQty) {
        this.presenter = presenter;
        this.assetId = assetId;
        this.context = context;
        this.convQty = convQty;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            SplitCombineResult result = JsonUtils.fromJson(data, SplitCombineResult.class);
            // A null parse result becomes onSplitCombineFailed with status -3, the same path a
            // server error takes. convQty is passed back exactly as it was given, which may be
            // null or empty.
            if (result == null) {
                ((SplitCombineView)presenter.view).onSplitCombineFailed(assetId, -3, "T", context.getString(R.string.error_parse_data));
            } else {
                ((SplitCombineView)presenter.view).showSplitCombineResult(assetId, result, convQty);
            }

        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((SplitCombineView)presenter.view).onSplitCombineFailed(assetId, statusCode, errDesc, errTip);
        }
    }
}
