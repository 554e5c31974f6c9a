/*
 * Submits a buy order when the confirmation dialog's button is pressed. It uses the price and
 * quantity captured when the dialog was built, not the fields' current contents.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.DialogInterface;

class ConfirmBuyDialogListener implements DialogInterface.OnClickListener {
  final ConfirmBuyClickListener parent;
  final String price;
  final String quantity;

  ConfirmBuyDialogListener(ConfirmBuyClickListener parent, String price, String quantity) {
    this.parent = parent;
    this.price = price;
    this.quantity = quantity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.layout.submitOrder(price, quantity, true);
  }
}
