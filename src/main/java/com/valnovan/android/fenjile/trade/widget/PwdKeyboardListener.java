/*
 * When the keyboard's done key fires, runs the default handling, closes the password dialog, then
 * passes the grid's current value to the dialog's listener if one is set.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

import com.valnovan.android.keyboard.DefaultKeyboardListener;
import com.valnovan.android.keyboard.QNKeyboard;

class PwdKeyboardListener extends DefaultKeyboardListener {
    final PwdDialog dialog;

    PwdKeyboardListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone(QNKeyboard keyboard, View input) {
        super.onDone(keyboard, input);
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onPasswordEntered(dialog.gridPasswordView.getValue());
        }
    }

}
