/*
 * Ends the loading state for a set_user_signature call and tells the SignatureApi's view the
 * result: onSaved on success, or onError with the server's code, request id and message. Nothing
 * happens once the view is gone.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class SignatureCallback extends ResponseCallback {
    final SignatureApi api;

    SignatureCallback(SignatureApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onSaved();
        }
    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onError(code, requestId, errorInfo);
        }
    }
}
