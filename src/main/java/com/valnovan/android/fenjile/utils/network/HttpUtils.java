package com.valnovan.android.fenjile.utils.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;
import com.valnovan.android.utils.Logger;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every request shares one lazily created Volley queue bound to the application context.
 */
@SuppressWarnings("unused")
public class HttpUtils {

    private static RequestQueue requestQueue;

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (HttpUtils.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(App.getInstance());
                }
            }
        }
        return requestQueue;
    }

    /**
     * post json to server
     *
     * @param context  context
     * @param url      url
     * @param obj      JSONObject of request
     * @param callback callback
     */
    public static Request postJson(Context context, final String url, JSONObject obj, ResponseCallback callback) {
        return postJson(context, url, obj, callback, null);
    }

    /**
     * post json to server
     *
     * @param context  context
     * @param url      url
     * @param obj      JSONObject of request
     * @param callback callback
     * @param tag      Activity context or tag object,to cancel request when activity stop
     */
    public static Request postJson(Context context, final String url, JSONObject obj,
                                   ResponseCallback callback, Object tag) {
        return postJson(context, url, obj, callback, tag, true);
    }

    /**
     * post json to server
     *
     * @param context  context
     * @param url      url
     * @param obj      JSONObject of request
     * @param callback callback
     * @param tag      Activity context or tag object,to cancel request when activity stop
     * @param isRetry  是否重试
     */
    public static Request postJson(Context context, final String url, JSONObject obj,
                                   ResponseCallback callback, Object tag, boolean isRetry) {
        // A null body returns null and queues nothing, so callers must handle a null Request.
        if (obj == null) {
            Logger.debug("HttpUtils", "obj param is null");
            return null;
        }

        if (url != null) {
            Logger.debug("HttpUtils", "url=" + url);
        }

        // Signing mutates obj before it is serialized, so the "sign" field goes out with the
        // request.
        SecurityUtils.getInstance().signById(obj);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, obj,
                new HttpSuccessListener(url, callback),
                new HttpErrorListener(url, callback));

        // Both branches use a 10 s timeout. isRetry only changes the retry count from 0 to 1, so
        // at most two attempts are made.
        if (!isRetry) {
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                    10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(defaultRetryPolicy);
        } else {
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                    10000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(defaultRetryPolicy);
        }

        // An untagged request cannot be cancelled through cancelRequest.
        if (tag != null) {
            request.setTag(tag);
        }

        getRequestQueue().add(request);
        return request;
    }

    /**
     * upload file to server
     *
     * @param context  context
     * @param url      url
     * @param module   module of function
     * @param file     file to upload
     * @param callback callback
     * @param tag      Activity context or tag object,to cancel request when activity stop
     */
    public static void uploadFile(Context context, final String url, String module, File file, ResponseCallback callback, Object tag) {
        // A missing file reports a VolleyError to the callback, if one is present, and sends
        // nothing.
        if (file == null) {
            if (callback != null) {
                Logger.error("HttpUtils", "\u6587\u4ef6\u4e0d\u5b58\u5728");
                callback.onErrorResponse(new VolleyError());
            }

            return;
        }

        MultipartRequest request = new MultipartRequest(url,
                new FileSuccessListener(url, callback),
                new FileErrorListener(url, callback));

        // Headers and body are filled through the maps the request exposes, so they must be set
        // before the request is queued.
        Map<String, String> mapHeader = request.getHeaderMap();
        mapHeader.put("version", "1.1");
        mapHeader.put("sessionId", App.getInstance().getSessionId());

        mapHeader.put("fileName", file.getName());
        mapHeader.put("module", module);

        Map<String, File> mapBody = request.getBodyMap();
        mapBody.put("fileData", file);

        // Uploads get twice the JSON timeout and one retry.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                20000, //加长超时时间到20秒。
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(defaultRetryPolicy);
        if (tag != null) {
            request.setTag(tag);
        }

        getRequestQueue().add(request);
    }

    /**
     * Cancels every queued request whose tag equals this tag.
     */
    public static void cancelRequest(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
