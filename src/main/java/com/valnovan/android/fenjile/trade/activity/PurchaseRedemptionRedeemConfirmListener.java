/*
 * Confirm handler of the redemption dialog, built on PurchaseRedemptionConfirmListener's activity,
 * view and amount.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

/**
 * Places the redemption once the user confirms; the result comes back like a purchase's.
 */
class PurchaseRedemptionRedeemConfirmListener extends PurchaseRedemptionConfirmListener {

  PurchaseRedemptionRedeemConfirmListener(PurchaseRedemptionActivity activity, View view, double amount) {
    super(activity, view, amount);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The button is disabled before the order goes out, so a second tap cannot place a duplicate
    // order.
    view.setEnabled(false);
    // The tag combines the page name and this listener's hash code, giving each confirmation its
    // own request tag. selectedAsset must still be set when the user confirms, since its id prefix
    // and trading market are read directly.
    GuosenSessionManager.getInstance().placeOrder(activity, "PurchaseRedemptionActivity" + hashCode(),
        100041, AssetUtils.getCodePrefix(activity.selectedAsset.assetId), amount, "", "FR", "L", activity.selectedAsset.trdMkt,
        activity.strategyId, App.getInstance().getClientInfo(), new PurchaseRedemptionOrderCallback(this));
  }
}
