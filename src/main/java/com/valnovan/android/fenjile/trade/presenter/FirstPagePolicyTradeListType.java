/*
 * Gson type token for a list of PolicyTrade, used when PolicyTradeCallback parses the first page
 * of strategy transactions.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.PolicyTrade;

import java.util.List;

class FirstPagePolicyTradeListType extends TypeToken<List<PolicyTrade>> {
    final PolicyTradeCallback owner;

    FirstPagePolicyTradeListType(PolicyTradeCallback owner) {
        this.owner = owner;
    }
}
