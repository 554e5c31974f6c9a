/*
 * Turns the weapon detail HTTP reply into calls on the service's view. A body that parses into
 * WeaponDetailInfo goes to onResult, while a parse failure or a transport error goes to
 * onDetailError rather than a generic error method. Nothing happens when no view is set.
 */
package com.valnovan.android.fenjile.weapon.api;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.fenjile.weapon.model.WeaponDetailInfo;

import org.json.JSONObject;

class WeaponDetailCallback extends ResponseCallback {

    final WeaponDetailService service;
    final Context context;

    WeaponDetailCallback(WeaponDetailService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The view is read when the reply arrives, so a view cleared after sending drops the
        // reply.
        if (service.view == null) return;

        WeaponDetailInfo result = JsonUtils.fromJson(response, WeaponDetailInfo.class);
        if (result == null) {
            // A parse failure uses code -3, source "T" and the localized parse-error text, the
            // same path as server errors.
            service.view.onDetailError(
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

        service.view.onDetailError(code, sourceCode, message);
    }
}
