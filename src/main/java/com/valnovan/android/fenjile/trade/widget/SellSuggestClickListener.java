/*
 * Opens a follow-up screen chosen by the trade hint's sell suggestion. This happens only in sell
 * mode, and only when a hint has been set on the layout.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;

class SellSuggestClickListener implements View.OnClickListener {
  final TradeLayout layout;

  SellSuggestClickListener(TradeLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View view) {
    if (this.layout.tradeHint != null && !this.layout.buyMode) {
      String sellSuggest = this.layout.tradeHint.sellSuggest;

      // "A" opens the arbitrage entry screen with 0 as its last argument, and "B" opens redemption
      // with false. Any other value, including null, does nothing.
      if ("A".equals(sellSuggest)) {
        // 套利
        DiscountArbitrageEntryActivity.start(this.layout.getContext(), this.layout.asset, 0);
      } else if ("B".equals(sellSuggest)) {
        // 赎回
        PurchaseRedemptionActivity.start(this.layout.getContext(), false, this.layout.asset);
      }
    }
  }
}
