/*
 * Each click calls adjustQuantity with 100 on the trade layout; clicks are not debounced here.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

class IncreaseStepClickListener implements View.OnClickListener {
  final TradeLayout layout;

  IncreaseStepClickListener(TradeLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View view) {
    this.layout.adjustQuantity(100);
  }
}
