/*
 * Turns the balance-summary reply for TradeBalanceSumPresenter into a BalanceSum and passes it to
 * the view, or it reports a parse or network error. Nothing is called when the presenter's view is
 * null.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.BalanceSum;
import com.valnovan.android.fenjile.trade.view.BalanceSumView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

class BalanceSumCallback extends ResponseCallback {
    final TradeBalanceSumPresenter presenter;

    BalanceSumCallback(TradeBalanceSumPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            BalanceSum result = JsonUtils.fromJson(data, BalanceSum.class);
            // A failed parse goes through the same error method as a network failure, with status
            // -3 and a localized parse-error tip. The view therefore handles both cases in one
            // place.
            if (result == null) {
                ((BalanceSumView)presenter.view).onBalanceSumError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                ((BalanceSumView)presenter.view).showBalanceSum(result);
            }
        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((BalanceSumView)presenter.view).onBalanceSumError(statusCode, errDesc, errTip);
        }
    }
}
