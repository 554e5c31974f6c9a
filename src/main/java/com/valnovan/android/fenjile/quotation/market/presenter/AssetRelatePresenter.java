/*
 * Requests related data for one asset. The request body holds only the assetId; it is wrapped by
 * RequestWrapper and posted to the URL built by buildPort9000Url. Each call creates its own
 * AssetRelateCallback carrying that assetId, so overlapping calls report back separately.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class AssetRelatePresenter extends BasePresenter<AssetRelateListener> {
    public void loadRelateData(Context context, String assetId) {
        JSONObject requestBody = new JSONObject();
        JsonUtils.put(requestBody, "assetId", assetId);

        JSONObject param = RequestWrapper.wrapRequest(requestBody);
        HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/get_asset_relate_data"), param, new AssetRelateCallback(this, assetId, context), this);
    }
}
