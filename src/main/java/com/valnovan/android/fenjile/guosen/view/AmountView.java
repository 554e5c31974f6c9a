/*
 * Callbacks a presenter uses to show a labelled amount, or an error, on a screen that can show
 * loading.
 */
package com.valnovan.android.fenjile.guosen.view;

import com.valnovan.android.fenjile.application.base.LoadingView;

public interface AmountView extends LoadingView {
    void showError2(int errorCode, String errorType, String errorMessage);

    void showAmount(String amountLabel, double amount);
}
