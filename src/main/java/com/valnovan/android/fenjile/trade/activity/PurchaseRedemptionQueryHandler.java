/*
 * Runs the delayed fund trade detail query posted by the amount watcher. It uses the selected
 * asset, the purchase or redemption direction and the current amount text.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.os.Handler;
import android.os.Message;

class PurchaseRedemptionQueryHandler implements Handler.Callback {

  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionQueryHandler(PurchaseRedemptionActivity activity) {
    this.activity = activity;
  }

  @Override public boolean handleMessage(Message msg) {
    // what == 1 is the delayed query posted after the amount input changes
    if(msg.what == 1 && activity.selectedAsset != null) {
      // submitPending is set before the load begins, so the activity knows a query result is
      // outstanding.
      activity.submitPending = true;
      // Cancelling earlier requests leaves only the query for the latest amount in flight.
      activity.assetPresenter.cancelRequests();
      activity.assetPresenter.loadFundTradeDetail(activity, activity.selectedAsset.assetId, activity.isPurchase ? "FP" : "FR",
          activity.mInputAmount.getText().toString());
      return true;
    }
    // Other messages, and a query when no asset is selected, return false so the Handler falls
    // back to its own handling.
    return false;
  }
}
