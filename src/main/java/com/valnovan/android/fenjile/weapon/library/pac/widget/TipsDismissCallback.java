/*
 * Dismisses the layout's tips popups when tipsHandler delivers a delayed message:
 * MSG_DISMISS_ENTRY_TIPS closes the entry popup and MSG_DISMISS_SPLIT_TIPS the split popup, each
 * only if it is showing.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import android.os.Handler;
import android.os.Message;

class TipsDismissCallback
        implements Handler.Callback
{
    final PremiumArbitrageCalculatorLayout layout;

    TipsDismissCallback(PremiumArbitrageCalculatorLayout paramPremiumArbitrageCalculatorLayout)
    {
        this.layout = paramPremiumArbitrageCalculatorLayout;
    }

    @Override
    public boolean handleMessage(Message paramMessage)
    {
        boolean bool = true;
        if (paramMessage.what == PremiumArbitrageCalculatorLayout.MSG_DISMISS_ENTRY_TIPS)
        {
            if (this.layout.entryTipsPopup.isShowing())
                this.layout.entryTipsPopup.dismiss();

        }
        else
        {
            // Any other code returns false, so Handler falls back to its own handleMessage.
            if (paramMessage.what != PremiumArbitrageCalculatorLayout.MSG_DISMISS_SPLIT_TIPS) {
                bool = false;
            }else if (this.layout.splitTipsPopup.isShowing()) {
                this.layout.splitTipsPopup.dismiss();
            }
        }
        return bool;
    }
}
