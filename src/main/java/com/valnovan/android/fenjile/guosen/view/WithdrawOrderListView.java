/*
 * Callbacks for showing a list of withdrawal order results, or an error with its code, type and
 * message.
 */
package com.valnovan.android.fenjile.guosen.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.guosen.model.GSWithdrawOrderResult;

import java.util.List;

public interface WithdrawOrderListView extends MvpView {
    void showError(int errorCode, String errorType, String errorMessage);
    void showWithdrawOrders(List<GSWithdrawOrderResult> result);
}
