/*
 * When the sell confirmation dialog is dismissed, unblocks the layout's inputs, undoing the
 * blockInputs call ConfirmSellClickListener made before showing it.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.DialogInterface;

class SellDialogDismissListener implements DialogInterface.OnDismissListener {
  final ConfirmSellClickListener owner;

  SellDialogDismissListener(ConfirmSellClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.owner.layout.unblockInputs();
  }
}
