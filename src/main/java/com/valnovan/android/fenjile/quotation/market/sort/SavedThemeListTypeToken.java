/*
 * Concrete Gson TypeToken subclass that keeps List<BaseTheme> as its generic type for
 * deserialization.
 */
package com.valnovan.android.fenjile.quotation.market.sort;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.BaseTheme;

import java.util.List;

final class SavedThemeListTypeToken extends TypeToken<List<BaseTheme>>{

    SavedThemeListTypeToken() {
        super();
    }
}
