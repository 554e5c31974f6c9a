/*
 * Receives the result of an order placed from the confirm dialog and updates the screen. On
 * success, error or submit-only it re-enables the pressed view and shows a dialog, but only while
 * the activity is not finishing. A strategy-linked success closes the screen when its dialog is
 * dismissed. Other successes may offer a blind split notice checkbox, then clear the asset input
 * and reload balances.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.CheckableDialogBuilder;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;
import com.valnovan.android.fenjile.trade.view.GSOrderView;
import com.valnovan.android.utils.SpUtils;

import java.util.List;

class PurchaseRedemptionOrderCallback implements GSOrderView {

  final PurchaseRedemptionConfirmListener parent;

  PurchaseRedemptionOrderCallback(PurchaseRedemptionConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void showLoading(boolean show) {
    parent.activity.showLoading(show);
  }

  @Override public void hideLoading() {
    parent.activity.hideLoading();
  }

  @Override public void showOrders(List<GSOrderResult> orders) {
    // Skipping work while finishing avoids showing dialogs on an activity that is closing.
    if (!parent.activity.isFinishing()) {
      parent.view.setEnabled(true);
      // The asset id falls back to an empty string when no asset is selected. Only the blind split
      // listener uses it.
      String assetId = parent.activity.selectedAsset != null ? parent.activity.selectedAsset.assetId : "";
      // This is true only for a strategy-linked order (strategyId > 0) where the asset traded is
      // still the one the screen opened with, compared by assetId.
      boolean succeedForLink =
          parent.activity.strategyId > 0
              && parent.activity.initialAsset != null
              && parent.activity.selectedAsset != null
              && TextUtils.equals(parent.activity.initialAsset.assetId,
              parent.activity.selectedAsset.assetId);

      if (succeedForLink) {
        // This dialog can be cancelled, and the dismiss listener, built with true, sets RESULT_OK
        // and finishes the activity.
        new DialogBuilder(parent.activity)
            .setMessage(R.string.order_success)
            .setPositiveButton(R.string.btn_ok, null)
            .setOnDismissListener(new PurchaseRedemptionDismissListener(this, succeedForLink))
            .show();
      } else {
        // The checkbox tip appears only when the last purchase result says blind split is
        // supported, with the exact value "Y".
        boolean enableTip =
            parent.activity.purchaseResult != null
                && "Y".equals(parent.activity.purchaseResult.isBlindSplitSupported);
        if (enableTip) {
          // The checkbox starts checked when the preference was never saved.
          boolean checked = SpUtils.getBoolean(parent.activity, "sp_data", "notify_for_blink_split", true);
          CheckableDialogBuilder builder = new CheckableDialogBuilder(parent.activity);
          builder.setContent(R.string.check_notify_for_blind_split)
              .setChecked(checked);
          builder.setMessage(R.string.order_success)
              .setCancelable(false)
              .setPositiveButton(R.string.btn_ok, new BlindSplitNotifyListener(this, builder, assetId))
              .show();
        } else {
          new DialogBuilder(parent.activity)
              .setMessage(R.string.order_success)
              .setCancelable(false)
              .setPositiveButton(R.string.btn_ok, null)
              .show();
        }
      }
      // The asset input is cleared on both success paths.
      parent.activity.mInputAsset.selectAsset(null);
      // Balances are not reloaded for a strategy-linked success, since that path closes the
      // screen.
      if (!succeedForLink) {
        parent.activity.loadBalances();
      }
    }
  }

  /**
   * Only errorMsg is shown. The response code and error values are not used here.
   */
  @Override public void onError(int responseCode, String error, String errorMsg) {
    if(!parent.activity.isFinishing()) {
      parent.view.setEnabled(true);
      new DialogBuilder(parent.activity).setMessage(errorMsg).setPositiveButton(R.string.btn_ok, null).show();
    }
  }

  /**
   * The order was submitted but no order result came back, so a timeout dialog is shown, and the
   * input is cleared and balances reloaded as on a normal success.
   */
  @Override public void onSubmitSuccess() {
    if (!parent.activity.isFinishing()) {
      parent.view.setEnabled(true);
      new DialogBuilder(parent.activity).setTitle(R.string.order_timeout).setMessage(R.string.order_timeout_msg)
          .setPositiveButton(R.string.btn_ok, null).show();
      parent.activity.mInputAsset.selectAsset(null);
      parent.activity.loadBalances();
    }
  }
}
