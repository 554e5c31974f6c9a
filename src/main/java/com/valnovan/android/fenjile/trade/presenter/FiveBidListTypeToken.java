/*
 * Gson type token for List<FiveBid>, used by FiveBidSocketListener to parse pushed quote data; the
 * stored listener is not read here.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;

import java.util.List;

class FiveBidListTypeToken extends TypeToken<List<FiveBid>> {
    final FiveBidSocketListener listener;

    FiveBidListTypeToken(FiveBidSocketListener listener) {
        this.listener = listener;
    }
}
