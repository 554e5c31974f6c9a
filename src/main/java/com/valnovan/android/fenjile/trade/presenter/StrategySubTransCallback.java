/*
 * Handles the strategy sub-transaction reply for StrategyTransPresenter. It parses a
 * StrategyTransResult, stores it on the presenter, stamps it with the requested id and shows it. A
 * null body or a failed parse reports status -3 through the view's onError, the same method
 * network errors use.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.view.StrategyResultView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class StrategySubTransCallback extends ResponseCallback {
    final StrategyTransPresenter presenter;
    final long stgTransId;

    StrategySubTransCallback(StrategyTransPresenter presenter, long stgTransId) {
        this.presenter = presenter;
        this.stgTransId = stgTransId;
    }
    @Override
    public void onSuccess(JSONObject data) {
        // presenter.result is updated only while a view is attached. With no view, the reply is
        // dropped and the old result stays.
        if (presenter.view != null) {
            if (data == null) {
                ((StrategyResultView)presenter.view).onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                // The parse result is written to presenter.result before the null check. A failed
                // parse therefore also clears the previous result, and getRelMkt then returns an
                // empty string.
                presenter.result = JsonUtils.fromJson(data.toString(), StrategyTransResult.class);
                if (presenter.result == null) {
                    ((StrategyResultView)presenter.view).onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
                } else {
                    // The id is copied from the request onto the parsed object, so the view and
                    // getRelMkt's callers see the requested stgTransId whatever the body held.
                    presenter.result.stgTransId = stgTransId;
                    ((StrategyResultView)presenter.view).showStrategyResult(presenter.result);
                }
            }

        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((StrategyResultView)presenter.view).onError(statusCode, errDesc, errTip);
        }
    }
}
