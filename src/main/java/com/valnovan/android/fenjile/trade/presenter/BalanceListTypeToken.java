/*
 * Captures the generic type List<Balance> for Gson by subclassing TypeToken. The callback field is
 * stored but not read here.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.Balance;

import java.util.List;

 class BalanceListTypeToken extends TypeToken<List<Balance>> {
    final BalanceListCallback callback;

    BalanceListTypeToken(BalanceListCallback callback) {
        this.callback = callback;
    }
}
