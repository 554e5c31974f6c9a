/*
 * Fetches one asset by id. It builds an assetId parameter, wraps it with RequestWrapper, shows a
 * loading state on the view and posts to the get_stock endpoint; AssetCallback hides the loading
 * state when the reply or an error arrives.
 */
package com.valnovan.android.fenjile.common.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.view.AssetView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class AssetRepository extends BasePresenter<AssetView> {

    public void loadAsset(Context context, String assetId) {
        JSONObject params = new JSONObject();
        JsonUtils.put(params, "assetId", assetId);
        JSONObject postData = RequestWrapper.wrapRequest(params);
        // The view may be null; loading is shown only when one is attached, but the request is
        // sent either way.
        if (null != view) {
            view.showLoading(false);
        }
        HttpUtils.postJson(context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_stock"),
                postData, new AssetCallback(this));
    }
}
