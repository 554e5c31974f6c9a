/*
 * Handles the related-fund response. It decodes the body into FundRelatedModel and shows it on the
 * view. A decode that yields null is reported through the same onError path as request failures.
 * All view calls are skipped once the view is detached.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.FundRelatedModel;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class FundRelatedCallback extends ResponseCallback {
    final FundDetailPresenter presenter;
    final Context context;

    FundRelatedCallback(FundDetailPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {

            FundRelatedModel model = JsonUtils.fromJson(data, FundRelatedModel.class);
            if (model != null) {
                presenter.view.showRelated(model);
            } else {
                // A parse failure becomes error code -3 with type "T" and the localized
                // parse-error message, so the view treats it like a network error.
                presenter.view.onError(-3, "T", context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errCode, String type, String errMsg) {
        if (presenter.view != null) {
            presenter.view.onError(errCode, type, errMsg);
        }
    }
}
