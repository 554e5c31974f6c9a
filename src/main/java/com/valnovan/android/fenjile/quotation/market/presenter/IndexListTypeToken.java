/*
 * Subclasses Gson's TypeToken so getType() returns List<Index> for parsing the index list of an
 * HTTP response.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.Index;

import java.util.List;

class IndexListTypeToken extends TypeToken<List<Index>> {
    final MarketIndexCallback callback;

    IndexListTypeToken(MarketIndexCallback callback) {
        this.callback = callback;
    }
}
