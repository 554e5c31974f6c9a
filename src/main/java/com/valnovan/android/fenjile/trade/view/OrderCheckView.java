/*
 * Results and failures of an order check; both callbacks carry the stockId the check was made for.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.OrderCheckResult;

public interface OrderCheckView extends MvpView {
    void showCheckResult(String stockId, OrderCheckResult checkResult);
    void onCheckFailed(String stockId, int resultCode, String errorTitle, String errorMsg);
}
