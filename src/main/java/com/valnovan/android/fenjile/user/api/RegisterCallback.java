/*
 * Handles the captcha-validation reply for RegisterPresenter. When isReg is "Y" it parses the user
 * info, stores it with the session id in App, and posts an optional sticky DialogEvent tagged with
 * the presenter's source. For every non-null reply it then reports isReg, the info and successMsg
 * to the view. A null body is a parse error, and nothing is done once the view is detached.
 */
package com.valnovan.android.fenjile.user.api;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.user.event.DialogEvent;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class RegisterCallback extends ResponseCallback {

    final RegisterPresenter presenter;

    RegisterCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            if (data == null) {
                presenter.view.onRegisterError(-3, "D", ResourceUtils.getString(R.string.error_parse_data));
            } else {
                // Only the exact string "Y" counts; a missing field or "y" gives false.
                boolean isReg = TextUtils.equals(data.optString("isReg"), "Y");
                // Stays null when isReg is false, so the view then receives null info.
                UserInfo.BaseUserInfo info = null;
                if (isReg) {
                    info = JsonUtils.fromJson(data.optString("userInfo"), UserInfo.BaseUserInfo.class);
                    UserInfo userInfo = new UserInfo();
                    userInfo.userInfo = info;
                    App.getInstance().setUserInfo(userInfo);
                    App.getInstance().setSessionId(data.optString("sessionId"));

                    // The dialog is optional; posting it as sticky lets a subscriber that
                    // registers later still receive it.
                    JSONObject dialogJson = data.optJSONObject("dialog");
                    if (dialogJson != null) {
                        String title = dialogJson.optString("title");
                        String message = dialogJson.optString("message");
                        // presenter.source is null if setSource was never called, and it goes into
                        // the event as it is.
                        EventBus.getDefault().postSticky(new DialogEvent(presenter.source, title, message));
                    }
                }
                // successMsg is read and passed on whether or not the user was registered.
                presenter.view.onRegisterResult(isReg, info, data.optString("successMsg"));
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
