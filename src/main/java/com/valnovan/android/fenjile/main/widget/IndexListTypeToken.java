/*
 * Gson type token that captures List<Index> so getType() yields the generic list type; it also
 * keeps the handler that created it.
 */
package com.valnovan.android.fenjile.main.widget;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.Index;

import java.util.List;

/**
 * Gson 解析指数列表的类型
 */
class IndexListTypeToken extends TypeToken<List<Index>> {
    final IndexResponseHandler handler;

    IndexListTypeToken(IndexResponseHandler indexResponseHandler) {
        super();
        handler = indexResponseHandler;
    }
}
