/*
 * Gson TypeToken for List<OptionalAFund>; AFundResponseHandler uses it to parse the aStruFund
 * array of the HTTP reply into typed objects.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAFund;

import java.util.List;

class AFundTypeToken extends TypeToken<List<OptionalAFund>> {
    final AFundResponseHandler handler;

    AFundTypeToken(AFundResponseHandler aFundResponseHandler) {
        handler = aFundResponseHandler;
    }
}
