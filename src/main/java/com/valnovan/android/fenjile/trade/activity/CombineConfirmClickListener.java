/*
 * Submits a combine order when its confirmation dialog's positive button is pressed, using the
 * selected asset, the entered amount and the strategy id from SplitCombineActivity. The result
 * goes to CombineOrderCallback, which reads this listener's activity and view to update the
 * screen.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class CombineConfirmClickListener implements DialogInterface.OnClickListener {

  final SplitCombineActivity activity;
  final View view;
  final double amount;

  CombineConfirmClickListener(SplitCombineActivity activity, View view, double amount) {
    this.activity = activity;
    this.view = view;
    this.amount = amount;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The trigger view stays disabled while the order is pending; CombineOrderCallback re-enables
    // it on success, error or submit-only results unless the activity is finishing.
    view.setEnabled(false);
    // The tag joins the activity name with this listener's hash code, so each confirmation gets
    // its own request tag.
    GuosenSessionManager.getInstance()
        .placeOrder(activity, "SplitCombineActivity" + hashCode(), // NON-NLS
            100041, AssetUtils.getCodePrefix(activity.selectedAsset.assetId), amount, "", // NON-NLS
            "FM", "L", activity.selectedAsset.trdMkt, activity.strategyId, // NON-NLS
            App.getInstance().getClientInfo(), new CombineOrderCallback(this));
  }
}
