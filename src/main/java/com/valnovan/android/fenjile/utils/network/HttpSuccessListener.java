/*
 * Volley success listener for JSON posts. It passes the reply to the callback's handleResponse,
 * where the code field picks success or error, and it ignores the reply when the callback is null.
 */
package com.valnovan.android.fenjile.utils.network;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * http response success  listener
 */
@SuppressWarnings("Convert2Lambda")
final class HttpSuccessListener implements Response.Listener<JSONObject> {

    final String url;
    final ResponseCallback callback;

    HttpSuccessListener(String url, ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (callback != null) {
            callback.handleResponse(response);
        }
    }
}
