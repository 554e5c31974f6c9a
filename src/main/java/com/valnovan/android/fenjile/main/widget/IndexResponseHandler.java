/*
 * Picks out index quote packets meant for one navigation bar and hands one index to it. The packet
 * body yields a tag and a JSON payload. Only payloads tagged for this bar and carrying protocol
 * code 33 are parsed into Index objects. The first of those with the wanted asset id goes to the
 * bar's setIndexValue.
 */
package com.valnovan.android.fenjile.main.widget;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

/**
 * 大盘指数数据监听
 */
class IndexResponseHandler extends NoOpListener {
    final MainNavBar navBar;

    IndexResponseHandler(MainNavBar bar) {
        super();
        navBar = bar;
    }

    @Override
    public void onSocketReadResponse(Context context, String sessionId, Packet packet) {
        // The superclass onSocketReadResponse runs first, so it still sees packets that this handler then ignores.
        super.onSocketReadResponse(context, sessionId, packet);
        // 解析 TAG
        Pair<String, String> pair = AppUtils.parseTagData(packet.getBody().toString());
        // The tag must equal the bar's hashCode as a decimal string, e.g. hashCode 12345 needs tag
        // "12345", so replies requested for other bars are dropped.
        if (pair == null
                || pair.second == null
                || !TextUtils.equals(pair.first, String.valueOf(navBar.hashCode()))) {
            return;
        }

        // 只处理类型为 33 的数据包
        if (packet.getHeader().getProtocolCode() != 33)
            return;

        // 解析数据
        List<Index> indices = JsonUtils.fromJson(pair.second, new IndexListTypeToken(this).getType());
        if (CollectionUtils.isEmpty(indices)) {
            return;
        }
        // 取上证指数
        for (Index index : indices) {
            // Only the first matching entry is used; any later entry with the same asset id is
            // ignored.
            if (TextUtils.equals(index.assetId, "000001.IDX.SH")) {
                navBar.setIndexValue(index);
                break;
            }
        }
    }
}
