/*
 * Presenter callbacks that display an amount, reset the screen state or show a message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface AmountView extends MvpView {
    void showAmount(double amount);
    void resetState();
    void showMessage(String msg);
}
