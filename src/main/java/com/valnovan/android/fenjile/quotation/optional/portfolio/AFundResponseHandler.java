/*
 * Handles the HTTP reply for the OptionalAFund list. It ends the current socket subscription,
 * rebuilds optionalAFunds from the aStruFund array, and sorts and shows the funds. It then
 * collects their asset ids and subscribes again for pushes. Errors go to the view only while one
 * is attached.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAFund;
import com.valnovan.android.fenjile.quotation.optional.sort.AFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class AFundResponseHandler extends ResponseCallback {
    final OptionalAFundPresenter presenter;
    final Context context;

    AFundResponseHandler(OptionalAFundPresenter optionalAFundPresenter, Context context) {
        presenter = optionalAFundPresenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (presenter.view != null) {
            // cancelRequest must run before assetIds is cleared, because it unsubscribes using the
            // current ids and requestTag.
            presenter.cancelRequest(context);
            presenter.assetIds.clear();
            presenter.optionalAFunds = null;
            if (jsonObject == null) {
                presenter.view.showEmpty();
            } else {
                List<OptionalAFund> fundList = (List)JsonUtils.fromJson(jsonObject.optString("aStruFund"), new AFundTypeToken(this).getType());
                // Only the exact string "Y" turns the flag on; a missing key or any other value
                // gives false.
                presenter.displayConvDown = TextUtils.equals(jsonObject.optString("displayConvDown"), "Y");
                presenter.view.setConvertDown(presenter.displayConvDown);
                // On a null or empty list, optionalAFunds stays null and assetIds stays empty, so
                // no subscription is made.
                if (fundList == null || fundList.size() == 0) {
                    presenter.view.showEmpty();
                    return;
                }

                presenter.optionalAFunds = fundList;
                Collections.sort(presenter.optionalAFunds, new AFundComparator(presenter.sortType, presenter.sortOrder));
                presenter.view.showAFunds(presenter.toSortAFunds(presenter.optionalAFunds), presenter.sortType, presenter.sortOrder, false);
                // Ids are gathered after sorting, so assetIds follows the displayed order.
                for (SortAFund asset : presenter.optionalAFunds) {
                    presenter.assetIds.add(asset.assetId);
                }

                presenter.requestAFunds(context);
            }
        }
    }

    @Override
    public void onError(int i, String str, String str2) {
        if (presenter.view != null) {
            presenter.view.onError(i, str, str2);
        }
    }
}
