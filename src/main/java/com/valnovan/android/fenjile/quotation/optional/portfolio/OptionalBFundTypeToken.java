/*
 * Gson TypeToken for List<OptionalBFund>; OptionalBFundResponseHandler uses it to parse the
 * bStruFund array of the HTTP reply into typed objects.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalBFund;

import java.util.List;

class OptionalBFundTypeToken extends TypeToken<List<OptionalBFund>> {
    final OptionalBFundResponseHandler handler;

    OptionalBFundTypeToken(OptionalBFundResponseHandler optionalBFundResponseHandler) {
        handler = optionalBFundResponseHandler;
    }
}
