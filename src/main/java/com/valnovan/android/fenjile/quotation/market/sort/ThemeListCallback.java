/*
 * Caches a theme list from a server response: on success it parses the added field into Theme
 * objects and stores them, together with the response's lastVersion, in the sp_data_not_clear
 * preferences. On failure it only passes the error to ErrorProcessor.logError.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import android.content.Context;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.SpUtils;

import java.util.List;

import org.json.JSONObject;

final class ThemeListCallback extends ResponseCallback {

    final Context context;

    ThemeListCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(final JSONObject json) {
        // A null body writes nothing, so any stored list and version keep their old values.
        if (json != null) {
            List<Theme> themes = JsonUtils.fromJson(json.optString("added"), new ThemeListTypeToken(this).getType());
            AppUtils.putSpObject(context, "sp_data_not_clear", "theme_list", themes);
            // optLong yields 0 when lastVersion is absent; the version is written after the list,
            // under the same preference file.
            SpUtils.putLong(context, "sp_data_not_clear", "theme_list_version", json.optLong("lastVersion"));
        }
    }

    @Override
    public void onError(final int code, final String msg, final String timestamp) {
        ErrorProcessor.logError(context, code, msg, timestamp);
    }
}
