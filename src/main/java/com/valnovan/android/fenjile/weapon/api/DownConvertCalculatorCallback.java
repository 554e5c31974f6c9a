/*
 * Turns the down-convert calculator HTTP reply into calls on the service's view. A body that
 * parses into DownConvertCalculatorResult goes to onResult, while a parse failure or a transport
 * error goes to onError. Nothing happens when the service has no view at that moment.
 */
package com.valnovan.android.fenjile.weapon.api;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.fenjile.weapon.library.dcc.model.DownConvertCalculatorResult;

import org.json.JSONObject;

class DownConvertCalculatorCallback extends ResponseCallback {

    final DownConvertCalculatorService service;
    final Context context;

    DownConvertCalculatorCallback(DownConvertCalculatorService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The view is read when the reply arrives, so a view cleared after sending drops the
        // reply.
        if (service.view == null) return;

        DownConvertCalculatorResult result = JsonUtils.fromJson(response, DownConvertCalculatorResult.class);
        if (result == null) {
            // A parse failure is reported with code -3, source "T" and the localized parse-error
            // text, through the same method as server errors.
            service.view.onError(
                    -3,
                    "T",
                    context.getString(R.string.error_parse_data));
        } else {
            service.view.onResult(result);
        }
    }

    @Override
    public void onError(int code, String sourceCode, String message) {
        if (service.view == null) return;

        service.view.onError(code, sourceCode, message);
    }
}
