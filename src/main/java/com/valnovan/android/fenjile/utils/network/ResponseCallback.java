/*
 * Base Volley callback that turns replies into onSuccess or onError. A code of 0 gives the result
 * object to onSuccess, and any other code goes to onError with the reply's errType and message.
 * Transport failures also reach onError, after the server address is switched and before loading
 * is hidden.
 */
package com.valnovan.android.fenjile.utils.network;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.server.ServerSelector;
import com.valnovan.android.utils.ResourceUtils;

import org.json.JSONObject;

public abstract class ResponseCallback implements Response.ErrorListener, Response.Listener {
    /**
     * Chooses which ServerSelector instance onErrorResponse switches.
     */
    public boolean useGuosenChannel = false;

    public abstract void onSuccess(JSONObject jsonStr);

    public abstract void onError(int code, String errType, String errMsg);

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ServerSelector serverSelector = ServerSelector.getInstance(useGuosenChannel ? "guosen" : "app");
        serverSelector.switchAddress(null);

        ///网络请求失败则显示加载失败
        if (error instanceof TimeoutError) {
            // Timeouts give code -2 and other failures -1; both use errType "T" and the
            // loading_fail string.
            onError(-2, "T", ResourceUtils.getString(R.string.loading_fail));
        } else {
            onError(-1, "T", ResourceUtils.getString(R.string.loading_fail));
        }

        App.getInstance().hideLoading();
    }

    public void handleResponse(JSONObject response) {
        // A null reply calls neither onSuccess nor onError.
        if (response == null) {
            return;
        }

        // A missing code reads as -1, the same code used for non-timeout network failures.
        int code = response.optInt("code", -1);
        JSONObject result = response.optJSONObject("result");
        if (code == 0) {
            onSuccess(result);
        } else {
            String errType = response.optString("errType", "D");
            String message = response.optString("message", "");
            onError(code, errType, message);
        }
    }
}
