/*
 * Handles one page of the strategy transaction list. The lastTransId it was created with picks the
 * branch: zero or less means a first page shown with showPolicyTrades, and anything larger means a
 * later page appended with showMorePolicyTrades. A non-empty page moves the presenter's
 * lastTransId to the stgTransId of its last trade.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.trade.model.PolicyTrade;
import com.valnovan.android.fenjile.trade.view.PolicyTradeView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * List callback for the first page and the next page.
 */
class PolicyTradeCallback extends ResponseCallback {

    final PolicyTradePresenter presenter;
    /**
     * The cursor this request used; it is separate from the presenter field that this callback
     * updates.
     */
    final long lastTransId;

    PolicyTradeCallback(PolicyTradePresenter presenter, long lastTransId) {
        this.presenter = presenter;
        this.lastTransId = lastTransId;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            if (lastTransId <= 0) {
                // A first page with no body ends the load through onSuccess, and the return avoids
                // parsing a null object.
                if (data == null) {
                    ((PolicyTradeView) presenter.view).onSuccess();
                    return;
                }
                List<PolicyTrade> trades = JsonUtils.fromJson(data.optString("stgs"), new FirstPagePolicyTradeListType(this).getType());
                if (CollectionUtils.isEmpty(trades)) {
                    ((PolicyTradeView) presenter.view).onSuccess();
                } else {
                    // Example: a first page ending in stgTransId 880 sets the presenter cursor to
                    // 880. loadNextPolicyTrades then sends pagerId 880 and builds a callback that
                    // takes the later-page branch.
                    presenter.lastTransId = trades.get(trades.size() - 1).stgTransId;
                    ((PolicyTradeView) presenter.view).showPolicyTrades(trades);
                }
            } else {
                // On a later page, a null body or an empty list calls hideOrders instead of
                // onSuccess.
                if (data == null) {
                    ((PolicyTradeView) presenter.view).hideOrders();
                } else {
                    List<PolicyTrade> trades = JsonUtils.fromJson(data.optString("stgs"), new NextPagePolicyTradeListType(this).getType());
                    if (CollectionUtils.isEmpty(trades)) {
                        ((PolicyTradeView) presenter.view).hideOrders();
                    } else {
                        presenter.lastTransId = trades.get(trades.size() - 1).stgTransId;
                        ((PolicyTradeView) presenter.view).showMorePolicyTrades(trades);
                    }
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (presenter.view != null) {
            // Errors split the same way: a later page reports through onSubmitError, and a first
            // page through onLoadError.
            if (lastTransId > 0) {
                ((PolicyTradeView) presenter.view).onSubmitError(errorCode, errorType, msg);
            } else {
                ((PolicyTradeView) presenter.view).onLoadError(errorCode, errorType, msg);
            }
        }
    }
}
