package com.valnovan.android.fenjile.community.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the insert link dialog: closes the dialog and inserts nothing.
 */
class InsertLinkCancelListener implements View.OnClickListener {

    final PublishPostActivity activity;
    final AlertDialog dialog;

    InsertLinkCancelListener(PublishPostActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses. The typed link and text go with the dialog, and the post is left
        // unchanged.
        dialog.dismiss();
    }
}
