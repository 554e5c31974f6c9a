/*
 * Subclassing TypeToken keeps List<News> at runtime, so getType() gives Gson the element type.
 */
package com.valnovan.android.fenjile.quotation.market.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.market.model.News;

import java.util.List;

class NewsListToken extends TypeToken<List<News>> {
    final NewsCallback callback;

    NewsListToken(NewsCallback callback) {
        this.callback = callback;
    }
}
