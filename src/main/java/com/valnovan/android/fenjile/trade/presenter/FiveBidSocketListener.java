/*
 * Listens on the quote socket and forwards five-level quotes to the trade calculator view. Each
 * packet body is split into a tag and a JSON payload. Only packets whose tag equals this
 * presenter's hash code, and only protocol code 31, are parsed. Each parsed item with complete bid
 * and ask levels is shown.
 */
package com.valnovan.android.fenjile.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;
import com.valnovan.android.fenjile.trade.view.TradeCalculatorView;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

/**
 * 接收五档行情
 */
class FiveBidSocketListener extends NoOpListener {
    /**
     * Supplies the view and the hash code used as the subscription tag.
     */
    final TradeDetailPresenter presenter;

    FiveBidSocketListener(TradeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String owner, Packet packet) {
        // Calls the base listener first and then filters for this presenter.
        super.onSocketReadResponse(context, owner, packet);

        // Pushes arriving after the view is detached are dropped.
        if (presenter.view != null) {
            try {
                // The pair's first element is compared with the tag, and its second element is the
                // JSON payload.
                android.support.v4.util.Pair pair = AppUtils.parseTagData(packet.getBody().toString());
                if (pair != null && pair.second != null) {
                    // Drops pushes tagged for any other subscriber; for example, tag "12345" is
                    // handled only when presenter.hashCode() is 12345.
                    if (!TextUtils.equals((CharSequence) pair.first, String.valueOf(presenter.hashCode()))) return;

                    short code = packet.getHeader().getProtocolCode();
                    // 五档行情推送
                    if (code == 31) {
                        String data = (String) pair.second;

                        List<FiveBid> result = JsonUtils.fromJson(data, new FiveBidListTypeToken(this).getType());
                        // An empty or unparsable payload is ignored.
                        if (CollectionUtils.isEmpty(result)) return;

                        for (FiveBid item : result) {
                            // Only items with exactly five entries in each of bid price, bid
                            // volume, ask price and ask volume are shown; other items are skipped
                            // silently. A view that is not a TradeCalculatorView throws at the
                            // cast, and the catch below swallows that.
                            if (item.bid != null && CollectionUtils.size(item.bid.price) == 5 && CollectionUtils.size(item.bid.vol) == 5
                                    && item.ask != null && CollectionUtils.size(item.ask.price) == 5 && CollectionUtils.size(item.ask.vol) == 5) {
                                ((TradeCalculatorView) presenter.view).showFiveBid(item, code);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
