/*
 * On click, makes the password dialog's keyboard visible; this listener only ever shows it and
 * never hides it.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

class PwdKeyboardShowListener implements View.OnClickListener {
    final PwdDialog dialog;

    PwdKeyboardShowListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.keyboard.setVisibility(View.VISIBLE);
    }
}
