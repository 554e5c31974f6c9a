/*
 * Callbacks a presenter uses to drive a login screen: enable or disable the login button, clear
 * the password, fill the account fields and report errors.
 */
package com.valnovan.android.fenjile.guosen.view;

import com.valnovan.android.fenjile.application.base.LoadingView;
import com.valnovan.android.fenjile.application.base.MvpView;

public interface GSLoginView extends MvpView, LoadingView {
    void clearPassword();

    void showError(int errorCode, String errorType, String errorMessage);

    void enableLogin();

    void disableLogin();

    void showAccountType(CharSequence accountType);

    void showAccount(CharSequence account);
}
