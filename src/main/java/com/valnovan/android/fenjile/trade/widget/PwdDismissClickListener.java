/*
 * Click listener that only dismisses the password dialog it was built with, reporting no entered
 * value.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

class PwdDismissClickListener implements View.OnClickListener {
    final PwdDialog dialog;

    PwdDismissClickListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
