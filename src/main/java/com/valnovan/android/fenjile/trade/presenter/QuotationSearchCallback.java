/*
 * Receives market search replies and passes the parsed "stks" list to the view, echoing the search
 * condition so the view can tell which query the result or failure belongs to.
 */
package com.valnovan.android.fenjile.trade.presenter;

import java.util.List;

import org.json.JSONObject;

import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;
import com.valnovan.android.fenjile.trade.view.QuotationSearchView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

class QuotationSearchCallback extends ResponseCallback {

    final QuotationSearchPresenter presenter;
    /**
     * The query text this request was made for, returned with both results and failures.
     */
    final String condition;

    QuotationSearchCallback(QuotationSearchPresenter presenter, String condition) {
        this.presenter = presenter;
        this.condition = condition;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            // A null reply is parsed as an empty string.
            String asset = (result != null) ? result.optString("stks", "") : "";
            List<QuotationSearchResult> data = JsonUtils.fromJson(asset, new QuotationSearchResultTypeToken(this).getType());

            presenter.view.onSearchResult(condition, data);
        }
    }

    @Override
    public void onError(int code, String message, String detail) {
        if (presenter.view != null) {
            // Failures carry the condition as well, so the view can match them to its query.
            presenter.view.onSearchFailed(condition, code, message, detail);
        }
    }
}
