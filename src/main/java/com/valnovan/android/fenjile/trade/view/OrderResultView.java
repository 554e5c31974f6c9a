/*
 * Presenter callbacks that show the note of an order result or an error with code, title and
 * message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface OrderResultView extends MvpView {
    void showOrderResult(String note);

    void onError(int resultCode, String errorTitle, String errorMsg);
}
