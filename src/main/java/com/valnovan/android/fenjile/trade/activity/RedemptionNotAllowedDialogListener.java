/*
 * Runs when the user confirms the redemption-not-allowed dialog and opens the trade screen for
 * that holding's asset.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.trade.model.Balance;

class RedemptionNotAllowedDialogListener implements DialogInterface.OnClickListener {

  final PurchaseRedemptionBalanceClickListener outer;
  final Balance balance;

  RedemptionNotAllowedDialogListener(PurchaseRedemptionBalanceClickListener outer, Balance balance) {
    this.outer = outer;
    this.balance = balance;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The holding must be non-null, because its stk is read directly. It is passed with false,
    // null and 0 as the remaining launch arguments.
    TradeActivity.launchWithPrice(outer.activity, balance.stk, false, null, 0);
  }
}
