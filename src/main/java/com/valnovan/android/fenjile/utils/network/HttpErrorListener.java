/*
 * Volley error listener for JSON posts. It logs the request URL (as MoneyFormatUtils.normalize
 * returns it), the error with its stack, and the network time Volley recorded, then hands the
 * error to the callback. HttpUtils.postJson pairs it with an HttpSuccessListener on each
 * JsonObjectRequest it builds.
 */
package com.valnovan.android.fenjile.utils.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.MoneyFormatUtils;

@SuppressWarnings("Convert2Lambda")
final class HttpErrorListener implements Response.ErrorListener {

    final String url;
    final ResponseCallback callback;

    HttpErrorListener(String url, ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String strUrl = "\u54cd\u5e94url";
        Logger.error(strUrl, MoneyFormatUtils.normalize(url));
        String strEroor = "\u54cd\u5e94\u9519\u8bef";
        Logger.errorThrowable(strEroor, error);
        String strResponseTime = "\u54cd\u5e94\u65f6\u95f4";
        Logger.error(strResponseTime, "request take time: " + error.getNetworkTimeMs());
        // A null callback means the failure is only logged.
        if (callback != null) {
            callback.onErrorResponse(error);
        }
    }
}
