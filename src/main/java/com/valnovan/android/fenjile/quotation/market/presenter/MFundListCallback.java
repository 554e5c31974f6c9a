/*
 * Handles the HTTP fund-list response for a FundListRequest. It drops the old push subscription
 * and asset ids, parses the funds, picks a sort field, and shows the sorted list. It then asks the
 * presenter to refresh with the new ids. The presenter fields it writes (loading, sortType, funds,
 * assetIds) are shared with FundListPushCallback, which sorts pushes with the same sortType and
 * sortDirection.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.market.sort.MFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class MFundListCallback extends ResponseCallback {
    final FundListRequest presenter;
    final Context context;

    MFundListCallback(FundListRequest presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (presenter.view == null) {
            return;
        }
        // The old subscription is dropped and assetIds emptied before anything is parsed, so even
        // a null or empty result leaves no old ids behind.
        presenter.unsubscribe(context);
        presenter.assetIds.clear();
        if (result == null) {
            presenter.view.showEmpty();
            return;
        }

        String resultString = result.optString("mStruFunds");
        List<SortMFund> data = JsonUtils.fromJson(
                resultString, new FundListTypeToken(this).getType());
        String space_arbitrage_flag = result.optString("displaySpaceArbitrage");
        // presenter.loading is true only when displaySpaceArbitrage is exactly "Y"; a missing key
        // gives optString's empty string and so false.
        presenter.loading = TextUtils.equals(space_arbitrage_flag, "Y");
        // DEFAULT is resolved to a concrete field: reverse picks STK_CURRENT_POSITION, otherwise
        // loading picks SPACE_ARBITRAGE or MERGED_PREMIUM. An existing SPACE_ARBITRAGE sort falls
        // back when the flag is off; for example, SPACE_ARBITRAGE with a response carrying "N"
        // ends up sorted by MERGED_PREMIUM.
        if (presenter.sortType == IndicatorType.DEFAULT) {
            if (presenter.reverse) {
                presenter.sortType = IndicatorType.STK_CURRENT_POSITION;
            } else {
                presenter.sortType = presenter.loading ? IndicatorType.SPACE_ARBITRAGE
                        : IndicatorType.MERGED_PREMIUM;
            }
        } else if (presenter.sortType == IndicatorType.SPACE_ARBITRAGE) {
            if (!presenter.loading) {
                presenter.sortType = IndicatorType.MERGED_PREMIUM;
            }
        }
        presenter.view.setConvertDown(presenter.loading);
        // On an empty or unparsable list the old funds are dropped and no refresh is started, so
        // no push subscription is left running.
        if (data == null || data.size() == 0) {
            presenter.funds = null;
            presenter.view.showEmpty();
            return;
        }
        presenter.funds = data;
        Collections.sort(presenter.funds, new MFundComparator(
                presenter.sortType, presenter.sortDirection));
        if (presenter.view != null) presenter.view.showMFunds(presenter.funds,
                presenter.sortType, presenter.sortDirection, false);

        // assetIds is filled from the new list before refresh is called, so refresh runs with the
        // ids of the funds now shown.
        for (SortMFund fund : presenter.funds) {
            presenter.assetIds.add(fund.assetId);
        }
        presenter.refresh(context);
    }

    @Override
    public void onError(int code, String url, String message) {
        if (presenter.view != null) {
            presenter.view.onError(code, url, message);
        }
    }
}
