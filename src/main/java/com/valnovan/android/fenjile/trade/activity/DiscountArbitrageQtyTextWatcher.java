/*
 * After every text change, recomputes the quantity input state through the calculation presenter.
 * It uses the activity's current asset, which is null when no asset is selected.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class DiscountArbitrageQtyTextWatcher extends SimpleTextWatcher {

  final DiscountArbitrageEntryActivity activity;

  DiscountArbitrageQtyTextWatcher(DiscountArbitrageEntryActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    activity.calcPresenter.updateInputState(activity.asset, activity.mQtyInput);
  }
}
