/*
 * Closes the feedback activity whenever the dialog this listener is set on is dismissed, including
 * after a cancel.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.DialogInterface;

class FeedbackDismissListener implements DialogInterface.OnDismissListener {

  final FeedbackActivity activity;

  FeedbackDismissListener(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    activity.finish();
  }

}
