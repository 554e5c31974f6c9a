/*
 * A Gson TypeToken that captures List<FollowInfo> for parsing follow entries; the FollowListApi
 * reference is only stored.
 */
package com.valnovan.android.fenjile.user.api;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.user.model.FollowInfo;

import java.util.List;

class FollowListType extends TypeToken<List<FollowInfo>> {

    final FollowListApi presenter;

    FollowListType(FollowListApi presenter) {
        this.presenter = presenter;
    }
}
