/*
 * Applies socket pushes to the owner's optional B-fund list. A packet counts only when its tag
 * matches the owner's requestTag and its protocol code is 28; its JSON payload is then parsed into
 * OptionalBFund objects. Each pushed fund takes the displayNo of the equal fund the owner already
 * holds. The list is sorted by the owner's current sortType and sortOrder, stored as
 * optionalBFunds, and shown through the SortBFundView with the last flag false.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.quotation.market.callback.SortBFundView;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalBFund;
import com.valnovan.android.fenjile.quotation.optional.sort.BFundComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class BFundPushListener extends NoOpListener {
    final OptionalBFundPresenter owner;

    BFundPushListener(OptionalBFundPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSocketReadResponse(Context context, String message, Packet packet) {
        super.onSocketReadResponse(context, message, packet);
        // A detached owner has no view, so pushes are ignored until a view is attached again.
        if (this.owner.view != null) {
            String body = packet.getBody().toString();
            android.support.v4.util.Pair tagData = AppUtils.parseTagData(body);
            // Packets from other requests, with another protocol code or with no payload are
            // dropped here; TextUtils.equals also treats two nulls as equal.
            if ((tagData != null) && (tagData.second != null) && (TextUtils.equals((CharSequence) tagData.first, this.owner.requestTag)) && (packet.getHeader().getProtocolCode() == 28)) {
                List pushedFunds = (List) JsonUtils.fromJson(((String) tagData.second), new BFundListTypeToken(this).getType());
                // A push is applied only when the owner already holds a non-empty list, so pushes
                // that arrive before the first load or after an empty one are discarded.
                if ((!CollectionUtils.isEmpty(pushedFunds)) && (!CollectionUtils.isEmpty(this.owner.optionalBFunds))) {
                    Iterator iterator = pushedFunds.iterator();
                    while (iterator.hasNext()) {
                        OptionalBFund fund = (OptionalBFund) iterator.next();
                        // indexOf relies on OptionalBFund.equals, so that method decides which
                        // funds match; an unmatched fund keeps whatever displayNo the JSON gave
                        // it.
                        int index = owner.optionalBFunds.indexOf(fund);
                        if (index >= 0)
                            fund.displayNo = ((OptionalBFund) owner.optionalBFunds.get(index)).displayNo;
                    }
                    Collections.sort(pushedFunds, new BFundComparator(owner.sortType, owner.sortOrder));
                    // The pushed list replaces the stored one entirely, so a fund missing from
                    // this push also disappears from optionalBFunds.
                    owner.optionalBFunds = pushedFunds;
                    ((SortBFundView) this.owner.view).showBFunds(owner.toSortBFunds(pushedFunds), owner.sortType, owner.sortOrder, false);
                }
            }
        }
    }
}
