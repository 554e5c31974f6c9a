/*
 * Presenter callbacks for held balances. clearBalances empties the display, showBalances fills it,
 * and a separate error callback carries code, title and message.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.Balance;

import java.util.List;

public interface HoldingBalanceView extends MvpView {
    void clearBalances();
    void showBalances(List<Balance> balances);

    void onHoldingBalanceError(int resultCode, String errorTitle, String errorMsg);
}
