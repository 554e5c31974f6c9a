/*
 * Requests the rule details of one fund. It builds a JSON body holding only assetId and wraps it
 * with RequestWrapper. It then posts it to the fetch_stru_detail path built by
 * UrlHelper.buildPort9001Url. The reply goes to a FundDetailRuleCallback that receives this
 * presenter and the context.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.FundDetailRuleView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FundDetailRuleRequest extends BasePresenter<FundDetailRuleView> {

    public void fetchRules(Context context, String assetId) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "assetId", assetId);
        json = RequestWrapper.wrapRequest(json);
        HttpUtils.postJson(
                context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_detail"),
                json,
                new FundDetailRuleCallback(this, context),
                this);
    }
}
