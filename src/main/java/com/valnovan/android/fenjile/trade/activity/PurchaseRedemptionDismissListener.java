/*
 * When the success dialog is dismissed, optionally closes the purchase/redemption activity with
 * RESULT_OK. The flag is fixed when the listener is built.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.app.Activity;
import android.content.DialogInterface;

class PurchaseRedemptionDismissListener implements DialogInterface.OnDismissListener {

  final PurchaseRedemptionOrderCallback outer;
  final boolean finishOnDismiss;

  PurchaseRedemptionDismissListener(PurchaseRedemptionOrderCallback outer, boolean finishOnDismiss) {
    this.outer = outer;
    this.finishOnDismiss = finishOnDismiss;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // With the flag false, dismissing leaves the activity open.
    if (finishOnDismiss) {
      outer.parent.activity.setResult(Activity.RESULT_OK);
      outer.parent.activity.finish();
    }
  }
}
