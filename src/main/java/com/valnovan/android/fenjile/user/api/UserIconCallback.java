/*
 * Reports a set_user_icon result to the UserIconApi's view, hiding the loading indicator in both
 * outcomes and using dedicated success and failure hooks.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class UserIconCallback extends ResponseCallback {
    final UserIconApi api;
    final String userIcon;

    UserIconCallback(UserIconApi api, String userIcon) {
        this.api = api;
        this.userIcon = userIcon;
    }

    @Override
    public void onSuccess(JSONObject respObj) {
        if (api.view != null) {
            api.view.hideLoading();

            // Both sizes start as the submitted code and are replaced only by fields present in
            // the reply; for example, a reply with just "bigUserIcon" yields that value as big and
            // the submitted code as small.
            String bigUserIcon = userIcon;
            String smallUserIcon = userIcon;
            if (respObj != null) {
                bigUserIcon = respObj.optString("bigUserIcon", userIcon);
                smallUserIcon = respObj.optString("smallUserIcon", userIcon);
            }
            api.view.onIconSet(bigUserIcon, smallUserIcon);
        }
    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onSetIconError(code, requestId, errorInfo);
        }
    }
}
