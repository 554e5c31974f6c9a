/*
 * Debounces fund detail queries as the amount text changes. Each edit cancels any pending query
 * message and, if an asset is selected, posts a new one 500 ms later.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class PurchaseRedemptionInputWatcher extends SimpleTextWatcher {

  final PurchaseRedemptionActivity activity;

  PurchaseRedemptionInputWatcher(PurchaseRedemptionActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
    super.afterTextChanged(s);

    // ignoreAmountChange lets code fill the field without starting a query.
    if (!activity.ignoreAmountChange) {
      // Dropping the earlier message means only the last edit triggers a query. For example, keys
      // typed 200 ms apart give one query 500 ms after the last key.
      activity.handler.removeMessages(1);
      if (activity.selectedAsset != null) {
        activity.handler.sendEmptyMessageDelayed(1, 500);
      }
    }
  }
}
