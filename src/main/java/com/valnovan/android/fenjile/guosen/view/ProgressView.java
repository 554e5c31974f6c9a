/*
 * Callbacks for a screen that shows either a loading state or an error.
 */
package com.valnovan.android.fenjile.guosen.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface ProgressView extends MvpView {

    void showLoading();

    void showError(int errorCode, String errorType, String errorMessage);
}
