/*
 * Socket listener that applies pushed index component lists to its IndexComponentRequest owner. A
 * packet is used only when its tag equals the owner's hashCode, the tag that subscribe sends, and
 * its protocol code is 24. The payload then replaces the owner's stocks. It is sorted by the
 * owner's field and direction, shown, and its asset ids become the owner's subscription list.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.SortStock;
import com.valnovan.android.fenjile.quotation.market.sort.StockComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

class IndexComponentPushListener extends NoOpListener {

    final IndexComponentRequest owner;

    IndexComponentPushListener(IndexComponentRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSocketReadResponse(Context context, String key, Packet packet) {
        // The view check comes after the parent's onSocketReadResponse, so the parent runs even when detached.
        super.onSocketReadResponse(context, key, packet);

        if (owner.view == null) {
            return;
        }

        // parseTagData splits the body into a tag and a JSON payload. A null pair or null payload
        // skips the packet.
        Pair<String, String> parsedKey = AppUtils.parseTagData(packet.getBody().toString());
        if (parsedKey != null && parsedKey.second != null && TextUtils.equals(parsedKey.first, String.valueOf(owner.hashCode()))) {
            if (packet.getHeader().getProtocolCode() != 24) {
                return;
            }
            List<SortStock> stocks = JsonUtils.fromJson(parsedKey.second, new SortStockPushListType(this).getType());
            if (!CollectionUtils.isEmpty(stocks)) {
                owner.stocks = stocks;
                Collections.sort(owner.stocks, new StockComparator(owner.sortField, owner.sortDirection));
                if (owner.view != null) {
                    owner.view.showStocks(owner.stocks, owner.sortField, owner.sortDirection);
                }

                //刷新订阅的code
                owner.assetIds.clear();
                for (SortStock stock : owner.stocks) {
                    owner.assetIds.add(stock.assetId);
                }
            }
        }
    }
}
