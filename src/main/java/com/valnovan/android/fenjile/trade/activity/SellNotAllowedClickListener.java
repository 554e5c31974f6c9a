/*
 * Handles the positive button of the sell-not-allowed prompt by opening PurchaseRedemptionActivity
 * for the tapped holding's asset in the false mode.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.trade.model.Balance;

class SellNotAllowedClickListener implements DialogInterface.OnClickListener {

  final TradeItemClickListener listener;
  final Balance balance;

  SellNotAllowedClickListener(TradeItemClickListener listener, Balance balance) {
    this.listener = listener;
    this.balance = balance;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // This mirrors BuyNotAllowedClickListener; the false flag is the only difference.
    PurchaseRedemptionActivity.start(listener.activity, false, balance.stk);
  }
}
