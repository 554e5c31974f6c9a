/*
 * Handles the position-holdings response for one fund. It decodes the whole body into a
 * BulkHoldingModel and stores it on the presenter. The model's stk list is sorted in place using
 * the presenter's current key and order, then passed to the view. An empty body or stock list
 * shows the empty state instead.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel;
import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingStockComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;

import org.json.JSONObject;

class BulkHoldingCallback extends ResponseCallback {
    final BulkHoldingStockPresenter presenter;

    BulkHoldingCallback(BulkHoldingStockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // A null body leaves the previously stored holdingModel unchanged.
            if (data == null) {
                presenter.view.showEmpty();
            } else {
                BulkHoldingModel model = JsonUtils.fromJson(data, BulkHoldingModel.class);
                // The model is stored even when it is null or has no stocks, so a later sortBy
                // finds nothing and does nothing.
                presenter.holdingModel = model;
                if (model == null || CollectionUtils.isEmpty(model.stk)) {
                    presenter.view.showEmpty();
                } else {
                    // 获取到数据后进行本地排序
                    Collections.sort(model.stk, new BulkHoldingStockComparator(presenter.sortKey, presenter.sortOrder));

                    if (presenter.view != null) {
                        presenter.view.showBulkHoldings(model, presenter.sortKey, presenter.sortOrder);
                    }
                }
            }
        }
    }

    @Override
    public void onError(int errCode, String type, String errMsg) {
        // Errors only reach the view; holdingModel keeps its earlier value.
        if (presenter.view != null) {
            presenter.view.onError(errCode, type, errMsg);
        }
    }
}
