/*
 * Presenter callbacks that show a plain message or an error with code, title and message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface MessageView extends MvpView {
    void showMessage(String message);
    void onError(int resultCode, String errorTitle, String errorMsg);
}
