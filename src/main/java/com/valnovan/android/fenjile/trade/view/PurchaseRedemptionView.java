/*
 * Presenter callbacks for purchase and redemption. There is one result callback that carries the
 * action and an extra string, separate purchase and redeem failure callbacks keyed by stockId, and
 * a redeem-done signal.
 */
package com.valnovan.android.fenjile.trade.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.trade.model.PurchaseRedemptionResult;

public interface PurchaseRedemptionView extends MvpView {
    void showRedemptionResult(String action, PurchaseRedemptionResult purchaseRedemptionResult, String extra);
    void onPurchaseFailed(String stockId, int resultCode, String errorMsg, String extra);
    void onRedeemFailed(String stockId, int resultCode, String errorMsg, String extra);
    void onRedeemDone(String stockId);
}
