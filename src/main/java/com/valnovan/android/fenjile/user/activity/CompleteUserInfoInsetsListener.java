/*
 * Pads the top of the view it is attached to by the system-window top inset, so the
 * complete-user-info content starts below the status bar.
 */
package com.valnovan.android.fenjile.user.activity;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class CompleteUserInfoInsetsListener implements OnApplyWindowInsetsListener {
  final CompleteUserInfoActivity activity;

  CompleteUserInfoInsetsListener(CompleteUserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // Only the top padding changes: with an inset of 72 px and padding (16, 0, 16, 8), the result
    // is (16, 72, 16, 8).
    view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
    // Returning the insets unchanged leaves them available to the rest of the view tree.
    return insets;
  }
}
