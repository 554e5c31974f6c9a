/*
 * Gson type token that carries the List<SplashAd> generic type, so the fetched adInfos JSON parses
 * into SplashAd objects.
 */
package com.valnovan.android.fenjile.main.ads;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.main.model.SplashAd;

import java.util.List;

class AdListTypeToken extends TypeToken<List<SplashAd>> {
    
    final AdListCallback callback;
    
    AdListTypeToken(AdListCallback callback) {
        this.callback = callback;
    }
}
