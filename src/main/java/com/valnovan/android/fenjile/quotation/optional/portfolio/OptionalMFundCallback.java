/*
 * Handles the HTTP response to OptionalMFundPresenter.requestOptionalMFunds. On success it drops
 * the current push subscription, clears assetIds and funds, and parses mStruFunds. It then
 * resolves the sort type from the displaySpaceArbitrage flag, sorts and shows the list, rebuilds
 * assetIds, and subscribes again, so pushes cover exactly the loaded funds. Errors go straight to
 * the view, and nothing happens once the view is detached.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.market.sort.IndicatorType;
import com.valnovan.android.fenjile.quotation.optional.sort.MFundComparator;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class OptionalMFundCallback extends ResponseCallback {

    final OptionalMFundPresenter owner;
    final Context context;

    OptionalMFundCallback(OptionalMFundPresenter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onError(int errorCode, String errorInfo, String moreInfo) {
        if (this.owner.view != null)
            ((SortMFundView) this.owner.view).onError(errorCode, errorInfo, moreInfo);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (this.owner.view != null) {
            // Unsubscribing has to come before assetIds is cleared, because unsubscribe sends the
            // old assetIds and requestId.
            this.owner.unsubscribe(this.context);
            this.owner.assetIds.clear();
            this.owner.funds = null;
            if (response == null) {
                ((SortMFundView) this.owner.view).showEmpty();
            } else {
                List funds = (List) JsonUtils.fromJson(response.optString("mStruFunds"), new MFundListTypeToken(this).getType());
                // Only the exact string "Y" turns space arbitrage on; a missing key gives "" from
                // optString and therefore false.
                this.owner.spaceArbitrage = TextUtils.equals(response.optString("displaySpaceArbitrage"), "Y");
                // Example: sortType DEFAULT with flag "Y" becomes SPACE_ARBITRAGE, and with any
                // other flag it becomes MERGED_PREMIUM; a saved SPACE_ARBITRAGE falls back to
                // MERGED_PREMIUM when the flag is off; every other type is kept.
                if (this.owner.sortType == IndicatorType.DEFAULT) {
                    this.owner.sortType = this.owner.spaceArbitrage ? IndicatorType.SPACE_ARBITRAGE : IndicatorType.MERGED_PREMIUM;
                } else if ((this.owner.sortType == IndicatorType.SPACE_ARBITRAGE) && (!this.owner.spaceArbitrage)) {
                    this.owner.sortType = IndicatorType.MERGED_PREMIUM;
                }
                ((SortMFundView) this.owner.view).setConvertDown(this.owner.spaceArbitrage);

                // A null or empty list leaves funds null and assetIds empty, so no subscription is
                // made and later pushes are ignored.
                if ((funds == null) || (funds.size() == 0)) {
                    ((SortMFundView) this.owner.view).showEmpty();
                } else {
                    this.owner.funds = funds;
                    // Sorting happens before assetIds is built, so the ids follow the displayed
                    // order.
                    Collections.sort(this.owner.funds, new MFundComparator(this.owner.sortType, this.owner.sortOrder));
                    if (this.owner.view != null)
                        ((SortMFundView) this.owner.view).showMFunds(OptionalMFundPresenter.toSortMFunds(this.owner, this.owner.funds), this.owner.sortType, this.owner.sortOrder, false);
                    Iterator iterator = this.owner.funds.iterator();
                    while (iterator.hasNext())
                        this.owner.assetIds.add(((SortMFund) iterator.next()).assetId);
                    // Subscribing last means the new requestId is set only after funds is in place
                    // for MFundPushListener to merge into.
                    this.owner.subscribe(this.context);
                }
            }
        }
    }
}
