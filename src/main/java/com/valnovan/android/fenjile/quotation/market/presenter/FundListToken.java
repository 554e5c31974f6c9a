/*
 * Subclassing TypeToken keeps List<SortAFund> at runtime, so getType() gives Gson the element
 * type.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortAFund;

import java.util.List;

class FundListToken extends TypeToken<List<SortAFund>> {
    final AFundListCallback callback;

    FundListToken(AFundListCallback callback) {
        this.callback = callback;
    }
}
