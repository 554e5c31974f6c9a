/*
 * Keeps the calculator's action layout clear of the custom keyboard. The layout is hidden when the
 * keyboard shows, and shown again when the keyboard hides or onDone fires. Each override runs
 * DefaultKeyboardListener's handling first.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.keyboard.DefaultKeyboardListener;
import com.valnovan.android.keyboard.QNKeyboard;

class BlindSplitKeyboardListener extends DefaultKeyboardListener {
    final BlindSplitCalculatorActivity activity;

    BlindSplitKeyboardListener(BlindSplitCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(QNKeyboard keyboard) {
        super.onShow(keyboard);
        activity.calculatorLayout.hideActionLayout();
    }

    @Override
    public void onHide(QNKeyboard keyboard) {
        super.onHide(keyboard);
        activity.calculatorLayout.showActionLayout();
    }

    @Override
    public void onDone(QNKeyboard keyboard, View v) {
        super.onDone(keyboard, v);
        activity.calculatorLayout.showActionLayout();
    }
}
