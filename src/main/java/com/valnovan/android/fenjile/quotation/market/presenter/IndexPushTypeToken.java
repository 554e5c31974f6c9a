/*
 * Subclasses Gson's TypeToken so getType() returns List<Index> for parsing index updates that
 * arrive as socket pushes.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.Index;

import java.util.List;

class IndexPushTypeToken extends TypeToken<List<Index>> {
    final MarketIndexPushCallback callback;

    IndexPushTypeToken(MarketIndexPushCallback callback) {
        this.callback = callback;
    }
}
