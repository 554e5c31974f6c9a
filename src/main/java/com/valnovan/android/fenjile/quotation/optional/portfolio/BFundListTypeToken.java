/*
 * Captures the generic type List<OptionalBFund> so BFundPushListener can pass the full
 * parameterized type to JsonUtils.fromJson when parsing pushed funds.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalBFund;

import java.util.List;

class BFundListTypeToken extends TypeToken<List<OptionalBFund>> {
    final BFundPushListener listener;

    BFundListTypeToken(BFundPushListener listener) {
        this.listener = listener;
    }
}
