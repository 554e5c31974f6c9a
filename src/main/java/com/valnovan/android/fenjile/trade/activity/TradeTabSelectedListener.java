package com.valnovan.android.fenjile.trade.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

/**
 * Switches the shared trade list to the order adapter for tab 0 and to the balance adapter for any
 * other tab. It then updates the empty view to match the new content.
 */
class TradeTabSelectedListener extends EmptyTabSelectedListener {

  final TradeActivity activity;

  TradeTabSelectedListener(TradeActivity activity) {
    this.activity = activity;
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    if (tab.getPosition() == 0) {
      activity.mTradeList.setAdapter(activity.orderAdapter);
    } else {
      activity.mTradeList.setAdapter(activity.balanceAdapter);
    }
    activity.updateEmptyView();
  }
}
