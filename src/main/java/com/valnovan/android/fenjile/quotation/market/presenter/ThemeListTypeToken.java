/*
 * Subclasses Gson's TypeToken so getType() returns List<Theme> for parsing the themes of an HTTP
 * response.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.Theme;

import java.util.List;

class ThemeListTypeToken extends TypeToken<List<Theme>> {
    final MarketIndexCallback callback;

    ThemeListTypeToken(MarketIndexCallback callback) {
        this.callback = callback;
    }
}
