/*
 * Callback variant that gives onResult the reply's result field as a string rather than a
 * JSONObject, so onSuccess is left empty.
 */
package com.valnovan.android.fenjile.utils.network;

import org.json.JSONObject;

public abstract class JsonCallback extends ResponseCallback {

    public abstract void onResult(String result);

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    @Override
    public void onSuccess(JSONObject jsonStr) {
    }

    public void handleResponse(JSONObject response) {
        if (response == null) {
            return;
        }

        int code = response.optInt("code", -1);
        if (code == 0) {
            // A missing result gives onResult an empty string.
            String strResult = response.optString("result");
            onResult(strResult);
        } else {
            // errType defaults to "T" here, not "D" as in ResponseCallback.
            String errType = response.optString("errType", "T");
            String message = response.optString("message", "");
            onError(code, errType, message);
        }
    }
}
