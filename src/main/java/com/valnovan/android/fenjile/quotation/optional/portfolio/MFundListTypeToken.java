/*
 * Captures the type List<OptionalMFund> so OptionalMFundCallback can parse the mStruFunds array of
 * the HTTP response.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalMFund;

import java.util.List;

class MFundListTypeToken extends TypeToken<List<OptionalMFund>> {
    final OptionalMFundCallback owner;


    MFundListTypeToken(OptionalMFundCallback callback) {
        owner = callback;
    }
}
