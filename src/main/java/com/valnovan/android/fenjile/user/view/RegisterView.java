package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.user.model.UserInfo;

/**
 * Register and guest login (RegisterApi), and the captcha check before registering
 * (RegisterPresenter).
 */
public interface RegisterView extends MvpView, LoadingView {
    /**
     * The user info and session are already stored in App when this is called.
     */
    void onLoginSuccess();

    /**
     * alreadyRegister: the phone has an account, which is now logged in with userInfo.
     */
    void onRegisterResult(boolean alreadyRegister, UserInfo.BaseUserInfo userInfo, String message);

    /**
     * Failure of a register, guest login or captcha check; no success callback follows it.
     */
    void onRegisterError(int code, String title, String message);
}
