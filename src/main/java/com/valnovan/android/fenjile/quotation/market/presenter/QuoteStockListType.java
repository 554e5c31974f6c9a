/*
 * Captures the generic type List<StockModel> for Gson, so QuotationPushListener can parse payloads
 * with codes 17, 18 and 19 into a typed list.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.StockModel;

import java.util.List;

class QuoteStockListType extends TypeToken<List<StockModel>> {

    final QuotationPushListener listener;

    QuoteStockListType(QuotationPushListener listener) {
        this.listener = listener;
    }
}
