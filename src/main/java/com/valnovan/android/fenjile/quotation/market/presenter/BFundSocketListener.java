/*
 * Receives live socket packets for the B-fund list. Each body is split by AppUtils.parseTagData
 * into a tag and a payload. Only packets whose tag matches the presenter's requestTag and whose
 * protocol code is 23 are decoded. A non-empty decoded list is sorted by the presenter's current
 * key and order, replaces presenter.funds, and is shown.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.SortBFund;
import com.valnovan.android.fenjile.quotation.market.sort.BFundComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

class BFundSocketListener extends NoOpListener {
    final BFundListPresenter presenter;

    BFundSocketListener(BFundListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String channel, Packet packet) {
        super.onSocketReadResponse(context, channel, packet);
        if (presenter.view != null) {
            Pair<String, String> p = AppUtils.parseTagData(packet.getBody().toString());
            // A body that yields no pair or no payload is ignored.
            if (p == null || p.second == null) {
                return;
            }

            // Packets tagged for an earlier subscription are dropped, since each subscribe call
            // creates a new tag.
            if (!TextUtils.equals(p.first, presenter.requestTag)) {
                return;
            }

            if (packet.getHeader().getProtocolCode() == 23) {
                List<SortBFund> newBFunds = JsonUtils.fromJson(p.second, new SocketBFundListToken(this).getType());

                // An empty or undecodable payload keeps the current list on screen.
                if (!CollectionUtils.isEmpty(newBFunds)) {
                    // 排序
                    Collections.sort(newBFunds, new BFundComparator(presenter.sortKey, presenter.sortOrder));

                    if (TextUtils.equals(p.first, presenter.requestTag)) {
                        // 更新数据
                        presenter.funds = newBFunds;
                        presenter.view.showBFunds(newBFunds, presenter.sortKey, presenter.sortOrder, false);
                    }
                }
            }
        }
    }
}
