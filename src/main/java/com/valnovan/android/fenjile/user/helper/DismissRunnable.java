/*
 * Delayed task posted by CommissionDismissListener; when it runs, it hides the soft keyboard for
 * that listener's activity.
 */
package com.valnovan.android.fenjile.user.helper;

import com.valnovan.android.utils.ResourceUtils;

class DismissRunnable implements Runnable {
      final CommissionDismissListener owner;
      DismissRunnable(CommissionDismissListener dismissListener) {
        this.owner = dismissListener;
      }
      @Override public void run() {
        ResourceUtils.hideSoftInput(owner.activity);
      }
    }
