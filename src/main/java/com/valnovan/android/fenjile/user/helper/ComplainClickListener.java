/*
 * Click handler for the complain button of the score guide dialog. It dismisses the dialog first,
 * then opens FeedbackActivity from the stored activity.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.valnovan.android.fenjile.user.activity.FeedbackActivity;

final class ComplainClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    ComplainClickListener(Dialog dialog, Activity activity) {
      this.dialog = dialog;
      this.activity = activity;
    }
    @Override public void onClick(View view) {
      dialog.dismiss();
      FeedbackActivity.start(activity);
    }
  }
