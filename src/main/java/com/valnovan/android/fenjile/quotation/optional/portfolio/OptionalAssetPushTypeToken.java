/*
 * Gson TypeToken for List<OptionalAsset>; its getType lets OptionalAssetPushListener turn a pushed
 * JSON array into typed asset objects.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;

import java.util.List;

class OptionalAssetPushTypeToken extends TypeToken<List<OptionalAsset>> {
    final OptionalAssetPushListener listener;

    OptionalAssetPushTypeToken(OptionalAssetPushListener optionalAssetPushListener) {
        listener = optionalAssetPushListener;
    }
}
