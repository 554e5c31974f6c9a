/*
 * Pads the top of the view it is attached to by the system-window top inset, so the reset-password
 * content sits below the status bar.
 */
package com.valnovan.android.fenjile.user.activity;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class ResetPwdInsetsListener implements OnApplyWindowInsetsListener {
  final ResetPwdActivity activity;

  ResetPwdInsetsListener(ResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // Only the top padding changes; for example, a 60 px inset gives (left, 60, right, bottom).
    view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
    // The insets are returned unchanged.
    return insets;
  }
}
