/*
 * Relays the result of the feedback post to the owning request's view. It hides the loading
 * indicator first, then reports success or the server error. Both paths do nothing once the view
 * is null.
 */
package com.valnovan.android.fenjile.user.api;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class FeedbackCallback extends ResponseCallback {
  final FeedbackRequest owner;
  FeedbackCallback(FeedbackRequest presenter) {
    this.owner = presenter;
  }
  @Override public void onSuccess(JSONObject data) {
    if (owner.view != null) {
      owner.view.hideLoading();
      owner.view.onFeedbackSuccess();
    }
  }
  @Override public void onError(int errorCode, String errorSubCode, String errorMsg) {
    if (owner.view != null) {
      owner.view.hideLoading();
      owner.view.showError(errorCode, errorSubCode, errorMsg);
    }
  }
}
