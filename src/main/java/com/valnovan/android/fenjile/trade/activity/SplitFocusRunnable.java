package com.valnovan.android.fenjile.trade.activity;

/**
 * Deferred binding of the custom keyboard to the split page inputs.
 */
class SplitFocusRunnable implements Runnable {

  final SplitCombineActivity activity;

  SplitFocusRunnable(SplitCombineActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // Attach the custom keyboard to the input fields with their keyboard types
    activity.mKeyboard.bindTarget(activity.mInputAsset, 17);
    // The two fields get different keyboard types, 17 and 1.
    activity.mKeyboard.bindTarget(activity.mInputAmount, 1);
  }
}
