/*
 * Receives the purchase order check for the asset chosen on the purchase and redemption page, and
 * drives the risk prompt text below the order form.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.model.OrderCheckResult;
import com.valnovan.android.fenjile.trade.view.OrderCheckView;

/**
 * Shows the risk prompt of the purchase check; answers for an asset no longer selected are
 * ignored.
 */
class PurchaseRedemptionPlaceOrderCallback implements OrderCheckView {

  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionPlaceOrderCallback(PurchaseRedemptionActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckFailed(String assetId, int code, String title, String msg) {
    // The answer carries only a code prefix, so it is compared with the prefix of the selected
    // asset's id. A reply that arrives after the user switched assets, or after the selection was
    // cleared, is dropped.
    if (activity.selectedAsset == null
        || !TextUtils.equals(AssetUtils.getCodePrefix(activity.selectedAsset.assetId), assetId)) {
      return;
    }
    // The error is only logged; the user just sees the prompt disappear.
    ErrorProcessor.logError(activity, code, title, msg);
    // Clearing the text as well as hiding it keeps an old hint from showing again if the view is
    // made visible later.
    activity.mRiskPrompt.setText(null);
    activity.mRiskPrompt.setVisibility(View.GONE);
  }

  @Override public void showCheckResult(String assetId, OrderCheckResult result) {
    if (activity.selectedAsset == null
        || !TextUtils.equals(AssetUtils.getCodePrefix(activity.selectedAsset.assetId), assetId)) {
      return;
    }
    // A null result is treated like an empty hint.
    String hint = result == null ? null : result.hint;
    activity.mRiskPrompt.setText(hint);
    // The prompt only takes up room when there is a hint to show.
    activity.mRiskPrompt.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
  }
}
