/*
 * Gson TypeToken whose generic supertype captures List<FundDetailRule>, so getType() gives the
 * full list type despite erasure.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.FundDetailRule;

import java.util.List;

class FundDetailRuleListType extends TypeToken<List<FundDetailRule>> {

    final FundDetailRuleCallback owner;

    FundDetailRuleListType(FundDetailRuleCallback owner) {
        this.owner = owner;
    }
}
