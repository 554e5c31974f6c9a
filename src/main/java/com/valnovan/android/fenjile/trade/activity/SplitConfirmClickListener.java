/*
 * Submits a split order when its confirmation dialog's positive button is pressed, using the
 * selected asset, the entered amount and the strategy id from SplitCombineActivity. The result
 * goes to SplitOrderCallback, which uses this listener's activity and view.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;

class SplitConfirmClickListener implements DialogInterface.OnClickListener {

  final SplitCombineActivity activity;
  final View view;
  final double amount;

  SplitConfirmClickListener(SplitCombineActivity activity, View view, double amount) {
    this.activity = activity;
    this.view = view;
    this.amount = amount;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The trigger view stays disabled until SplitOrderCallback re-enables it on a success, error
    // or submit-only result, unless the activity is finishing.
    view.setEnabled(false);
    // The call matches CombineConfirmClickListener except for "ROTF" and the callback.
    // selectedAsset is read without a null check, so it must be set.
    GuosenSessionManager.getInstance()
        .placeOrder(activity, "SplitCombineActivity" + hashCode(), // NON-NLS
            100041, AssetUtils.getCodePrefix(activity.selectedAsset.assetId), amount, "", // NON-NLS
            "ROTF", "L", activity.selectedAsset.trdMkt, activity.strategyId, // NON-NLS
            App.getInstance().getClientInfo(), new SplitOrderCallback(this));
  }
}
