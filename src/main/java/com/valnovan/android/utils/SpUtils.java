/*
 * Static helpers that read or write one primitive or string value in a named SharedPreferences
 * file, looking the file up through the given Context on every call. Each put opens an editor,
 * sets one key and calls apply(), which changes the in-memory copy at once and writes to disk in
 * the background. A get that follows in the same process therefore already sees the new value.
 */
package com.valnovan.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，按文件名与键存取
 */
public class SpUtils {

    private static SharedPreferences sp(Context context, String fileName) {
        // MODE_PRIVATE keeps the file to this app. Within a process the same name yields the same
        // preferences object, so all of these helpers share one cache per file.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        // A missing key yields defValue. A key stored under another type makes SharedPreferences
        // throw ClassCastException rather than return the default.
        return sp(context, fileName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return sp(context, fileName).getInt(key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        sp(context, fileName).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String fileName, String key, long defValue) {
        return sp(context, fileName).getLong(key, defValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        sp(context, fileName).edit().putLong(key, value).apply();
    }

    /**
     * A missing key gives null.
     */
    public static String getString(Context context, String fileName, String key) {
        return getString(context, fileName, key, null);
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return sp(context, fileName).getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        // A null value makes the editor remove the key, so a later getString returns its default.
        sp(context, fileName).edit().putString(key, value).apply();
    }
}
