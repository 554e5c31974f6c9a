/*
 * Subclasses Gson's TypeToken so getType() returns List<SortMFund> for parsing the fund list of an
 * HTTP response.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortMFund;

import java.util.List;

class FundListTypeToken extends TypeToken<List<SortMFund>> {
    final MFundListCallback callback;

    FundListTypeToken(MFundListCallback callback) {
        this.callback = callback;
    }
}
