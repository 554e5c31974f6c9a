/*
 * Handler callback that dismisses the layout's tips popup, if it is showing, on a tipsDismissWhat
 * message; any other message returns false so the Handler's own handleMessage runs.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import android.os.Handler;
import android.os.Message;

class TipsHandlerCallback implements Handler.Callback {

    final DiscountArbitrageCalculatorLayout layout;

    TipsHandlerCallback(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == DiscountArbitrageCalculatorLayout.tipsDismissWhat) {
            if (layout.tipsPopup.isShowing()) {
                layout.tipsPopup.dismiss();
            }
            return true;
        } else {
            return false;
        }
    }
}
