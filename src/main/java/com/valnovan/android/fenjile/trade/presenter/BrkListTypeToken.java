/*
 * Gson type token for List<BrkInfo>, used by BrkListCallback to parse the "brks" array; the stored
 * callback is not read here.
 */
package com.valnovan.android.fenjile.trade.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.trade.model.BrkInfo;

import java.util.List;

class BrkListTypeToken extends TypeToken<List<BrkInfo>> {
    final BrkListCallback callback;

    BrkListTypeToken(BrkListCallback callback) {
        this.callback = callback;
    }
}
