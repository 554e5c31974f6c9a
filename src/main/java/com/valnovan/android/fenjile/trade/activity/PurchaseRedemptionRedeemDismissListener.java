/*
 * Runs whenever the redemption confirmation dialog closes, whether it was confirmed or cancelled.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.content.DialogInterface;

import butterknife.ButterKnife;

import com.valnovan.android.fenjile.utils.AppUtils;

/**
 * Re-enables the views in mViewsNeedBlock once the redemption confirmation dialog closes.
 */
class PurchaseRedemptionRedeemDismissListener implements DialogInterface.OnDismissListener {

  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionRedeemDismissListener(PurchaseRedemptionActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // ENABLE_ACTION is applied to each view in the list, so the form is usable again after the
    // dialog.
    ButterKnife.apply(activity.mViewsNeedBlock, AppUtils.ENABLE_ACTION);
  }
}
