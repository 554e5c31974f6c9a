/*
 * Gson type token for a list of Order, used to parse later pages of history orders.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.Order;

import java.util.List;

class NextPageOrderListType extends TypeToken<List<Order>> {
    final HisOrderCallback owner;

    NextPageOrderListType(HisOrderCallback owner) {
        this.owner = owner;
    }
}
