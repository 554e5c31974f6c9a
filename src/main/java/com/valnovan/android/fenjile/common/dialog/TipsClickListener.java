/*
 * Passes a tips click to the caller's listener with the clicked view, then dismisses the dialog
 * that SpecialDialogBuilder.show() stored.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.view.View;

class TipsClickListener implements View.OnClickListener {
    final SpecialDialogBuilder builder;
    final View.OnClickListener listener;

    TipsClickListener(SpecialDialogBuilder builder, View.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        builder.dialog.dismiss();
    }
}
