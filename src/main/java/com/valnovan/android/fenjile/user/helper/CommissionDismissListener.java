/*
 * When the commission dialog is dismissed, posts a DismissRunnable with a 50 ms delay. That
 * runnable hides the soft keyboard for the stored activity.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.valnovan.android.utils.ResourceUtils;

final class CommissionDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    CommissionDismissListener(Activity activity) {
      this.activity = activity;
    }

    @Override public void onDismiss(DialogInterface dialogInterface) {
      ResourceUtils.postDelayed(new DismissRunnable(this), 50L);
    }
  }
