/*
 * Applies the status-bar top inset as top padding on the login/register activity's main layout,
 * whichever view the listener is attached to.
 */
package com.valnovan.android.fenjile.user.activity;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class LoginRegisterInsetsListener implements OnApplyWindowInsetsListener {
  final LoginRegisterActivity activity;

  LoginRegisterInsetsListener(LoginRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // Left, right and bottom padding are read from the view that received the insets, not from
    // mMainLayout, and are copied onto the layout.
    activity.mMainLayout.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
    // The insets are returned as they came in.
    return insets;
  }
}
