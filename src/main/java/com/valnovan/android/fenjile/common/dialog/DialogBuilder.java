/*
 * An AlertDialog builder whose nested listener reorders button callbacks so the button comes first
 * and the dialog is passed as a Dialog.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogBuilder extends AlertDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * A button listener that is handed the button pressed and its dialog.
     */
    public abstract static class DialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The cast holds for dialogs built by AlertDialog; any other DialogInterface would
            // throw ClassCastException.
            onDialogClick(which, (Dialog) dialog);
        }

        public abstract void onDialogClick(int which, Dialog dialog);
    }

}
