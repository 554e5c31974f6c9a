package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.valnovan.android.fenjile.user.activity.LoginRegisterActivity;

/**
 * The login dialog's button: opens the login page, with the tab name as its source.
 */
final class LoginButtonClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String tabName;
    LoginButtonClickListener(Activity activity, String tabName) {
      this.activity = activity;
      this.tabName = tabName;
    }
    @Override public void onClick(DialogInterface dialog, int which) {
      // which is ignored. The tab name is passed on unchanged as the source.
      LoginRegisterActivity.launchWithSource(activity, LoginRegisterActivity.LOGIN, tabName);
    }
  }
