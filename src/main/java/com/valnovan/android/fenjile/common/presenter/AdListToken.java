/*
 * Gson type token for List<Advertisement>; the stored AdCallback reference does not change the
 * type getType returns.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.Advertisement;

import java.util.List;

class AdListToken extends TypeToken<List<Advertisement>> {
    AdCallback parent;

    AdListToken(AdCallback parent) {
        this.parent = parent;
    }

}
