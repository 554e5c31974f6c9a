/*
 * Handles the positive button of the buy-not-allowed prompt by opening PurchaseRedemptionActivity
 * for the tapped holding's asset.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.trade.model.Balance;

class BuyNotAllowedClickListener implements DialogInterface.OnClickListener {

  final TradeItemClickListener listener;
  final Balance balance;

  BuyNotAllowedClickListener(TradeItemClickListener listener, Balance balance) {
    this.listener = listener;
    this.balance = balance;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Passing true here is the only difference from SellNotAllowedClickListener, which opens the
    // same screen with false.
    PurchaseRedemptionActivity.start(listener.activity, true, balance.stk);
  }
}
