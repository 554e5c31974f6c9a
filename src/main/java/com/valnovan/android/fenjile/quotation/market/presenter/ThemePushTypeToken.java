/*
 * Subclasses Gson's TypeToken so getType() returns List<Theme> for parsing theme rankings that
 * arrive as socket pushes.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.Theme;

import java.util.List;

class ThemePushTypeToken extends TypeToken<List<Theme>> {
    final MarketIndexPushCallback callback;

    ThemePushTypeToken(MarketIndexPushCallback callback) {
        this.callback = callback;
    }
}
