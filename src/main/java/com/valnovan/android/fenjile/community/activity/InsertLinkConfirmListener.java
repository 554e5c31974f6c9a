package com.valnovan.android.fenjile.community.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * OK button of the insert link dialog: puts the typed link, shown as the typed text, into the
 * post at the cursor and closes the dialog. An empty link inserts nothing.
 */
class InsertLinkConfirmListener implements View.OnClickListener {

    final PublishPostActivity activity;
    final EditText inputLink;
    final EditText inputLinkText;
    final AlertDialog dialog;

    InsertLinkConfirmListener(PublishPostActivity activity, EditText inputLink, EditText inputLinkText, AlertDialog dialog) {
        this.activity = activity;
        this.inputLink = inputLink;
        this.inputLinkText = inputLinkText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a link of only spaces counts as empty and inserts nothing.
        String link = inputLink.getText().toString().trim();
        if (!TextUtils.isEmpty(link)) {
            // The shown text is trimmed as well and may be empty; it is passed on as it is.
            activity.editorFragment.insertLink(link, inputLinkText.getText().toString().trim());
        }
        // Closes on every OK, even when nothing was inserted.
        dialog.dismiss();
    }
}
