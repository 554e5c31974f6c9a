/*
 * Processes the guest-login reply for RegisterApi. It builds a UserInfo from the userInfo JSON,
 * stores it and the session id in App, and tells the view the login succeeded. It then saves the
 * reply's dynamicMsg in shared preferences under sp_data / guest_guide_msg. A null body reports a
 * parse error, and a detached view skips everything.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import org.json.JSONObject;

/**
 * Handles the guest login response. It stores user info and session the same way as
 * RegisterLoginCallback, but shows no dialog.
 */
class GuestLoginCallback extends ResponseCallback {

    final RegisterApi presenter;

    GuestLoginCallback(RegisterApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            presenter.view.hideLoading();

            if (data != null) {
                // Only the userInfo field is parsed; the wrapping UserInfo is new, so any earlier
                // UserInfo in App is replaced.
                UserInfo.BaseUserInfo info = JsonUtils.fromJson(data.optString("userInfo"), UserInfo.BaseUserInfo.class);
                UserInfo userInfo = new UserInfo();
                userInfo.userInfo = info;
                App.getInstance().setUserInfo(userInfo);
                App.getInstance().setSessionId(data.optString("sessionId"));
                // onLoginSuccess runs before the guide message is saved, so a view that reads that
                // preference during the call still sees the previous value.
                presenter.view.onLoginSuccess();
                SpUtils.putString(App.getInstance(), "sp_data", "guest_guide_msg", data.optString("dynamicMsg"));

            } else {
                // Reports the same -3 / "D" parse failure as the other callbacks.
                presenter.view.onRegisterError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorType, String message) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.onRegisterError(errorCode, errorType, message);
        }
    }
}
