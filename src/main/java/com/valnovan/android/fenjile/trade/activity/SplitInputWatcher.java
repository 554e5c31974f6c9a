/*
 * Delays asset lookups while the user is typing. Each edit cancels any pending handler message 1
 * and, if an asset is selected, posts it again after 500 ms, so edits 200 ms apart send it once,
 * 500 ms after the last edit.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.Editable;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class SplitInputWatcher extends SimpleTextWatcher {

  final SplitCombineActivity activity;

  SplitInputWatcher(SplitCombineActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
    super.afterTextChanged(s);
    if (!activity.suppressAssetCallback) {
      activity.handler.removeMessages(1);
      if (activity.selectedAsset != null) {
        activity.handler.sendEmptyMessageDelayed(1, 500L);
      }
    }
  }
}
