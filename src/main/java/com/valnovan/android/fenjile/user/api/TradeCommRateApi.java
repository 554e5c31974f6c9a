/*
 * Sends a new trade commission rate, as a string, to the user service. The loading indicator shows
 * first, then a one-field wrapped body is posted and TradeCommRateCallback reports the result.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.TradeCommRateView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class TradeCommRateApi extends BasePresenter<TradeCommRateView> {
    public void setTradeCommRate(Context ctx, String tradeCommRate) {

        if (view != null) {
            view.showLoading(true);
        }

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "tradeCommRate", tradeCommRate);

        JSONObject data = RequestWrapper.wrapRequest(body);
        HttpUtils.postJson(ctx,
                UrlHelper.buildPort9000Url("/sf_user_api/set_trade_comm_rate"), data,
                new TradeCommRateCallback(this, tradeCommRate), this);
    }
}
