/*
 * Callbacks for showing a plain message, or an error with a code and a title.
 */
package com.valnovan.android.fenjile.guosen.view;

public interface MessageView {
    void showMessage2(String message);
    void showError(int errorCode, String title, String message);

}
