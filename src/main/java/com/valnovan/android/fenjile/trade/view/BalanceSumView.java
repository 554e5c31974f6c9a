/*
 * Presenter callbacks that deliver one BalanceSum or report a failure with result code, title and
 * message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.BalanceSum;

public interface BalanceSumView extends MvpView {
    void showBalanceSum(BalanceSum sum);

    void onBalanceSumError(int resultCode, String errorTitle, String errorMsg);
}
