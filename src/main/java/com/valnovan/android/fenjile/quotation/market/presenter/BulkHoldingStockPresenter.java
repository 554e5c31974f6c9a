/*
 * Fetches and sorts the holdings of one fund, whose assetId is fixed at construction.
 * fetchBulkHoldings posts the request, and BulkHoldingCallback stores the decoded model in
 * holdingModel and shows it sorted. sortBy then changes the key or direction and re-sorts
 * holdingModel.stk in place without a new request.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.quotation.market.callback.BulkHoldingView;
import com.valnovan.android.fenjile.quotation.market.model.BulkHoldingModel;
import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingSortKey;
import com.valnovan.android.fenjile.quotation.market.sort.BulkHoldingStockComparator;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;

import org.json.JSONObject;

public class BulkHoldingStockPresenter extends BasePresenter<BulkHoldingView> {
    // 当前排序字段
    BulkHoldingSortKey sortKey = BulkHoldingSortKey.ESTIMATE_POSITION;
    // 当前排序顺序
    SortDirection sortOrder = SortDirection.DOWN;
    /**
     * Set once in the constructor; when empty, the request body carries no fundAssetId.
     */
    private String fundAssetId;

    public BulkHoldingStockPresenter(String fundAssetId) {
        this.fundAssetId = fundAssetId;
    }

    /**
     * Written by BulkHoldingCallback on each decoded response, including null or empty results.
     */
    BulkHoldingModel holdingModel;

    public void fetchBulkHoldings(Context context) {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(fundAssetId)) {
            JsonUtils.put(json, "fundAssetId", fundAssetId);
        }
        json = RequestWrapper.wrapRequest(json);
        HttpUtils.postJson(
                context,
                UrlHelper.buildPort9001Url("/sf_mktinfo_api/get_fund_position"),
                json,
                new BulkHoldingCallback(this),
                this);
    }

    // 指定排序字段 重新排序
    public void sortBy(Context context, BulkHoldingSortKey key) {
        // Switching key resets to DOWN, and repeating a key reverses the order. Example:
        // ESTIMATE_POSITION with DOWN, then sortBy(ESTIMATE_POSITION), gives the reversed
        // direction.
        if (key != sortKey) {
            sortKey = key;
            sortOrder = SortDirection.DOWN;
        } else {
            sortOrder = sortOrder.reversed();
        }
        // Without a stored, non-empty stock list, only the key and order are saved; they are then
        // used when the next response arrives.
        if (holdingModel != null && !CollectionUtils.isEmpty(holdingModel.stk)) {
            Collections.sort(holdingModel.stk, new BulkHoldingStockComparator(sortKey, sortOrder));
            if (view != null) {
                view.showBulkHoldings(holdingModel, sortKey, sortOrder);
            }
        }
    }
}
