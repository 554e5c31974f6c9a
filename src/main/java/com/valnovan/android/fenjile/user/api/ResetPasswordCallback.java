/*
 * Reports the password-reset outcome to the owning ResetPasswordRequest's view. It hides the
 * loading indicator, then calls onSuccess or onError with the server's codes. A null view skips
 * both.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class ResetPasswordCallback extends ResponseCallback {
  final ResetPasswordRequest owner;
  ResetPasswordCallback(ResetPasswordRequest presenter) {
    this.owner = presenter;
  }
  @Override public void onSuccess(JSONObject data) {
    if (owner.view != null) {
      owner.view.hideLoading();
      owner.view.onSuccess();
    }
  }
  @Override public void onError(int errorCode, String errorSubCode, String errorMsg) {
    if (owner.view != null) {
      owner.view.hideLoading();
      owner.view.onError(errorCode, errorSubCode, errorMsg);
    }
  }
}
