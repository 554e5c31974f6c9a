package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

/**
 * Passes dialog dismissal to the activity's onDialogDismissed.
 */
class TradeDismissListener implements DialogInterface.OnDismissListener {

  final TradeActivity activity;

  TradeDismissListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    activity.onDialogDismissed();
  }
}
