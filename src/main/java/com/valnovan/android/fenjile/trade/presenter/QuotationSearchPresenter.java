/*
 * Runs market searches against the trade API. A new search cancels the previous request so earlier
 * queries' replies are not acted on. Results and failures are delivered through
 * QuotationSearchCallback with the condition attached.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.trade.view.QuotationSearchView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class QuotationSearchPresenter extends BasePresenter<QuotationSearchView> {

    /**
     * The latest request, kept only so the next search can cancel it.
     */
    private com.android.volley.Request request;

    public void search(Context context, String condition, String filter, boolean requireMStkInfo) {
        // A cancelled Volley request does not deliver its response, so only the newest search
        // reaches the view.
        if (request != null) {
            request.cancel();
        }

        JSONObject body = new JSONObject();
        JsonUtils.put(body, "condition", condition);
        // A null or empty filter is left out of the body.
        if (!TextUtils.isEmpty(filter)) {
            JsonUtils.put(body, "filter", filter);
        }
        // The boolean is sent as the string "Y" or "N".
        JsonUtils.put(body, "requireMStkInfo", requireMStkInfo ? "Y" : "N");

        body = RequestWrapper.wrapRequest(body);

        request = HttpUtils.postJson(context, UrlHelper.buildPort9013Url("/sf_trade_api/searchMkt"), body, new QuotationSearchCallback(this, condition), this);
    }
}
