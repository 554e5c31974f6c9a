/*
 * Links the custom keyboard to the down-convert layout. The action layout is hidden while the
 * keyboard shows, and a refresh is scheduled when the keyboard hides or onDone fires. Each
 * override runs DefaultKeyboardListener's handling before touching the layout.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.keyboard.DefaultKeyboardListener;
import com.valnovan.android.keyboard.QNKeyboard;

class DownConvertKeyboardListener extends DefaultKeyboardListener {
    final DownConvertCalculatorActivity activity;

    DownConvertKeyboardListener(DownConvertCalculatorActivity activity) {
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
        activity.calculatorLayout.scheduleRefresh();
    }

    @Override
    public void onDone(QNKeyboard keyboard, View v) {
        super.onDone(keyboard, v);
        activity.calculatorLayout.scheduleRefresh();
    }
}
