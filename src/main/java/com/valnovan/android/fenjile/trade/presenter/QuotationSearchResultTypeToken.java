/*
 * Gson type token for List<QuotationSearchResult>, used by QuotationSearchCallback to parse the
 * "stks" array; the stored callback is not read here.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;

import java.util.List;

class QuotationSearchResultTypeToken extends TypeToken<List<QuotationSearchResult>> {
    final QuotationSearchCallback callback;

    QuotationSearchResultTypeToken(QuotationSearchCallback callback) {
        this.callback = callback;
    }
}
