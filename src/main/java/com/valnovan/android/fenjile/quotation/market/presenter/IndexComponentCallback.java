/*
 * Handles the reply of an IndexComponentRequest. It parses the "stks" string into SortStock
 * objects, stores them on the owner and shows them with the owner's current sort field and
 * direction. A null body or an empty list shows the empty state instead. Errors pass through to
 * the view unless it has detached.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

class IndexComponentCallback extends ResponseCallback {

    final IndexComponentRequest owner;

    IndexComponentCallback(IndexComponentRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (owner.view == null) {
            return;
        }

        if (data == null) {
            owner.view.showEmpty();
            return;
        }
        // The list is shown in the order received; only push updates re-sort it locally.
        List<SortStock> stocks = JsonUtils.fromJson(data.optString("stks"), new SortStockListType(this).getType());

        if (!CollectionUtils.isEmpty(stocks)) {
            owner.stocks = stocks;
            if (owner.view != null) {
                owner.view.showStocks(owner.stocks, owner.sortField, owner.sortDirection);
            }
        } else {
            owner.view.showEmpty();
        }
    }

    @Override
    public void onError(int code, String type, String message) {
        if (owner.view != null) {
            owner.view.onError(code, type, message);
        }
    }
}
