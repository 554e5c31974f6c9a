/*
 * Keeps the premium calculator layout in step with the custom keyboard: the layout's action area
 * is hidden while the keyboard shows, and a refresh check runs when the keyboard hides or Done is
 * pressed.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.view.View;

import com.valnovan.android.keyboard.DefaultKeyboardListener;
import com.valnovan.android.keyboard.QNKeyboard;

/**
 * 权杖溢价/溢折计算器键盘监听器
 */
class PremiumCalculatorKeyboardListener extends DefaultKeyboardListener {

    final PremiumCalculatorActivity activity;

    PremiumCalculatorKeyboardListener(PremiumCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(QNKeyboard keyboard) {
        // The super call runs first so the default keyboard handling happens before the layout is
        // touched.
        super.onShow(keyboard);

        activity.calculatorLayout.hideActionLayout();
    }

    @Override
    public void onHide(QNKeyboard keyboard) {
        super.onHide(keyboard);

        // Hiding and Done both go through refreshIfDirty, so either way of leaving input leads to
        // the same refresh check.
        activity.calculatorLayout.refreshIfDirty();
    }

    @Override
    public void onDone(QNKeyboard keyboard, View v) {
        super.onDone(keyboard, v);

        activity.calculatorLayout.refreshIfDirty();
    }



}
