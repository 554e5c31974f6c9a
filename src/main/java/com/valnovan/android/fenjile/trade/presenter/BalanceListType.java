/*
 * Gson type token that turns a JSON array into a list of Balance objects; it also holds a
 * reference to an OnGoingBalanceCallback.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.Balance;

import java.util.List;

class BalanceListType extends TypeToken<List<Balance>> {

    final OnGoingBalanceCallback presenter;

    BalanceListType(OnGoingBalanceCallback presenter) {
        this.presenter = presenter;
    }

}
