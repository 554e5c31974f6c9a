/*
 * After every edit, posts message 2 to the trade layout's handler, which recomputes the order
 * amount outside the text callback.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class AmountRecalcWatcher extends SimpleTextWatcher {
  final TradeLayout layout;

  AmountRecalcWatcher(TradeLayout layout) {
    this.layout = layout;
  }


  @Override
  public void afterTextChanged(Editable editable) {
    this.layout.handler.sendEmptyMessage(2);
  }
}
