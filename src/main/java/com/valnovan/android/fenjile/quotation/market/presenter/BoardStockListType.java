/*
 * Captures the generic type List<StockModel> for Gson, so QuotationPushListener can parse code 30
 * push payloads into a typed list.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.StockModel;

import java.util.List;

class BoardStockListType extends TypeToken<List<StockModel>> {

    final QuotationPushListener listener;

    BoardStockListType(QuotationPushListener listener) {
        this.listener = listener;
    }
}
