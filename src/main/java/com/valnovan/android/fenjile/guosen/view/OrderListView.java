/*
 * Callbacks for an order list screen: clear the list, show orders, or show orders together with an
 * error code, type and message.
 */
package com.valnovan.android.fenjile.guosen.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;

import java.util.List;

public interface OrderListView extends MvpView {
    void clearOrders();

    void showOrdersWithError(int errorCode, String errorType, String errorMessage, List<GSOrderResult> result);

    void showOrders(List<GSOrderResult> result);
}
