/*
 * Builds the request envelope {version "1.1", id, params}. It adds the session id to params when
 * that key is missing and generates an id through AppUtils when none is given.
 */
package com.valnovan.android.fenjile.utils.network;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;

import org.json.JSONObject;

public class RequestWrapper {

    /**
     * 包装请求参数,缺少sessionId时补上,并附加版本号和请求id
     *
     * @param params 请求参数
     * @param id     请求id
     */
    public static JSONObject wrapRequest(JSONObject params, String id) {
        // has() checks only presence, so a sessionId that is already set, even to an empty value,
        // is kept; params is changed in place and must not be null.
        if (!params.has("sessionId")) {
            JsonUtils.put(params, "sessionId", App.getInstance().getSessionId());
        }

        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, "version", "1.1");
        JsonUtils.put(jsonObject, "id", id);
        return JsonUtils.put(jsonObject, "params", params);
    }

    public static JSONObject wrapRequest(JSONObject params) {
        String id = AppUtils.generateRequestId();
        return wrapRequest(params, id);
    }
}
