/*
 * Cancel button handler for the asset amount dialog; it sets the showing flag back to true on a
 * support-library AlertDialog.
 */
package com.valnovan.android.fenjile.user.helper;

import android.content.DialogInterface;

import com.valnovan.android.fenjile.common.util.DialogHelper;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
      DialogHelper.setDialogShowing((android.support.v7.app.AlertDialog) dialog, true);
  }
}
