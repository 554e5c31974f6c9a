/*
 * Sends a new value for the user's "abtCap" setting to the user service and reports the outcome to
 * the attached view. setAbtCapital shows the loading indicator, wraps a one-field JSON body with
 * RequestWrapper and posts it; AbtCapitalCallback later hides the indicator.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.AbtCapitalView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 用户信息API，关于钱Api
 */

public class AbtCapitalApi extends BasePresenter<AbtCapitalView> {
    public void setAbtCapital(Context ctx, String abtCap) {

        if (view != null) {
            view.showLoading(true);
        }

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "abtCap", abtCap);

        JSONObject data = RequestWrapper.wrapRequest(body);
        // The callback is given the raw string, so on success the view gets back exactly the value
        // that was sent, not one read from the response.
        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/set_abt_capital"), data,
                new AbtCapitalCallback(this, abtCap), this);
    }
}
