/*
 * Places the order when the user confirms a purchase/redemption dialog. The pressed view is
 * disabled, and the session manager's placeOrder gets the selected asset's code prefix, market,
 * amount, the strategy id and client info. Results come back through a
 * PurchaseRedemptionOrderCallback that holds this listener.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class PurchaseRedemptionConfirmListener implements DialogInterface.OnClickListener {

  final PurchaseRedemptionActivity activity;
  final View view;
  final double amount;

  PurchaseRedemptionConfirmListener(PurchaseRedemptionActivity activity, View view, double amount) {
    this.activity = activity;
    this.view = view;
    this.amount = amount;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The view stays disabled until the callback re-enables it in showOrders, onError or
    // onSubmitSuccess, which prevents a second submit while the order is in flight.
    view.setEnabled(false);
    // The tag appends this listener's hashCode, so each confirmation has its own tag.
    // selectedAsset must be non-null here, because its assetId and trdMkt are read directly.
    GuosenSessionManager.getInstance().placeOrder(activity, "PurchaseRedemptionActivity" + hashCode(),
        100041, AssetUtils.getCodePrefix(activity.selectedAsset.assetId), amount, "", "FP", "L", activity.selectedAsset.trdMkt,
        activity.strategyId, App.getInstance().getClientInfo(), new PurchaseRedemptionOrderCallback(this));
  }
}
