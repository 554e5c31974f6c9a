/*
 * Receives the result of saving the trade commission rate from CommissionDialog. On success it
 * parses the text into a number on the app's user info, closes the dialog and passes the original
 * string to the listener. On failure it leaves the dialog open and forwards the error. Loading
 * calls reach the activity only if it is a BaseActivity.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.user.view.TradeCommRateView;

final class CommissionCallback implements TradeCommRateView {
    final android.support.v7.app.AlertDialog dialog;
    final CommissionDialog.Listener listener;
    final Activity activity;
    CommissionCallback(android.support.v7.app.AlertDialog dialog, CommissionDialog.Listener listener, Activity activity) {
      this.dialog = dialog;
      this.listener = listener;
      this.activity = activity;
    }
    @Override public void onTradeCommRateSaved(String commission) {
      // The stored rate is the parsed number, while the listener still gets the raw text. For
      // example, the text "0.0003" is stored via NumberUtils.parseDouble and passed on unchanged
      // as "0.0003".
      App.getInstance().getUserInfo().tradeCommRate = NumberUtils.parseDouble(commission);
      DialogHelper.setDialogShowing(dialog, true);
      if (dialog != null) {
        dialog.dismiss();
      }
      if (listener != null) {
        listener.onSuccess(commission);
      }
    }
    @Override public void onTradeCommRateFailed(int errorCode, String errorSubCode, String errorMsg) {
      // The dialog stays open on failure; only the showing flag is reset.
      DialogHelper.setDialogShowing(dialog, true);
      if (listener != null) {
        listener.onFailure(errorCode, errorSubCode, errorMsg);
      }
    }
    @Override public void hideLoading() {
      if (activity instanceof BaseActivity) {
        ((BaseActivity) activity).hideLoading();
      }
    }
    @Override public void showLoading(boolean isCancelable) {
      if (activity instanceof BaseActivity) {
        ((BaseActivity) activity).showLoading(isCancelable);
      }
    }
  }
