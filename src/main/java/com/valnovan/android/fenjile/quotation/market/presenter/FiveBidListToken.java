/*
 * Subclassing TypeToken keeps the List<FiveBid> type argument at runtime, so getType() can drive
 * Gson parsing.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.FiveBid;

import java.util.List;

class FiveBidListToken extends TypeToken<List<FiveBid>> {
    final QuotationPushListener callback;

    FiveBidListToken(QuotationPushListener callback) {
        this.callback = callback;
    }
}
