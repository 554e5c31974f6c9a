/*
 * Ends the split/combine screen with RESULT_OK when the split success dialog closes;
 * SplitOrderCallback attaches it only in the strategy case.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.app.Activity;
import android.content.DialogInterface;

class SplitDismissListener implements DialogInterface.OnDismissListener {

  final SplitOrderCallback callback;

  SplitDismissListener(SplitOrderCallback callback) {
    this.callback = callback;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    callback.listener.activity.setResult(Activity.RESULT_OK);
    callback.listener.activity.finish();
  }
}
