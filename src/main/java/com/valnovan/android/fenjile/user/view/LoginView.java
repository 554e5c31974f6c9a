/*
 * Callbacks for the login screen, besides the loading callbacks it shares through LoadingView.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Login by phone and password (LoginApi).
 */
public interface LoginView extends MvpView, LoadingView {
    void onLoginSuccess();

    /**
     * Reports a failed login with its code, title and message.
     */
    void onError(int code, String title, String message);
}
