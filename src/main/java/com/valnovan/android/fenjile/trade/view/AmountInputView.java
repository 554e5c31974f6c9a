/*
 * Presenter callbacks that toggle a loading indicator and display a money amount.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;

public interface AmountInputView extends MvpView {

    void showLoading();
    void hideLoading();

    void showAmount(double money);
}
