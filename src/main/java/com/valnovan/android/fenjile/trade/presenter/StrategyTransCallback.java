/*
 * Ends a strategy transaction request started by CreateStrategyTransPresenter. The loading
 * indicator is always hidden first. The reply is then mapped to StrategyTransResult and shown. A
 * null reply or failed parse is reported as a parse error, and server errors are passed on as
 * received.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.StrategyTransResult;
import com.valnovan.android.fenjile.trade.view.StrategyTransView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class StrategyTransCallback extends ResponseCallback {

    final CreateStrategyTransPresenter presenter;

    StrategyTransCallback(CreateStrategyTransPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Nothing happens, not even hiding the loading indicator, when the view has been detached.
        if (presenter.view != null) {
            // Hiding first pairs with showLoading(true) in createStrategyTrans for every outcome.
            presenter.view.hideLoading();

            if (jsonObject == null) {
                // A null reply is reported with code -3, message "T" and the parse-error text.
                presenter.view.onStrategyError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
                return;
            } else {
                // The JSON is turned back into a string so Gson can map it onto
                // StrategyTransResult.
                StrategyTransResult result = JsonUtils.fromJson(jsonObject.toString(), StrategyTransResult.class);
                if (result == null) {
                    // An unparsable reply gets the same -3 / "T" error as a null one.
                    presenter.view.onStrategyError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
                    return;
                } else {
                    presenter.view.showStrategyResult(result);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String detail) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // Server and network errors go to the view with their original code, message and
            // detail.
            presenter.view.onStrategyError(errorCode, errorMsg, detail);
        }
    }
}
