/*
 * Applies socket pushes to the OptionalAFundPresenter list. A packet passes when a view is
 * attached, its tag equals the presenter's current requestTag and its protocol code is 27; its
 * JSON body is then parsed into OptionalAFund objects. The pushed funds take displayNo from
 * matching current entries, are sorted by the presenter's sort state, replace optionalAFunds and
 * are shown.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAFund;
import com.valnovan.android.fenjile.quotation.optional.sort.AFundComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class AFundPushListener extends NoOpListener {
    final OptionalAFundPresenter presenter;

    AFundPushListener(OptionalAFundPresenter optionalAFundPresenter) {
        presenter = optionalAFundPresenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String str, Packet packet) {
        super.onSocketReadResponse(context, str, packet);
        // With no view attached, the push is dropped without being parsed.
        if (presenter.view != null) {
            android.support.v4.util.Pair parseTagData = AppUtils.parseTagData(packet.getBody().toString());
            // Only pushes tagged with the latest requestTag pass, because requestAFunds builds
            // each tag from the current time, so replies to an earlier subscription fail this
            // check.
            if (parseTagData != null && parseTagData.second != null && TextUtils.equals((CharSequence)parseTagData.first, presenter.requestTag)) {
                if (packet.getHeader().getProtocolCode() == 27) {
                    List<OptionalAFund> assetList = (List) JsonUtils.fromJson((String)parseTagData.second, new AFundPushTypeToken(this).getType());
                    // Pushes that arrive before the HTTP load has filled optionalAFunds are
                    // ignored, as are empty pushes.
                    if (!CollectionUtils.isEmpty(assetList) && !CollectionUtils.isEmpty(presenter.optionalAFunds)) {
                        Iterator assetIterator = assetList.iterator();
                        while (assetIterator.hasNext()) {
                            OptionalAFund optionalAsset = (OptionalAFund)assetIterator.next();
                            // indexOf relies on OptionalAFund.equals to find the current copy;
                            // when one is found, its displayNo is copied onto the pushed object.
                            int indexOf = presenter.optionalAFunds.indexOf(optionalAsset);
                            if (indexOf >= 0) {
                                optionalAsset.displayNo = ((OptionalAFund)presenter.optionalAFunds.get(indexOf)).displayNo;
                            }
                        }

                        Collections.sort(assetList, new AFundComparator(presenter.sortType, presenter.sortOrder));
                        // The pushed list replaces the old one whole, so a fund missing from this
                        // push drops out.
                        presenter.optionalAFunds = assetList;
                        presenter.view.showAFunds(presenter.toSortAFunds(assetList), presenter.sortType, presenter.sortOrder, false);
                    }

                }
            }
        }
    }
}
