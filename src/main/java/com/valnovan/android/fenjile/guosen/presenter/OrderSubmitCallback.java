/*
 * Handles a submit response array. A first element with a non-empty "sno" shows that serial as
 * success. An empty "sno" reports the element's "syserrid" and "errmsg" as an error, and an empty
 * or unparsable array reports -3. Network errors pass their code and message but always use "D" as
 * the second argument. Nothing happens without a view.
 */
package com.valnovan.android.fenjile.guosen.presenter;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.guosen.view.MessageView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.JsonCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONArray;

class OrderSubmitCallback extends JsonCallback {

    final GSTradeApi api;
    final MessageView listener;

    OrderSubmitCallback(GSTradeApi api, MessageView listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        if (listener != null) {
            JSONArray json = JsonUtils.parseArray(result);
            if (json != null && json.length() != 0) {
                String fundNo = json.optJSONObject(0).optString("sno");
                if (TextUtils.isEmpty(fundNo)) {
                    listener.showError(json.optJSONObject(0).optInt("syserrid"),
                            "D", json.optJSONObject(0).optString("errmsg"));
                } else {
                    listener.showMessage2(fundNo);
                }
            } else {
                listener.showError(-3,
                        "D", ResourceUtils.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String message) {
        if (this.listener != null) {
            this.listener.showError(errorCode, "D", message);
        }
    }
}
