package com.valnovan.android.fenjile.community.activity;

import android.content.DialogInterface;

/**
 * "Don't save" in the leave-editing dialog: closes the editor and drops what was typed.
 */
class DiscardEditListener implements DialogInterface.OnClickListener {

    final PublishPostActivity activity;

    DiscardEditListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button pressed are ignored. Any click through this listener ends the
        // editor.
        activity.finish();
    }
}
