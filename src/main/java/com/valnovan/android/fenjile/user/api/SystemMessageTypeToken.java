/*
 * Captures the generic type List<SystemMessage> by subclassing Gson's TypeToken, so
 * SystemMessageApi can deserialize the message array.
 */
package com.valnovan.android.fenjile.user.api;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.SystemMessage;

import java.util.List;

class SystemMessageTypeToken extends TypeToken<List<SystemMessage>> {
    final SystemMessageApi api;

    SystemMessageTypeToken(SystemMessageApi api) {
        this.api = api;
    }
}
