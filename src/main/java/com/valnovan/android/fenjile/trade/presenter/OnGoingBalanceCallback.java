/*
 * Handles the in-progress blind-split balance reply for OnGoingBalancePresenter. It reads the stks
 * field as a list of Balance and either shows that list or clears the view's list. Errors go to
 * onHoldingBalanceError, and all work is skipped when the view is null.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.view.HoldingBalanceView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class OnGoingBalanceCallback extends ResponseCallback {
    final OnGoingBalancePresenter presenter;

    OnGoingBalanceCallback(OnGoingBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            if (null == data) {
                // 加载数据为空
                ((HoldingBalanceView) presenter.view).clearBalances();
            } else {
                // optString gives an empty string when stks is absent. An empty result clears the
                // view's list instead of leaving earlier rows in place.
                List<Balance> result = JsonUtils.fromJson(data.optString("stks"), new BalanceListType(this).getType());
                if (CollectionUtils.isEmpty(result)) {
                    // 数据为空
                    ((HoldingBalanceView) presenter.view).clearBalances();
                } else {
                    ((HoldingBalanceView) presenter.view).showBalances(result);
                }
            }
        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((HoldingBalanceView) presenter.view).onHoldingBalanceError(statusCode, errDesc, errTip);
        }
    }
}
