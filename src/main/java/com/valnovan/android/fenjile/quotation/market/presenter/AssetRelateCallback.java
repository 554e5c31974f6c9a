/*
 * Delivers the related-data response for one asset to AssetRelatePresenter's view. Every outcome
 * carries the assetId the request was made for, so the view can tell which asset's load finished
 * even when several are in flight. Nothing is delivered when no view is attached.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.AssetRelateData;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class AssetRelateCallback extends ResponseCallback {
    final AssetRelatePresenter presenter;
    final String assetId;
    final Context context;

    AssetRelateCallback(AssetRelatePresenter presenter, String assetId, Context context) {
        this.presenter = presenter;
        this.assetId = assetId;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            // A null parse result counts as a failure. It is reported with code -3, "T" and the
            // localized parse-error message, the same four-part shape the view receives for
            // request errors.
            AssetRelateData data = JsonUtils.fromJson(result, AssetRelateData.class);
            if (data != null) {
                presenter.view.onLoadSuccess(assetId, data);
            } else {
                presenter.view.onLoadFailed(assetId, -3, "T", context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String errMsg, String detailedMsg) {
        if (presenter.view != null) {
            // Network or server errors pass through unchanged, with the assetId added in front.
            presenter.view.onLoadFailed(assetId, code, errMsg, detailedMsg);
        }
    }
}
