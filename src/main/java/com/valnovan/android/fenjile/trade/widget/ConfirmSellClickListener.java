/*
 * Checks the sell form and, if it is filled in, shows a confirmation dialog before anything is
 * submitted; it passes false where the buy path passes true. Inputs are blocked while the dialog
 * is open. The dismiss listener unblocks them, and the dialog's click listener submits the price
 * and quantity read here.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.trade.dialog.TradeDialogs;
import com.valnovan.android.fenjile.utils.AppUtils;

class ConfirmSellClickListener implements View.OnClickListener {
  final TradeLayout layout;

  ConfirmSellClickListener(TradeLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View view) {
    // A blank or whitespace-only asset field is rejected with a shake, before inputs are blocked.
    if (TextUtils.getTrimmedLength(this.layout.mInputAsset.getText()) <= 0) {
      AppUtils.shakeView(this.layout.mInputAsset);
      return;
    }

    // Returns without feedback when there is no Activity for the dialog or no asset is chosen; the
    // cast below depends on this check.
    if (!(this.layout.getContext() instanceof Activity) || null == this.layout.asset) {
      return;
    }

    this.layout.blockInputs();

    Activity activity = (Activity) this.layout.getContext();

    String price = this.layout.mPrice.getText().toString();
    String quantity = this.layout.mQuantity.getText().toString();

    if (TextUtils.getTrimmedLength(price) > 0 && TextUtils.getTrimmedLength(quantity) > 0) {
      TradeDialogs.showBuySellDialog(activity,
          false, this.layout.asset,
          price, quantity,
          new ConfirmSellDialogListener(this, price, quantity),
          new SellDialogDismissListener(this)
      );
    } else {
      // Only the first blank field is shaken, so with both blank only the price shakes. Inputs are
      // unblocked here because no dialog will do it.
      if (TextUtils.getTrimmedLength(price) <= 0) {
        this.layout.unblockInputs();
        AppUtils.shakeView(this.layout.mPrice);
      } else if (TextUtils.getTrimmedLength(quantity) <= 0) {
        this.layout.unblockInputs();
        AppUtils.shakeView(this.layout.mQuantity);
      }
    }
  }
}
