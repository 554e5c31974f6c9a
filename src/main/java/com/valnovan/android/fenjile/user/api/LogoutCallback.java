/*
 * Forwards the logout result to the owning LogoutRequest's view. It hides the loading indicator,
 * then reports success or the error code, sub-code and message. Nothing happens if the view is
 * already null.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class LogoutCallback extends ResponseCallback {
  final LogoutRequest owner;
  LogoutCallback(LogoutRequest presenter) {
    this.owner = presenter;
  }
  @Override public void onSuccess(JSONObject data) {
    if (owner.view != null) {
      owner.view.hideLoading();
      owner.view.onLogoutSucceeded();
    }
  }
  @Override public void onError(int errorCode, String errorSubCode, String errorMsg) {
    if (owner.view != null) {
      owner.view.hideLoading();
      owner.view.onLogoutFailed(errorCode, errorSubCode, errorMsg);
    }
  }
}
