/*
 * Gson TypeToken for List<BaseTheme> that also keeps the ThemeListCallback it is built with in the
 * outer field.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.BaseTheme;

import java.util.List;

class ThemeListTypeToken extends TypeToken<List<BaseTheme>>{
    final ThemeListCallback outer;

    ThemeListTypeToken(ThemeListCallback themeListCallback) {
        super();
        outer = themeListCallback;
    }
}
