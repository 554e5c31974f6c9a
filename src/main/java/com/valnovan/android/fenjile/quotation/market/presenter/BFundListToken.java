/*
 * Gson TypeToken subclass whose getType() yields List<SortBFund> for decoding the HTTP list; owner
 * is only stored.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortBFund;

import java.util.List;

class BFundListToken extends TypeToken<List<SortBFund>> {
    final BFundListCallback owner;

    BFundListToken(BFundListCallback owner) {
        this.owner = owner;
    }
}
