/*
 * Relays a network action response to the service's view: either outcome hides the loading
 * indicator, then passes on a success message or the error details. While presenter.view is null,
 * the response is dropped.
 */
package com.valnovan.android.fenjile.weapon.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class ActionRequestCallback extends ResponseCallback {
    final WeaponExchangeService presenter;

    ActionRequestCallback(WeaponExchangeService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jObj) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // A null body, or one without "successMsg", gives an empty message.
            String message = jObj != null ? jObj.optString("successMsg") : "";
            presenter.view.onMessage(message);
        }
    }

    @Override
    public void onError(int resultCode, String resultMsg, String data) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.onError(resultCode, resultMsg, data);
        }
    }
};
