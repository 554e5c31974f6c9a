/*
 * Handles the HTTP reply for the OptionalBFund list. It ends the current socket subscription,
 * resets the list, and parses, sorts and shows the bStruFund array. It then collects the asset ids
 * into fundIds and subscribes again. Errors reach the view only while one is attached.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;

import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalBFund;
import com.valnovan.android.fenjile.quotation.optional.sort.BFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class OptionalBFundResponseHandler extends ResponseCallback {
    final OptionalBFundPresenter presenter;
    final Context context;

    OptionalBFundResponseHandler(OptionalBFundPresenter optionalBFundPresenter, Context context) {
        presenter = optionalBFundPresenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (presenter.view != null) {
            // Must run before fundIds is cleared, since it unsubscribes the current ids under the
            // current requestTag.
            presenter.cancelRequest(context);
            presenter.fundIds.clear();
            presenter.optionalBFunds = null;
            if (jsonObject == null) {
                presenter.view.showEmpty();
            } else {
                List<OptionalBFund> optionalBFundList = (List)JsonUtils.fromJson(jsonObject.optString("bStruFund"), new OptionalBFundTypeToken(this).getType());
                // On a null or empty list, optionalBFunds stays null and fundIds stays empty, so
                // no new subscription is made.
                if (optionalBFundList == null || optionalBFundList.size() == 0) {
                    presenter.view.showEmpty();
                    return;
                }

                presenter.optionalBFunds = optionalBFundList;
                Collections.sort(presenter.optionalBFunds, new BFundComparator(presenter.sortType, presenter.sortOrder));
                if (presenter.view != null) {
                    presenter.view.showBFunds(presenter.toSortBFunds(presenter.optionalBFunds), presenter.sortType, presenter.sortOrder, false);
                }

                // Ids are taken after sorting, so fundIds follows the displayed order.
                for (SortBFund bFund : presenter.optionalBFunds) {
                    presenter.fundIds.add(bFund.assetId);
                }

                // Subscribes under a new requestTag with the refilled fundIds.
                presenter.requestBFunds(context);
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
