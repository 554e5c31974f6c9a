/*
 * Presenter that fetches one asset's history for a chart. fetchHistory builds a JSON body with the
 * assetId and a numeric timeRange, wraps it with RequestWrapper and posts it to fetch_stru_m_his
 * on the port-9001 host. MFundHistoryChartCallback receives this presenter and turns the reply
 * into a chart model for the attached view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.MFundHistoryChartView;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FundHistoryChartRequest extends BasePresenter<MFundHistoryChartView> {

    public String assetId;

    public FundHistoryChartRequest(String assetId) {
        this.assetId = assetId;
    }

    public void fetchHistory(Context context, HistoryPeriod period) {

        JSONObject param = new JSONObject();
        JsonUtils.put(param, "assetId", assetId);
        // Periods map to codes 0 to 3 from shortest to longest, so ONE_SEASON sends timeRange 2. A
        // null or unlisted period sends no timeRange key.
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
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_m_his"),
                jsonRequest,
                new MFundHistoryChartCallback(this, context),
                this);
    }
}
