package com.valnovan.android.fenjile.common.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final SpecialDialogBuilder builder;
    final DialogInterface.OnClickListener listener;

    PositiveClickListener(SpecialDialogBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    /**
     * The listener is optional, but the dialog is always dismissed afterwards, and only after show()
     * has set it.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
        }
        builder.dialog.dismiss();
    }
}
