/*
 * Gson type token for a list of Order, used to parse today's orders in TodayOrderCallback.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.Order;

import java.util.List;

class TodayOrderListType extends TypeToken<List<Order>> {
    final TodayOrderCallback owner;

    TodayOrderListType(TodayOrderCallback owner) {
        this.owner = owner;
    }
}
