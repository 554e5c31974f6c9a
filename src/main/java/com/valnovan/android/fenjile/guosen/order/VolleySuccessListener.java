/*
 * Volley success listener that passes each JSON response unchanged to the callback's
 * handleResponse; with a null callback it does nothing, and the URL is only kept.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.android.volley.Response;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

final class VolleySuccessListener implements Response.Listener<JSONObject> {
    final String url;
    final ResponseCallback callback;
    VolleySuccessListener(String url, ResponseCallback l) {
        this.url = url;
        callback = l;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (callback != null) {
            callback.handleResponse(response);
        }
    }
}
