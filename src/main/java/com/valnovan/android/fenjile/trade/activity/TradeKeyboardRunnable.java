package com.valnovan.android.fenjile.trade.activity;

/**
 * Deferred binding of the custom keyboard to the trade form's asset, price and quantity fields.
 */
class TradeKeyboardRunnable implements Runnable {

  final TradeActivity activity;

  TradeKeyboardRunnable(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // Attach the custom keyboard to the input fields with their keyboard types
    activity.mKeyboard.bindTarget(activity.mTradeLayout.mInputAsset, 17);
    // Price uses type 9, unlike quantity's 1, so each field gets its own key layout.
    activity.mKeyboard.bindTarget(activity.mTradeLayout.mPrice, 9);
    activity.mKeyboard.bindTarget(activity.mTradeLayout.mQuantity, 1);
  }
}
