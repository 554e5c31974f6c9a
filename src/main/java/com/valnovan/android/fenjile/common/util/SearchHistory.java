/*
 * Keeps search history lists through AppUtils' object storage under "sp_data" and a caller-given
 * key. Callers load a list, update it with addToHistory and write it back with saveHistory.
 * addToHistory keeps the newest item first and caps the list at ten items.
 */
package com.valnovan.android.fenjile.common.util;

import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    public static List<String> loadHistory(String spKey) {
        Object cast = DeviceUtils.cast(AppUtils.getSpObject(App.getInstance(), "sp_data", spKey, new StringListToken().getType()));
        List<String> ret = (List<String>) cast;
        // Never returns null: a missing or empty entry yields a new empty list.
        return CollectionUtils.isEmpty(ret) ? new ArrayList<String>() : ret;
    }

    public static void saveHistory(String spKey, List<String> history) {
        AppUtils.putSpObject(App.getInstance(), "sp_data", spKey, history);
    }

    public static void addToHistory(List<String> list, String item) {
        if (TextUtils.isEmpty(item) || TextUtils.isEmpty(item.trim()) || list == null) {
            return;
        }

        // Repeating a search moves it to the front instead of storing it twice. Matching is exact,
        // so a difference in case or spacing makes a new entry.
        if (list.contains(item)) {
            list.remove(item);
        }

        list.add(0, item);
        // Only one item is added per call, so removing the last entry keeps the list at 10.
        if (list.size() > 10) {
            list.remove(list.size() - 1);
        }
    }
}
