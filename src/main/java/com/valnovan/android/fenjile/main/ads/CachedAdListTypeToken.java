/*
 * Gson type token for List<SplashAd>, used to read the stored ad list back.
 */
package com.valnovan.android.fenjile.main.ads;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.main.model.SplashAd;

import java.util.List;

final class CachedAdListTypeToken extends TypeToken<List<SplashAd>> {
}
