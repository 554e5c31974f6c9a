/*
 * Applies the fund-list response to FundListPresenter. It first tears down the previous push
 * subscription and list state, then reads the conversion flag and the fund list. A non-empty list
 * is sorted and shown, and its asset ids become the new push subscription. Responses are ignored
 * when no view is attached, and errors go to the view unchanged.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.sort.AFundComparator;
import com.valnovan.android.fenjile.quotation.market.sort.AFundSortKey;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class AFundListCallback extends ResponseCallback {
    final FundListPresenter presenter;
    final Context context;

    AFundListCallback(FundListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view != null) {
            // This must run before assetIds is cleared, because the unsubscribe request sends the
            // old ids and the old requestTag. Running it after the clear would post an unsubscribe
            // with no ids.
            presenter.unsubscribe(context);
            presenter.assetIds.clear();
            presenter.fundList = null;
            if(result == null) {
                presenter.view.showEmpty();
            } else {
                // The funds are parsed from the "aStruFund" field. FundListToken supplies the
                // List<SortAFund> type that Gson needs.
                List<SortAFund> aFunds = JsonUtils.fromJson(result.optString("aStruFund"), new FundListToken(this).getType());
                // Only an exact "Y" turns the flag on. A missing key gives "" from optString, so
                // the flag is false.
                presenter.displayConvDown = TextUtils.equals(result.optString("displayConvDown"), "Y");
                presenter.view.setConvertDown(presenter.displayConvDown);
                // When the flag is off, a LOWER_YIELD sort falls back to IMPLICIT_YIELD. sortOrder
                // is kept as it was.
                if(presenter.sortType == AFundSortKey.LOWER_YIELD && !presenter.displayConvDown) {
                    presenter.sortType = AFundSortKey.IMPLICIT_YIELD;
                }
                // On an empty list, fundList stays null and no new subscription is made.
                if(aFunds == null || aFunds.size() == 0) {
                    presenter.view.showEmpty();
                } else {
                    presenter.fundList = aFunds;
                    // The list is sorted in place with the presenter's current key and direction
                    // before it reaches the view.
                    Collections.sort(presenter.fundList, new AFundComparator(presenter.sortType, presenter.sortOrder));
                    presenter.view.showAFunds(presenter.fundList, presenter.sortType, presenter.sortOrder, false);

                    // Ids are collected after sorting, so they follow display order. subscribe
                    // sends nothing when assetIds is empty, so it has to come after this loop.
                    for(SortAFund fund : presenter.fundList) {
                        presenter.assetIds.add(fund.assetId);
                    }
                    presenter.subscribe(context);
                }
            }
        }
    }

    @Override
    public void onError(int code, String errMsg, String detailedMsg) {
        // Load errors leave the cleared state as it is; only the view is told.
        if(presenter.view != null) {
            presenter.view.onError(code, errMsg, detailedMsg);
        }
    }
}
