/*
 * Handles the reply of a FundDetailRuleRequest. It reads the "data" array, parses it through Gson
 * with FundDetailRuleListType into FundDetailRule objects, and hands a non-empty list to the
 * owner's view. Errors from the network layer pass through unchanged.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.quotation.market.model.FundDetailRule;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class FundDetailRuleCallback extends ResponseCallback {

    final FundDetailRuleRequest owner;
    final Context context;

    FundDetailRuleCallback(FundDetailRuleRequest owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Nothing is parsed once the view has detached.
        if (owner.view == null) {
            return;
        }
        // A missing body or array is passed to the parser as an empty string. A null or empty
        // result is reported as error -1 with type T and the parse-error text.
        JSONArray array = data != null ? data.optJSONArray("data") : null;
        List<FundDetailRule> stocks = JsonUtils.fromJson(array != null ? array.toString() : "",
                new FundDetailRuleListType(this).getType());
        if (!CollectionUtils.isEmpty(stocks)) {
            owner.view.showDetailRules(stocks);
        } else {
            owner.view.onError(-1, "T", context.getString(R.string.error_parse_data));
        }
    }

    @Override
    public void onError(int code, String type, String message) {
        if (owner.view != null) {
            owner.view.onError(code, type, message);
        }
    }
}
