/*
 * Callbacks for the password reset screen, besides the loading callbacks it shares through
 * LoadingView.
 */
package com.valnovan.android.fenjile.user.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

/**
 * Resetting the password with a captcha (ResetPasswordRequest).
 */
public interface ResetPasswordView extends MvpView, LoadingView {
    void onSuccess();

    /**
     * Reports a failed reset with its code, title and message.
     */
    void onError(int code, String title, String message);
}
