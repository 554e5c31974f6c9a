/*
 * Handles socket push packets for FundListPresenter. A packet is dropped when no view is attached
 * or when its tag differs from the presenter's current requestTag. Function-22 bodies are parsed
 * as a fund list, sorted with the current sort key and direction, and shown in place of fundList.
 * An empty push leaves the displayed list unchanged.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.support.v4.util.Pair;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.SortAFund;
import com.valnovan.android.fenjile.quotation.market.sort.AFundComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

class SocketFundListener extends NoOpListener {
    final FundListPresenter presenter;

    SocketFundListener(FundListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String action, Packet packet) {
        super.onSocketReadResponse(context, action, packet);
        if (presenter.view == null) {
            return;
        }

        // AppUtils.parseTagData splits the body text into a tag and a payload. A null pair or a
        // null payload drops the packet.
        Pair<String, String> dataPair = AppUtils.parseTagData(packet.getBody().toString());
        if (dataPair == null || dataPair.second == null || !TextUtils.equals(dataPair.first, presenter.requestTag)) {
            return;
        }

        // 22 is the function number FundListPresenter subscribes to. Packets with any other
        // protocol code are ignored.
        int funId = packet.getHeader().getProtocolCode();
        if (funId == 22) {
            List<SortAFund> aFunds = JsonUtils.fromJson(dataPair.second, new PushFundListToken(this).getType());
            if (CollectionUtils.isEmpty(aFunds)) {
                return;
            }
            Collections.sort(aFunds, new AFundComparator(presenter.sortType, presenter.sortOrder));
            //只处理当前显示数据
            if (TextUtils.equals(dataPair.first, presenter.requestTag)) {
                // The pushed list replaces fundList whole. assetIds is not touched here, so
                // unsubscribe still sends the ids from the last HTTP load.
                presenter.fundList = aFunds;
                presenter.view.showAFunds(presenter.fundList, presenter.sortType, presenter.sortOrder, false);
            }
        }
    }
}
