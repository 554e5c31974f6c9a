/*
 * Click handler for the logout confirmation dialog: a click on any button it is attached to starts
 * logout through the settings activity's logout presenter.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.DialogInterface;

class SettingLogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingLogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mLogoutPresenter.logout(activity.activity);
    }
}
