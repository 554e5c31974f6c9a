/*
 * Handles the reply to a discount arbitrage calculation request. On success it parses the body
 * into a DiscountArbitrageCalcResult, stores it on the presenter and shows it. On failure it
 * passes the error on. The loading indicator is hidden before either outcome is reported.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.trade.model.DiscountArbitrageCalcResult;
import com.valnovan.android.fenjile.trade.view.DiscountArbitrageView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

/**
 * 交易计算响应回调
 */
class DiscountArbitrageCallback extends ResponseCallback {

    final DiscountArbitragePresenter calculator;

    DiscountArbitrageCallback(DiscountArbitragePresenter calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // With no view attached, nothing happens at all, and the presenter's result field is not
        // updated either.
        if (calculator.view != null) {
            ((DiscountArbitrageView) calculator.view).hideLoading();
            // A null body is reported exactly like a body that cannot be parsed: code -3, type T
            // and the localized parse-error string.
            if (data == null) {
                ((DiscountArbitrageView) calculator.view).onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                // The parsed result is kept in the presenter's result field so it outlives this
                // callback; when parsing yields null, that null is stored too.
                calculator.result = JsonUtils.fromJson(data.toString(), DiscountArbitrageCalcResult.class);
                if (calculator.result == null) {
                    ((DiscountArbitrageView) calculator.view).onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
                } else {
                    ((DiscountArbitrageView) calculator.view).showCalcResult(calculator.result);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String msg) {
        if (calculator.view != null) {
            ((DiscountArbitrageView) calculator.view).hideLoading();
            ((DiscountArbitrageView) calculator.view).onError(errorCode, errorType, msg);
        }
    }
}
