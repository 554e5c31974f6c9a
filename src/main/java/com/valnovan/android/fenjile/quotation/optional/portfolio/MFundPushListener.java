/*
 * Applies socket pushes to the owner's optional M-fund list. Only packets with protocol code 26
 * and a tag equal to the owner's current requestId are used; their JSON payload becomes a list of
 * OptionalMFund. Each pushed fund keeps the displayNo of its equal fund in the owner's list. The
 * result is sorted by the owner's sortType and sortOrder, replaces owner.funds, and is shown with
 * the last flag false.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.quotation.market.callback.SortMFundView;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalMFund;
import com.valnovan.android.fenjile.quotation.optional.sort.MFundComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class MFundPushListener extends NoOpListener {
    final OptionalMFundPresenter owner;

    MFundPushListener(OptionalMFundPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSocketReadResponse(Context context, String message, Packet packet) {
        super.onSocketReadResponse(context, message, packet);
        if (this.owner.view != null) {
            String body = packet.getBody().toString();
            android.support.v4.util.Pair tagData = AppUtils.parseTagData(body);
            // Every subscribe call creates a new requestId, so pushes tagged for an earlier
            // subscription stop matching here.
            if ((tagData != null) && (tagData.second != null) && (TextUtils.equals((CharSequence) tagData.first, this.owner.requestId)) && (packet.getHeader().getProtocolCode() == 26)) {
                List pushedFunds = (List) JsonUtils.fromJson(((String) tagData.second), new MFundPushTypeToken(this).getType());
                // Pushes are applied only while the owner holds a non-empty list; an empty push or
                // one that arrives before the first load changes nothing.
                if ((!CollectionUtils.isEmpty(pushedFunds)) && (!CollectionUtils.isEmpty(this.owner.funds))) {
                    Iterator iterator = pushedFunds.iterator();
                    while (iterator.hasNext()) {
                        OptionalMFund fund = (OptionalMFund) iterator.next();
                        // Matching uses OptionalMFund.equals; an unmatched fund keeps the
                        // displayNo parsed from the push.
                        int index = owner.funds.indexOf(fund);
                        if (index >= 0)
                            fund.displayNo = ((OptionalMFund) owner.funds.get(index)).displayNo;
                    }
                    Collections.sort(pushedFunds, new MFundComparator(owner.sortType, owner.sortOrder));
                    // The whole stored list is replaced, so funds not in this push are removed
                    // from owner.funds.
                    owner.funds = pushedFunds;
                    ((SortMFundView) this.owner.view).showMFunds(OptionalMFundPresenter.toSortMFunds(owner, pushedFunds), owner.sortType, owner.sortOrder, false);
                }
            }
        }
    }
}
