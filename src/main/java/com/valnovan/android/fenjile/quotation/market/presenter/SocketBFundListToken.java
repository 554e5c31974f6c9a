/*
 * Gson TypeToken subclass whose getType() yields List<SortBFund> for decoding socket payloads;
 * owner is only stored.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortBFund;

import java.util.List;

class SocketBFundListToken extends TypeToken<List<SortBFund>> {
    final BFundSocketListener owner;

    SocketBFundListToken(BFundSocketListener owner) {
        this.owner = owner;
    }
}
