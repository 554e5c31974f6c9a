/*
 * Gson type token for List<UserInfo>, used when user search results are parsed; the parent
 * reference does not change the returned type.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.UserInfo;

import java.util.List;

class UserListToken extends TypeToken<List<UserInfo>> {
    SearchCallback parent;

    UserListToken(SearchCallback parent) {
        this.parent = parent;
    }

}
