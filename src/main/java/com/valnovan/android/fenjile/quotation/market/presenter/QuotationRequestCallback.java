/*
 * Receives the HTTP reply to QuotationPushPresenter.fetchQuotes and passes either the parsed
 * quotes or the error to the presenter's view, and does nothing once no view is attached.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.QuotationModel;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class QuotationRequestCallback extends ResponseCallback {

    final QuotationPushPresenter presenter;
    final Context context;

    QuotationRequestCallback(QuotationPushPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override public void onSuccess(JSONObject object) {
        if (presenter.view == null) {
            return;
        }
        // A reply that parses to null or has no stk is reported as error -3 with type "T" and a
        // localized parse message. A valid reply goes to showQuotation with -1 where push results
        // carry their protocol code.
        QuotationModel model = JsonUtils.fromJson(object, QuotationModel.class);
        if (model != null && model.stk != null) {
            presenter.view.showQuotation(model, -1);
        } else {
            presenter.view.onError(-3, "T", context.getString(R.string.error_parse_data));
        }
    }

    @Override public void onError(int errorCode, String type, String error) {
        // A failure arriving after detach is dropped.
        if (presenter.view == null) {
            return;
        }
        presenter.view.onError(errorCode, type, error);
    }
}
