/*
 * Handles a register-and-login reply for RegisterApi. A non-null body always stores a new UserInfo
 * and session id in App, may post a sticky DialogEvent keyed by the presenter's dialogKey, and
 * then reports login success. A null body reports a parse error. Both paths hide the loading
 * indicator first, and a detached view skips all of it.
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

class RegisterLoginCallback extends ResponseCallback {

    final RegisterApi presenter;

    RegisterLoginCallback(RegisterApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            presenter.view.hideLoading();

            if (data != null) {
                // Unlike RegisterCallback there is no isReg check; any non-null body is treated as
                // a login.
                UserInfo.BaseUserInfo info = JsonUtils.fromJson(data.optString("userInfo"), UserInfo.BaseUserInfo.class);
                UserInfo userInfo = new UserInfo();
                userInfo.userInfo = info;
                App.getInstance().setUserInfo(userInfo);
                App.getInstance().setSessionId(data.optString("sessionId"));

                // Title and message come from the optional dialog object; without it no event is
                // posted.
                JSONObject dialogJson = data.optJSONObject("dialog");
                if (dialogJson != null) {
                    String title = dialogJson.optString("title");
                    String message = dialogJson.optString("message");
                    // Sticky posting keeps the event for subscribers that register after this
                    // call.
                    EventBus.getDefault().postSticky(new DialogEvent(presenter.dialogKey, title, message));
                }

                // Called after the session and the dialog event are set, so the view can rely on
                // both.
                presenter.view.onLoginSuccess();

            } else {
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
