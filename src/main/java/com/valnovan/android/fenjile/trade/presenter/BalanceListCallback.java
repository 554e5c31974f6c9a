/*
 * Handles the position-list reply for TradeBalanceListPresenter. It parses the stks field with
 * Gson into a list of Balance and hands that list to the presenter's view, or it forwards the
 * error. Every branch first checks presenter.view, so a reply that arrives with no view attached
 * is dropped.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.view.BalanceListView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class BalanceListCallback extends ResponseCallback {
    final TradeBalanceListPresenter presenter;

    BalanceListCallback(TradeBalanceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // A null body, and a parsed list that CollectionUtils reports as empty, both lead to
            // showLoading. As a result, showBalanceList is called only with a non-empty list.
            if (data == null) {
                ((BalanceListView)presenter.view).showLoading();
            } else {
                // optString yields an empty string when stks is absent. The TypeToken subclass
                // supplies the generic List<Balance> type, which a plain class literal cannot
                // carry.
                List<Balance> result = JsonUtils.fromJson(data.optString("stks"), new com.valnovan.android.fenjile.trade.presenter.BalanceListTypeToken(this).getType());
                if (CollectionUtils.isEmpty(result)) {
                    ((BalanceListView)presenter.view).showLoading();
                } else {
                    ((BalanceListView)presenter.view).showBalanceList(result);
                }
            }
        }
    }

    @Override
    public void onError(int statusCode, String errDesc, String errTip) {
        if (presenter.view != null) {
            ((BalanceListView)presenter.view).onBalanceListError(statusCode, errDesc, errTip);
        }
    }
}
