/*
 * Gson TypeToken for List<OptionalAsset>; OptionalAssetResponseHandler uses it to parse the stks
 * array of the HTTP reply into typed objects.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

import java.util.List;

class OptionalAssetTypeToken extends TypeToken<List<OptionalAsset>> {
    final OptionalAssetResponseHandler handler;

    OptionalAssetTypeToken(OptionalAssetResponseHandler optionalAssetResponseHandler) {
        handler = optionalAssetResponseHandler;
    }
}
