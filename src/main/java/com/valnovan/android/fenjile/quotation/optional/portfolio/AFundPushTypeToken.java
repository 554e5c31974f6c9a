/*
 * Gson TypeToken for List<OptionalAFund>; its getType lets AFundPushListener parse a pushed JSON
 * array into typed fund objects.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAFund;

import java.util.List;

class AFundPushTypeToken extends TypeToken<List<OptionalAFund>> {
    final AFundPushListener listener;

    AFundPushTypeToken(AFundPushListener aFundPushListener) {
        listener = aFundPushListener;
    }
}
