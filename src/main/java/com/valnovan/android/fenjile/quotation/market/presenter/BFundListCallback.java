/*
 * Handles the B-fund list response and drives the whole refresh cycle through the presenter's
 * package-level fields. It drops the old socket subscription and cached list, then decodes the
 * "bStruFund" field into SortBFund objects. It sorts them with whatever sortKey and sortOrder the
 * presenter holds at that moment and shows them. It then collects their assetIds and subscribes to
 * live pushes for exactly those ids.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.sort.BFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class BFundListCallback extends ResponseCallback {
    final BFundListPresenter presenter;
    final Context context;

    BFundListCallback(BFundListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            // Unsubscribing must come before the clear below, because it passes the current
            // assetIds and requestTag; clearing first would hand it an empty id list and leave the
            // old ids subscribed.
            presenter.unsubscribe(context);
            presenter.assetIds.clear();
            presenter.funds = null;
            // A null body, like an empty decoded list, leaves funds null and assetIds empty, so no
            // new subscription is made.
            if (data == null) {
                presenter.view.showEmpty();
            } else {
                List<SortBFund> funds = JsonUtils.fromJson(data.optString("bStruFund"), new BFundListToken(this).getType());

                if (funds != null && funds.size() != 0) {
                    presenter.funds = funds;
                    // 获取到数据后进行本地排序
                    Collections.sort(presenter.funds, new BFundComparator(presenter.sortKey, presenter.sortOrder));

                    if (presenter.view != null) {
                        presenter.view.showBFunds(presenter.funds, presenter.sortKey, presenter.sortOrder, false);
                    }

                    // 收集assetId
                    for (SortBFund fund : presenter.funds) {
                        presenter.assetIds.add(fund.assetId);
                    }
                    // This runs only after assetIds is filled, since subscribe returns early on an
                    // empty list; it also creates the new requestTag.
                    presenter.subscribe(context);
                } else {
                    presenter.view.showEmpty();
                }
            }
        }
    }

    @Override
    public void onError(int errCode, String type, String errMsg) {
        // Errors skip the reset above, so the previous list, ids and subscription stay in place.
        if (presenter.view != null) {
            presenter.view.onError(errCode, type, errMsg);
        }
    }
}
