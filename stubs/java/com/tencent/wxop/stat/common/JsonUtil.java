// Stand-in for the Tencent stat SDK (com.tencent.wxop.stat.common.JsonUtil), which no registry
// serves, so that the vendor file com/tencent/wxop/stat/event/StatEvent.java compiles.
package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /** Puts the value only when it has text. */
    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (value != null && value.length() > 0) {
            json.put(key, value);
        }
    }
}
