/*
 * Listens for socket pushes of the fund list and, when a packet belongs to the current
 * FundListRequest, replaces that request's funds with the pushed list. AppUtils.parseTagData
 * yields a tag and a payload from the packet body. The tag must equal presenter.requestTag and the
 * protocol code must be 21. The pushed list is sorted with the presenter's current sortType and
 * sortDirection before it is stored and shown, so a push keeps the order the user picked.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.SortMFund;
import com.valnovan.android.fenjile.quotation.market.sort.MFundComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

class FundListPushCallback extends NoOpListener {
    final FundListRequest presenter;

    FundListPushCallback(FundListRequest presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String url, Packet packet) {
        super.onSocketReadResponse(context, url, packet);
        if (presenter.view == null) {
            return;
        }
        String text = packet.getBody().toString();
        Pair<String, String> tagData = AppUtils.parseTagData(text);
        if (tagData == null || tagData.second == null) {
            return;
        }
        if (TextUtils.equals(tagData.first, presenter.requestTag)
                && packet.getHeader().getProtocolCode() == 21) {
            String resultString = tagData.second;
            List<SortMFund> data = JsonUtils.fromJson(
                    resultString, new FundListPushTypeToken(this).getType());
            // An empty or unparsable push is ignored, so the list on screen is kept rather than
            // cleared.
            if (!CollectionUtils.isEmpty(data)) {
                Collections.sort(data, new MFundComparator(
                        presenter.sortType, presenter.sortDirection));
                if (TextUtils.equals(tagData.first, presenter.requestTag)) {
                    presenter.funds = data;
                    presenter.view.showMFunds(data, presenter.sortType, presenter.sortDirection, false);
                }
            }
        }
    }
}
