package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.view.View;

import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;

/**
 * The login dialog's tip: opens the register page, with the tab name as its source.
 */
final class LoginTipClickListener implements View.OnClickListener {
    final Activity activity;
    final String tabName;
    LoginTipClickListener(Activity activity, String tabName) {
      this.activity = activity;
      this.tabName = tabName;
    }
    @Override public void onClick(View view) {
      // This passes the same source as the login button but opens REGISTER instead of LOGIN.
      LoginRegisterActivity.launchWithSource(activity, LoginRegisterActivity.REGISTER, tabName);
    }
  }
