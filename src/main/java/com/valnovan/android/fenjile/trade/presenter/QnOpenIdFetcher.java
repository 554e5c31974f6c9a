/*
 * Requests a qnOpenId for a given broker id and reports the result to the given view through
 * QnOpenIdCallback. No session check is made before sending.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.trade.view.OrderResultView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * Fetch QnOpenId for a broker.
 */
public class QnOpenIdFetcher {

    public QnOpenIdFetcher() {

    }

    public void requestQnOpenId(Context context, int brkId, OrderResultView listener) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "brkId", brkId);

        JSONObject post = RequestWrapper.wrapRequest(body);
        // The callback receives the context so it can log request errors.
        HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/getQnOpenid"), post, new QnOpenIdCallback(this, listener, context), this);
    }
}
