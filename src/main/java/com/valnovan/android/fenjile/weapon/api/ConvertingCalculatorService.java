/*
 * Posts converting calculator input to the port 9001 market info API and routes the reply through
 * ConvertingCalculatorCallback to the view set on this presenter. Only the latest request is kept,
 * and each new call cancels it first, so a reply to a superseded input is not meant to reach the
 * view.
 */
package com.valnovan.android.fenjile.weapon.api;

import android.content.Context;

import com.android.volley.Request;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.fenjile.weapon.callback.DiscountArbitrageCallback;

import org.json.JSONObject;

public class ConvertingCalculatorService extends BasePresenter<DiscountArbitrageCallback> {

    private Request request;

    public void requestConvertingCalculation(Context context, JSONObject data) {
        if (request != null) {
            // Before the new request is built, cancel() is called on the one kept from an earlier call.
            request.cancel();
        }

        // The wrapped object returned by wrapRequest, not the caller's original, is what gets
        // posted.
        data = RequestWrapper.wrapRequest(data);
        // The returned request is stored so the next call can cancel it; the presenter itself is
        // passed as the last argument.
        request = HttpUtils.postJson(
                context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/converting_calculator"),
                data,
                new ConvertingCalculatorCallback(this, context),
                this);
    }

}
