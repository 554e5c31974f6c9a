package com.valnovan.android.fenjile.trade.activity;

import android.view.View;

import com.valnovan.android.libui.state.StateProvider;

/**
 * Retries loading only the current tab's list, and only when that list's state is ERROR; in any
 * other case the click does nothing.
 */
class TradeRetryClickListener implements View.OnClickListener {

  final TradeActivity activity;

  TradeRetryClickListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (activity.isOrderTab() && activity.orderState == StateProvider.ViewStatus.ERROR) {
      activity.refreshOrders();
    }
    if (activity.isBalanceTab() && activity.balanceState == StateProvider.ViewStatus.ERROR) {
      activity.refreshBalance();
    }
  }
}
