/*
 * Receives the result of a split order and updates SplitCombineActivity, working the same way as
 * CombineOrderCallback. Each result path first checks that the activity is not finishing, then
 * re-enables the submit view and shows a dialog. After a confirmed order the screen closes on
 * dismissal in the strategy case, or clears the input and reloads balances. Unlike the combine
 * callback, the submit-only dialog has a timeout title and a separate message.
 */
package com.valnovan.android.fenjile.trade.activity;

import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.guosen.model.GSOrderResult;
import com.valnovan.android.fenjile.trade.view.GSOrderView;

import java.util.List;

class SplitOrderCallback implements GSOrderView {

  final SplitConfirmClickListener listener;

  SplitOrderCallback(SplitConfirmClickListener listener) {
    this.listener = listener;
  }

  @Override public void showOrders(List<GSOrderResult> orders) {
    // If the activity is finishing, the view stays disabled and no dialog is shown.
    if (!listener.activity.isFinishing()) {
      listener.view.setEnabled(true);
      // True only for a positive strategyId with both assets present and equal assetIds; for
      // example, strategyId 0 always gives false.
      boolean shouldFinish = listener.activity.strategyId > 0 && listener.activity.intentAsset != null
          && listener.activity.selectedAsset != null && TextUtils
          .equals(listener.activity.intentAsset.assetId, listener.activity.selectedAsset.assetId);
      DialogBuilder builder = new DialogBuilder(listener.activity);
      builder.setMessage(R.string.order_success).setPositiveButton(R.string.btn_ok, null);
      if (shouldFinish) { // 策略持仓操作的是当前资产时，关闭对话框后结束本页面。
        builder.setOnDismissListener(new SplitDismissListener(this));
      } else {
        listener.activity.mInputAsset.selectAsset(null);
        listener.activity.loadBalances();
      }
      builder.show();
    }
  }

  @Override public void onError(int code, String error, String msg) {
    if (!listener.activity.isFinishing()) {
      listener.view.setEnabled(true);
      new DialogBuilder(listener.activity).setMessage(msg).setPositiveButton(R.string.btn_ok, null)
          .show();
    }
  }

  @Override public void onSubmitSuccess() {
    if (!listener.activity.isFinishing()) {
      listener.view.setEnabled(true);
      // The title and message come from two strings, while the combine callback puts the timeout
      // text in the message alone.
      new DialogBuilder(listener.activity).setTitle(R.string.order_timeout)
          .setMessage(R.string.order_timeout_msg)
          .setPositiveButton(R.string.btn_ok,
              null).show();
      listener.activity.mInputAsset.selectAsset(null);
      listener.activity.loadBalances();
    }
  }

  @Override public void hideLoading() {
    listener.activity.hideLoading();
  }

  @Override public void showLoading(boolean cancelable) {
    listener.activity.showLoading(cancelable);
  }
}
