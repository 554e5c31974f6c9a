/*
 * Presenter callbacks for a balance list screen: they deliver the list, report a failure with
 * code, title and message, and signal loading.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.Balance;

import java.util.List;

public interface BalanceListView extends MvpView {
    void showBalanceList(List<Balance> balanceList);

    void onBalanceListError(int resultCode, String errorTitle, String errorMsg);
    void showLoading();
}
