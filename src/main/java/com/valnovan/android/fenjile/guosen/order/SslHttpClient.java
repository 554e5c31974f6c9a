/*
 * Sends signed JSON POST requests through one shared Volley queue built on a TLS socket factory.
 * sendRequest drops any request without a body, marks the callback for the Guosen channel and
 * signs the parameters. It then wires the Volley success and error listeners to the callback, sets
 * the timeout and retry policy, and queues the request. The returned Request can be cancelled
 * directly or through its tag.
 */
package com.valnovan.android.fenjile.guosen.order;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.utils.security.SecurityUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.Logger;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class SslHttpClient {
	private static RequestQueue requestQueue;

    public static void initQueue(Context context) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            requestQueue = Volley.newRequestQueue(context, new HurlStack(null, sc.getSocketFactory()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RequestQueue getQueue() {
        if(requestQueue != null){
            return requestQueue;
        }
        // The queue is built lazily from the application context on first use, so callers need not
        // call initQueue themselves.
        initQueue(App.getInstance());
        return requestQueue;
    }

    /**
     * 发送请求
     * @param context 上下文
     * @param method  请求url
     * @param param   参数
     * @param l       处理回调
     * @return 请求用作取消
     */
    public static Request sendRequest(final Context context, final String method, final JSONObject param,
                                             ResponseCallback l, Object tag) {
        // Defaults safeData to true, which allows one retry.
        return sendRequest(context, method, param, l, tag, true);
    }

    public static Request sendRequest(final Context context, final String method, final JSONObject param,
                                              ResponseCallback l, Object tag, boolean safeData) {
        if (param == null) {
            Logger.debug("GSHttpUtils", "obj param is null");
            return null;
        }

        if(method != null){
            Logger.debug("GSHttpUtils", "url=" + method);
        }
        l.useGuosenChannel = true;
        // Signing must happen before the request is built, because JsonObjectRequest serializes
        // the JSON body in its constructor; later changes to param would not be sent.
        SecurityUtils.getDefaultInstance().signByInputId(param);
        // Method 1 is Volley's POST.
        Request<JSONObject> request = new JsonObjectRequest(1, method, param,
                new VolleySuccessListener(method, l), new VolleyErrorListener(method, l));

        // 重试次数：safeData 为 false 时不重试
        if(!safeData){
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        } else {
            // The timeout is 10000 ms with a backoff multiplier of 1, so the one allowed retry
            // waits 10000 + 10000 × 1 = 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        }
        if (tag != null){
            request.setTag(tag);
        }
        getQueue().add(request);

        return request;
    }
}
