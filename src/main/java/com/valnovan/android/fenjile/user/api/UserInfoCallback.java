/*
 * Turns a fetch_user_info reply into a UserInfo for the UserInfoApi's view and reports any failure
 * with the requested user id attached.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class UserInfoCallback extends ResponseCallback {
    final UserInfoApi api;
    final long tarUserId;
    final Context context;

    UserInfoCallback(UserInfoApi api, long tarUserId, Context context) {
        this.api = api;
        this.tarUserId = tarUserId;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        if (api.view != null) {
            // The whole reply is mapped to UserInfo; a null result is reported as code -3, request
            // id "T" and the localized parse-error text, with tarUserId first so the view knows
            // whose fetch failed.
            UserInfo info = JsonUtils.fromJson(respObj, UserInfo.class);
            if (info != null) {
                api.view.onUserInfoLoaded(info);
            } else {
                api.view.onUserInfoFailed(tarUserId, -3, "T",
                        context.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (api.view != null) {
            api.view.onUserInfoFailed(tarUserId, code, requestId, errorInfo);
        }
    }
}
