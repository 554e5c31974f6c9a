package com.valnovan.android.fenjile.trade.activity;

import com.valnovan.android.fenjile.trade.widget.TradeLayout;

/**
 * Ends the refresh once the trade form is idle, unless the current tab's list is still loading.
 */
class TradeLayoutSwitchListener implements TradeLayout.CalculateSuccessListener {

  final TradeActivity activity;

  TradeLayoutSwitchListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess() {
    if (activity.isBalanceTab()) {
      if (!activity.balanceLoading) {
        activity.finishRefreshing();
      }
    } else if (activity.isOrderTab()) {
      if (!activity.orderLoading) {
        activity.finishRefreshing();
      }
    } else {
      activity.finishRefreshing();
    }
  }
}
