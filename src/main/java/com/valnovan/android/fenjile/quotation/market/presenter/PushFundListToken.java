/*
 * Subclassing TypeToken keeps List<SortAFund> at runtime for parsing pushed fund lists with Gson.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SortAFund;

import java.util.List;

class PushFundListToken extends TypeToken<List<SortAFund>> {
    final SocketFundListener listener;

    PushFundListToken(SocketFundListener listener) {
        this.listener = listener;
    }
}
