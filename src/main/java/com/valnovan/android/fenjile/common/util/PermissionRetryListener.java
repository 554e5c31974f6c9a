/*
 * Dialog button listener that asks for one permission again. On click it calls
 * PermissionsHelper.requestPermissions with the activity, tag, request code and permission stored
 * at construction. PermissionsHelper attaches it to the rationale dialog's positive button.
 */
package com.valnovan.android.fenjile.common.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final int tag;
    final int requestCode;
    final String permission;

    PermissionRetryListener(Activity activity, int tag, int requestCode, String permission) {
        this.activity = activity;
        this.tag = tag;
        this.requestCode = requestCode;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionsHelper.requestPermissions(activity, tag, requestCode, permission);
    }
}
