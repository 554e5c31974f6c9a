/*
 * Applies socket pushes to a MarketIndexPresenter when the packet's tag equals the presenter's
 * hashCode string. Protocol code 33 carries index updates that replace matching entries in place.
 * Code 20 carries a full theme list that replaces presenter.themes, and other codes are ignored.
 * Nothing is done once the view is gone.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

class MarketIndexPushCallback extends NoOpListener {
    final MarketIndexPresenter presenter;

    MarketIndexPushCallback(MarketIndexPresenter presenter) {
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
        if (TextUtils.equals(tagData.first, String.valueOf(presenter.hashCode()))) {
            short type = packet.getHeader().getProtocolCode();
            if (type == (short) 33) {
                List<Index> data = JsonUtils.fromJson(
                        tagData.second, new IndexPushTypeToken(this).getType());
                // Updates apply only to an already loaded list, and a pushed index not found in it
                // is skipped, so a push never adds rows. Replacing at the old position keeps the
                // order: for [A, B, C] and a pushed B, indexOf gives 1, removing leaves [A, C],
                // and add(1, B) gives [A, B, C] with the new B.
                if (presenter.indexes != null && data != null) {
                    for (Index index : data) {
                        if (presenter.indexes.contains(index)) {
                            int indexPos = presenter.indexes.indexOf(index);
                            presenter.indexes.remove(index);
                            presenter.indexes.add(indexPos, index);
                        }
                    }
                    // The device clock in milliseconds is passed as the timestamp here, whereas
                    // the HTTP load passes the response's ts.
                    presenter.view.showIndexes(System.currentTimeMillis(), presenter.indexes);
                }
            } else if (type == (short) 20) {
                List<Theme> data = JsonUtils.fromJson(
                        tagData.second, new ThemePushTypeToken(this).getType());
                // An empty or unparsable theme push is ignored; otherwise the whole list is
                // swapped, sorted with the current sortType and sortOrder.
                if (!CollectionUtils.isEmpty(data)) {
                    Collections.sort(data, new ThemeComparator(presenter.sortType, presenter.sortOrder));
                    presenter.themes = data;
                    presenter.view.showThemes(data, presenter.sortType, presenter.sortOrder, false);
                }
            }
        }
    }
}
