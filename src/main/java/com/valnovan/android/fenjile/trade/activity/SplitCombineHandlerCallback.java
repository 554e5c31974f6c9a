package com.valnovan.android.fenjile.trade.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed split or combine quote for the selected asset and the amount typed; other
 * messages, or no asset, are left unhandled.
 */
class SplitCombineHandlerCallback implements Handler.Callback {

  final SplitCombineActivity activity;

  SplitCombineHandlerCallback(SplitCombineActivity activity) {
    this.activity = activity;
  }

  @Override public boolean handleMessage(Message msg) {
    // what == 1 is the query posted after an asset change or an amount edit
    if (msg.what == 1 && activity.selectedAsset != null) {
      activity.submitting = true;
      activity.assetRequester.loadFundConvDetail(activity, activity.selectedAsset.assetId,
          activity.isSplit ? "ROTF" : "FM", activity.mInputAmount.getText().toString());
      return true;
    }
    // Returning false passes the message on to the Handler's own handleMessage.
    return false;
  }
}
