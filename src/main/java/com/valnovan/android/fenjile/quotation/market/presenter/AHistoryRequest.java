/*
 * Presenter that fetches one asset's history for a chart. fetchHistory builds a JSON body with the
 * assetId and a numeric timeRange, wraps it with RequestWrapper and posts it to fetch_stru_a_his
 * on the port-9001 host. The reply goes to AFundHistoryChartCallback, which gets this presenter so
 * it can reach the attached view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.AFundHistoryChartView;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class AHistoryRequest extends BasePresenter<AFundHistoryChartView> {

    public String assetId;

    public AHistoryRequest(String assetId) {
        this.assetId = assetId;
    }

    public void fetchHistory(Context context, HistoryPeriod period) {

        JSONObject param = new JSONObject();
        JsonUtils.put(param, "assetId", assetId);
        // Periods map to codes 0 to 3 from shortest to longest, so ONE_MONTH sends timeRange 1. A
        // null or unlisted period sends no timeRange key at all.
        if (period == HistoryPeriod.TWO_WEEKS) {
            JsonUtils.put(param, "timeRange", 0);
        } else if (period == HistoryPeriod.ONE_MONTH) {
            JsonUtils.put(param, "timeRange", 1);
        } else if (period == HistoryPeriod.ONE_SEASON) {
            JsonUtils.put(param, "timeRange", 2);
        } else if (period == HistoryPeriod.ONE_YEAR) {
            JsonUtils.put(param, "timeRange", 3);
        }

        JSONObject jsonRequest = RequestWrapper.wrapRequest(param);
        HttpUtils.postJson(context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_a_his"),
                jsonRequest,
                new AFundHistoryChartCallback(this, context),
                this);
    }
}
