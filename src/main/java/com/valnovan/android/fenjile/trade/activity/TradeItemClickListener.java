/*
 * Routes taps on the trade list by the active tab. An order opens the activity's order menu. A
 * balance either puts its asset into the trade form or, when only redemption is available, offers
 * to open the purchase/redemption screen. Taps made when neither tab is active are ignored.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.trade.model.Balance;
import com.valnovan.android.fenjile.trade.model.Order;
import com.valnovan.android.libui.LinearListView;

class TradeItemClickListener implements LinearListView.ItemClickListener {

  final TradeActivity activity;

  TradeItemClickListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(LinearListView view, View child, int position, long id) {
    Object item;
    if (activity.isOrderTab()) {
      item = activity.orderAdapter.getItem(position);
    } else if (activity.isBalanceTab()) {
      item = activity.balanceAdapter.getItem(position);
    } else {
      return;
    }

    if (item instanceof Order) {
      Order order = (Order) item;
      activity.showOrderMenu(order);
    } else if (item instanceof Balance) {
      // A positive strategyTransId turns off all balance taps.
      if (activity.strategyTransId <= 0) {
        Balance balance = (Balance) item;
        // Sellable means a non-null asset and a non-empty trdBal; for example, an empty trdBal
        // with rdmBal "100" falls through to the prompt branch.
        boolean canSell = balance != null && balance.stk != null && !TextUtils.isEmpty(balance.trdBal);
        if (canSell) {
          activity.mScrollView.smoothScrollTo(0, 0);
          activity.mTradeLayout.setAsset(balance.stk);
        } else if (!TextUtils.isEmpty(balance.rdmBal) && activity.navBar != null) { // 赎回持仓时提示并可跳转到申赎页面
          // Buy mode offers a purchase and sell mode a redemption; only one prompt shows, and none
          // if neither tab is checked.
          if (activity.navBar.isLeftTabChecked()) {
            new DialogBuilder(activity).setMessage(R.string.buy_not_allowed)
                .setPositiveButton(R.string.btn_ok, new BuyNotAllowedClickListener(this, balance))
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
          } else if (activity.navBar.isRightTabChecked()) {
            new DialogBuilder(activity).setMessage(R.string.sell_not_allowed)
                .setPositiveButton(R.string.btn_ok, new SellNotAllowedClickListener(this, balance))
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
          }
        }
      }
    }
  }
}
