/*
 * Gson type token for a list of PolicyTrade, used when PolicyTradeCallback parses pages after the
 * first.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.PolicyTrade;

import java.util.List;

class NextPagePolicyTradeListType extends TypeToken<List<PolicyTrade>> {
    final PolicyTradeCallback owner;

    NextPagePolicyTradeListType(PolicyTradeCallback owner) {
        this.owner = owner;
    }
}
