/*
 * Gson type token for List<SearchAsset>, used when stock search results are parsed; the parent
 * reference does not change the returned type.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.SearchAsset;

import java.util.List;

class StockListToken extends TypeToken<List<SearchAsset>> {
    SearchCallback parent;

    StockListToken(SearchCallback parent) {
        this.parent = parent;
    }
}
