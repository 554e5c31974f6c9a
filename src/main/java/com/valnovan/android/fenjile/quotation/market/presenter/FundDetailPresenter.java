/*
 * Requests the related-fund data for one fund. It builds a JSON body holding only assetId, wraps
 * it with RequestWrapper, and posts it to the fetch_stru_rel path built by
 * UrlHelper.buildPort9001Url. The reply goes to FundRelatedCallback, which decodes it into a model
 * or an error for the attached view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.FundRelatedView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FundDetailPresenter extends BasePresenter<FundRelatedView> {

    public void fetchRelated(Context context, String assetId) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "assetId", assetId);
        json = RequestWrapper.wrapRequest(json);
        HttpUtils.postJson(
                context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_rel"),
                json,
                new FundRelatedCallback(this, context),
                this);
    }
}
