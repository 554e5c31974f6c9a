/*
 * Handles the user_login reply for LoginApi. On success it builds a UserInfo from the reply's
 * "userInfo" string and stores it, with the "sessionId", on the App singleton. When the reply
 * carries a "dialog" object, it posts a DialogEvent through EventBus and then calls
 * onLoginSuccess. Failures go to the view's onError.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.event.DialogEvent;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class LoginCallback extends ResponseCallback {
    final LoginApi api;

    LoginCallback(LoginApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // All of the work, including storing the session, runs only while a view is attached; a
        // reply arriving after detach leaves the App user and session unchanged.
        if (api.view != null) {
            api.view.hideLoading();

            if (data != null) {
                // 登陆成功
                UserInfo.BaseUserInfo baseUserInfo = JsonUtils.fromJson(
                        data.optString("userInfo"),
                        UserInfo.BaseUserInfo.class);
                UserInfo userInfo = new UserInfo();
                userInfo.userInfo = baseUserInfo;
                App.getInstance().setUserInfo(userInfo);
                App.getInstance().setSessionId(data.optString("sessionId"));

                // optJSONObject gives null when "dialog" is absent or not an object, so a plain
                // login posts no event.
                JSONObject dialog = data.optJSONObject("dialog");
                if (dialog != null) {
                    String title = dialog.optString("title");
                    String message = dialog.optString("message");
                    EventBus.getDefault().post(
                            new DialogEvent(api.dialogKey, title, message));
                }
                api.view.onLoginSuccess();
            } else {
                // 解析数据出错
                api.view.onError(-3, "D",
                        ResourceUtils.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int code, String requestId, String errorInfo) {
        if (api.view != null) {
            api.view.hideLoading();
            api.view.onError(code, requestId, errorInfo);
        }
    }
}
