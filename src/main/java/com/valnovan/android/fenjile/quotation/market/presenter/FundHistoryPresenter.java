/*
 * Requests net-value history for one asset over a chosen period. loadHistory maps the period to a
 * numeric timeRange, wraps the body and posts it, and FundHistoryCallback turns the reply into a
 * chart or an error on the view.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.BFundHistoryChartView;
import com.valnovan.android.fenjile.quotation.market.sort.HistoryPeriod;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

/**
 * 获取近期净值
 */
public class FundHistoryPresenter extends BasePresenter<BFundHistoryChartView> {
    /**
     * This field is public and mutable and is read on every loadHistory call, so changing it
     * points later loads at another asset.
     */
    public String assetId;

    public FundHistoryPresenter(String assetId) {
        this.assetId = assetId;
    }

    public void loadHistory(Context context, HistoryPeriod period) {
        JSONObject requestBody = new JSONObject();
        JsonUtils.put(requestBody, "assetId", assetId);

        // The codes are TWO_WEEKS 0, ONE_MONTH 1, ONE_SEASON 2 and ONE_YEAR 3. Any other period,
        // including null, sends the request with no timeRange key at all.
        if(period == HistoryPeriod.TWO_WEEKS) {
            JsonUtils.put(requestBody, "timeRange", 0);
        } else if(period == HistoryPeriod.ONE_MONTH) {
            JsonUtils.put(requestBody, "timeRange", 1);
        } else if(period == HistoryPeriod.ONE_SEASON) {
            JsonUtils.put(requestBody, "timeRange", 2);
        } else if(period == HistoryPeriod.ONE_YEAR) {
            JsonUtils.put(requestBody, "timeRange", 3);
        }

        JSONObject param = RequestWrapper.wrapRequest(requestBody);
        // Each call posts a fresh request. Unlike NewsPresenter's refresh, nothing earlier is
        // cancelled here.
        HttpUtils.postJson(context, UrlHelper.buildPort9001Url("/sf_mktinfo_api/fetch_stru_b_his"),
                param, new FundHistoryCallback(this, context), this);
    }
}
