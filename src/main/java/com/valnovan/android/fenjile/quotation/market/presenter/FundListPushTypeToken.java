/*
 * Subclasses Gson's TypeToken so getType() returns List<SortMFund>, which erasure would otherwise
 * hide, for parsing pushed fund lists.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortMFund;

import java.util.List;

class FundListPushTypeToken extends TypeToken<List<SortMFund>> {
    final FundListPushCallback callback;

    FundListPushTypeToken(FundListPushCallback callback) {
        this.callback = callback;
    }
}
