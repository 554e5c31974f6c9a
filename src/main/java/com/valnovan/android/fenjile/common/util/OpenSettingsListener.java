/*
 * Dialog button listener that opens the app settings screen through AppUtils.openAppSettings for
 * the activity given at construction. PermissionsHelper attaches it to the settings dialog's
 * positive button.
 */
package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.valnovan.android.fenjile.utils.AppUtils;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;

    OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openAppSettings(activity);
    }
}
