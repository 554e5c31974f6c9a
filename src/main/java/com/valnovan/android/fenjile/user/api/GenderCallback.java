/*
 * Delivers the set_user_gender reply to the GenderApi's view: on success the loading indicator is
 * hidden and onGenderSet fires; on failure the server's code, request id and message go to
 * onError.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class GenderCallback extends ResponseCallback {
    final GenderApi api;

    GenderCallback(GenderApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onGenderSet();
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
