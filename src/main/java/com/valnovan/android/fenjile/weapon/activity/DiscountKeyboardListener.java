/*
 * Ties the custom keyboard to the discount layout. The layout's actions are hidden while the
 * keyboard shows. The layout refocuses and recalculates when the keyboard hides or onDone fires.
 * Each override calls super first to keep DefaultKeyboardListener's handling.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.keyboard.DefaultKeyboardListener;
import com.valnovan.android.keyboard.QNKeyboard;

class DiscountKeyboardListener extends DefaultKeyboardListener {
    final DiscountCalculatorActivity activity;

    DiscountKeyboardListener(DiscountCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(QNKeyboard keyboard) {
        super.onShow(keyboard);
        activity.calculatorLayout.hideActions();
    }

    @Override
    public void onHide(QNKeyboard keyboard) {
        super.onHide(keyboard);
        activity.calculatorLayout.refocusAndRecalculate();
    }

    @Override
    public void onDone(QNKeyboard keyboard, View v) {
        super.onDone(keyboard, v);
        activity.calculatorLayout.refocusAndRecalculate();
    }
}
