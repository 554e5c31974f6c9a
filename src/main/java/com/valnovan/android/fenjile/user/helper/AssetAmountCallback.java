/*
 * Receives the result of saving the asset amount entered in AssetAmountDialog. On success it
 * stores the value in the app's user info, closes the dialog and notifies the listener. On failure
 * it leaves the dialog open and passes the error on. Loading calls reach the host activity only
 * when it is a BaseActivity.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.user.view.AbtCapitalView;

final class AssetAmountCallback implements AbtCapitalView {
    final android.support.v7.app.AlertDialog dialog;
    final AssetAmountDialog.Listener listener;
    final Activity activity;
    AssetAmountCallback(android.support.v7.app.AlertDialog dialog, AssetAmountDialog.Listener listener, Activity activity) {
      this.dialog = dialog;
      this.listener = listener;
      this.activity = activity;
    }
    /**
     * The user info is updated before the listener runs, so the listener already finds the new
     * amount stored.
     */
    @Override public void onAbtCapSaved(String abtCapital) {
      App.getInstance().getUserInfo().abtCap = abtCapital;
      DialogHelper.setDialogShowing(dialog, true);
      if (dialog != null) {
        dialog.dismiss();
      }
      if (listener != null) {
        listener.onSuccess(abtCapital);
      }
    }
    /**
     * The dialog is not dismissed here; only its showing flag is set back to true before the error
     * is forwarded.
     */
    @Override public void onAbtCapFailed(int errorCode, String errorSubCode, String errorMsg) {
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
