package com.valnovan.android.fenjile.trade.activity;

import com.valnovan.android.fenjile.trade.widget.TradeLayout;

/**
 * Reloads the current tab, skipping it while that tab's load is already running to avoid duplicate
 * requests.
 */
class TradeLayoutSwitchListener implements TradeLayout.CalculateSuccessListener {

  final TradeActivity activity;

  TradeLayoutSwitchListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess() {
    if (activity.isBalanceTab()) {
      if (!activity.balanceLoading) {
        activity.loadCurrentTab();
      }
    } else if (activity.isOrderTab()) {
      if (!activity.orderLoading) {
        activity.loadCurrentTab();
      }
    } else {
      activity.loadCurrentTab();
    }
  }
}
