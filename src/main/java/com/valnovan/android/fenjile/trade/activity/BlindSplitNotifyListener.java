/*
 * Handles the button of the blind split reminder dialog.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.common.dialog.CheckableDialogBuilder;
import com.valnovan.android.utils.SpUtils;

/**
 * Stores the blind split reminder choice and, when it is checked, reserves the reminder for the
 * purchased asset.
 */
class BlindSplitNotifyListener implements DialogInterface.OnClickListener {

  final PurchaseRedemptionOrderCallback callback;
  final CheckableDialogBuilder builder;
  final String assetId;

  BlindSplitNotifyListener(PurchaseRedemptionOrderCallback callback, CheckableDialogBuilder builder, String assetId) {
    this.callback = callback;
    this.builder = builder;
    this.assetId = assetId;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The checkbox state is stored whichever button was pressed, so an unchecked box also clears
    // an earlier choice.
    boolean checked = builder.isChecked();
    SpUtils.putBoolean(callback.parent.activity, "sp_data", "notify_for_blink_split", checked);
    if (checked) {
      // The reservation is only made when the box is checked; unchecking does not cancel one made
      // before.
      callback.parent.activity.reserveBlindSplit(assetId);
    }
  }
}
