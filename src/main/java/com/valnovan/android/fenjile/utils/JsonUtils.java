package com.valnovan.android.fenjile.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valnovan.android.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Type;

/**
 * org.json 的读写与 Gson 的对象转换；解析失败只记日志并返回 null
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";
    /**
     * One Gson instance is shared by every call; Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Puts value under key and returns the same object. Null is stored as JSON null, so the key is
     * still sent; lists, arrays and model objects are written through Gson.
     */
    public static JSONObject put(JSONObject json, String key, Object value) {
        try {
            // org.json's put with a null value removes the key, so toJsonValue turns null into
            // JSONObject.NULL first.
            json.put(key, toJsonValue(value));
        } catch (JSONException e) {
            // A NaN or infinite double makes org.json throw; the key is then left out and the
            // object is returned as it was.
            Logger.warnThrowable(TAG, e);
        }
        return json;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        // Values org.json already stores as they are skip Gson.
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof String
                || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        // Anything else goes through Gson text and back, e.g. a List of "a" and "b" becomes the
        // JSONArray ["a","b"].
        return new JSONTokener(gson.toJson(value)).nextValue();
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null, empty or unparsable text gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.warnThrowable(TAG, e);
            return null;
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        // A JSONObject is converted through its text.
        return json == null ? null : fromJson(json.toString(), clazz);
    }

    /**
     * Null, empty or text that is not a JSON object gives null.
     */
    public static JSONObject toJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Unlike fromJson, a parse failure is not logged.
            return null;
        }
    }

    /**
     * Null, empty or text that is not a JSON array gives null.
     */
    public static JSONArray parseArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reads key from a JSON object text; the default is given when the text or the key is missing.
     */
    public static String getStringParam(String json, String key, String defValue) {
        JSONObject object = toJsonObject(json);
        // A value that is not text, such as 5, comes back as its text "5".
        return object != null ? object.optString(key, defValue) : defValue;
    }

    public static boolean getBooleanParam(String json, String key, boolean defValue) {
        JSONObject object = toJsonObject(json);
        return object != null ? object.optBoolean(key, defValue) : defValue;
    }
}
