/*
 * Turns the bank balance response, a JSON array, into a call on the amount view: the first
 * element's "sno" and "bankbal" are shown. An empty or unparsable array, or a first element that
 * is not an object, reports error -3 with the parse-data message. Network errors are forwarded
 * unchanged. Both paths hide the loading indicator first, and nothing happens when no view is
 * attached.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.guosen.view.AmountView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.JsonCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class BankBalanceCallback extends JsonCallback {

    final GSTradeApi api;
    final AmountView listener;

    BankBalanceCallback(GSTradeApi api, AmountView listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        if (listener != null) {
            listener.hideLoading();
            JSONArray json = JsonUtils.parseArray(result);
            if (json != null && json.length() != 0) {
                JSONObject json2 = json.optJSONObject(0);
                if (json2 == null) {
                    listener.showError2(-3,
                            "D", ResourceUtils.getString(R.string.error_parse_data));
                } else {
                    String number = json2.optString("sno");
                    // org.json's optDouble returns NaN when "bankbal" is missing or not numeric,
                    // and that NaN is passed to the view.
                    double balance = json2.optDouble("bankbal");
                    listener.showAmount(number, balance);
                }
            } else {
                listener.showError2(-3,
                        "D", ResourceUtils.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String message) {
        if (listener != null) {
            listener.hideLoading();
            listener.showError2(errorCode, errorMsg, message);
        }
    }
}
