/*
 * Gson type token for a list of Order, used to parse the first page of history orders.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.Order;

import java.util.List;

class FirstPageOrderListType extends TypeToken<List<Order>> {
    final HisOrderCallback owner;

    FirstPageOrderListType(HisOrderCallback owner) {
        this.owner = owner;
    }
}
