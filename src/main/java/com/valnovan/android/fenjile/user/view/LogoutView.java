/*
 * Callbacks for the logout action, besides the loading callbacks it shares through LoadingView.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Logging out (LogoutRequest).
 */
public interface LogoutView extends MvpView, LoadingView {
    void onLogoutSucceeded();

    /**
     * Reports a failed logout with its code, title and message.
     */
    void onLogoutFailed(int code, String title, String message);
}
