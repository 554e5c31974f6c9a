/*
 * Routes the server's reply to a set_abt_capital request back to the AbtCapitalApi's view, hiding
 * the loading indicator first in both outcomes.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class AbtCapitalCallback extends ResponseCallback {
    final AbtCapitalApi api;
    final String abtCapital;

    AbtCapitalCallback(AbtCapitalApi api, String abtCapital) {
        this.api = api;
        this.abtCapital = abtCapital;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        // The view may have been detached while the request was in flight; with no view the reply
        // is dropped and nothing else happens.
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onAbtCapSaved(abtCapital);
        }
    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onAbtCapFailed(code, requestId, errorInfo);
        }
    }
}
