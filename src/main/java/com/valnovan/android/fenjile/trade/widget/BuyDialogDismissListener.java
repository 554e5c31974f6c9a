/*
 * When the buy confirmation dialog is dismissed, unblocks the layout's inputs, undoing the
 * blockInputs call ConfirmBuyClickListener made before showing it.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.DialogInterface;

class BuyDialogDismissListener implements DialogInterface.OnDismissListener {
  final ConfirmBuyClickListener owner;

  BuyDialogDismissListener(ConfirmBuyClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.owner.layout.unblockInputs();
  }
}
