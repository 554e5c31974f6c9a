package com.valnovan.android.fenjile.trade.activity;

import com.valnovan.android.fenjile.trade.widget.TradeLayout;

/**
 * After the trade form reports a successful order, reloads the balances and today's orders through
 * whichever presenter exists, skipping a null one.
 */
class TradeLayoutActionListener implements TradeLayout.OrderSuccessListener {

  final TradeActivity activity;

  TradeLayoutActionListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess() {
    if (activity.balanceListPresenter != null) {
      activity.balanceListPresenter.loadBalanceList(activity);
    }
    if (activity.orderListPresenter != null) {
      activity.orderListPresenter.loadTodayOrders(activity);
    }
  }
}
