/*
 * Captures the type List<OptionalMFund> so MFundPushListener can parse pushed payloads with
 * JsonUtils.fromJson.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalMFund;

import java.util.List;

class MFundPushTypeToken extends TypeToken<List<OptionalMFund>> {
    final MFundPushListener owner;


    MFundPushTypeToken(MFundPushListener listener) {
        owner = listener;
    }
}
