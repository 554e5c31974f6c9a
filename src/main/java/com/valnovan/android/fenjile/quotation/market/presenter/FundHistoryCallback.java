/*
 * Handles the history-chart response for FundHistoryPresenter. It parses the body into
 * BFundHistoryChartModel and shows the chart, or reports an error. Responses arriving with no view
 * attached are dropped.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.BFundHistoryChartModel;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class FundHistoryCallback extends ResponseCallback {
    final FundHistoryPresenter presenter;
    final Context context;

    FundHistoryCallback(FundHistoryPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            BFundHistoryChartModel data = JsonUtils.fromJson(result, BFundHistoryChartModel.class);
            // A null model means parsing failed. It is reported as code -3, "T" and a localized
            // message, the same form onError gets for request failures.
            if (data != null) {
                presenter.view.showBFundChart(data);
            } else {
                presenter.view.onError(-3, "T", context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String errMsg, String detailedMsg) {
        if (presenter.view != null) {
            // Request errors reach the view unchanged.
            presenter.view.onError(code, errMsg, detailedMsg);
        }
    }
}
