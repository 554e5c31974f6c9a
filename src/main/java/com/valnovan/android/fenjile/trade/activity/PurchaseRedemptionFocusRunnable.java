/*
 * Runnable that binds the asset input and then the amount input to the activity's keyboard, each
 * with its own integer argument. It changes no other state.
 */
package com.valnovan.android.fenjile.trade.activity;

class PurchaseRedemptionFocusRunnable implements Runnable {

  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionFocusRunnable(PurchaseRedemptionActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // attach both inputs to the custom keyboard
    activity.mKeyboard.bindTarget(activity.mInputAsset, 17);
    activity.mKeyboard.bindTarget(activity.mInputAmount, 1);
  }
}
