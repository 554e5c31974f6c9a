/*
 * Parses a FundHistoryChartRequest reply into an MFundHistoryChartModel with JsonUtils and shows
 * it on the owner's view. A null parse result is reported as error -3 with type T and the
 * parse-error text. Transport errors pass through unchanged, and both paths do nothing once the
 * view has detached.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.MFundHistoryChartModel;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class MFundHistoryChartCallback extends ResponseCallback {
    final FundHistoryChartRequest owner;
    final Context context;

    MFundHistoryChartCallback(FundHistoryChartRequest owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (owner.view == null) {
            return;
        }
        MFundHistoryChartModel chart = JsonUtils.fromJson(data, MFundHistoryChartModel.class);
        if (chart != null) {
            owner.view.showMFundChart(chart);
        } else {
            owner.view.onError(-3, "T", context.getString(R.string.error_parse_data));
        }
    }

    @Override
    public void onError(int code, String type, String message) {
        if (owner.view != null) {
            owner.view.onError(code, type, message);
        }
    }
}
