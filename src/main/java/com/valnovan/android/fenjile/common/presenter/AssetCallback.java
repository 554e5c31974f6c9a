/*
 * Turns the get_stock response into a BaseAsset for AssetRepository's view. Both success and
 * failure first hide the loading state that loadAsset showed. Each then reports either the parsed
 * asset or an error, and does nothing when the view is null.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class AssetCallback extends ResponseCallback {

    AssetRepository parent;

    AssetCallback(AssetRepository parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (parent.view != null) {
            // Loading is hidden before parsing, so it is cleared even when parsing fails.
            parent.view.hideLoading();
            BaseAsset asset = JsonUtils.fromJson(data, BaseAsset.class);
            // A parse that yields null is reported as error -3 of type T with the parse-error
            // message.
            if (asset == null) {
                parent.view.onError(-3, "T",
                        ResourceUtils.getString(R.string.error_parse_data));
            } else {
                parent.view.onAssetLoaded(asset);
            }
        }
    }

    @Override
    public void onError(int errno, String type, String msg) {
        if (parent.view != null) {
            // Hiding loading here too keeps a failed request from leaving the indicator on.
            parent.view.hideLoading();
            parent.view.onError(errno, type, msg);
        }
    }
}
