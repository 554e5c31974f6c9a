package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

/**
 * Reloads both lists when the notice dialog closes.
 */
class TradeDismissListener implements DialogInterface.OnDismissListener {

  final TradeActivity activity;

  TradeDismissListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    activity.refreshAll();
  }
}
