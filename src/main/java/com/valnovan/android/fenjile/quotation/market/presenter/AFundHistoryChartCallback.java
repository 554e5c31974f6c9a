/*
 * Parses an HTTP JSON response into an AFundHistoryChartModel and passes it to the view of the
 * AHistoryRequest it was built with, or passes an error to that view. Both callbacks first check
 * that presenter.view is non-null, so a response that arrives after the view is gone is dropped.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.AFundHistoryChartModel;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class AFundHistoryChartCallback extends ResponseCallback {
    final AHistoryRequest presenter;
    final Context context;

    AFundHistoryChartCallback(AHistoryRequest presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            AFundHistoryChartModel data = JsonUtils.fromJson(result, AFundHistoryChartModel.class);
            if (data != null) {
                presenter.view.showAFundChart( data);
            } else {
                String message = context.getString(R.string.error_parse_data);
                presenter.view.onError(-3, "T", message);
            }
        }
    }

    @Override
    public void onError(int code, String url, String message) {
        if (presenter.view != null) {
            presenter.view.onError(code, url, message);
        }
    }
}
