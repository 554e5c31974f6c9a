/*
 * Reacts to price edits by posting message 2 to the layout's handler at once and scheduling a
 * delayed message 1.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.text.Editable;
import android.text.TextUtils;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class PriceTextWatcher extends SimpleTextWatcher {
    final TradeLayout layout;

    PriceTextWatcher(TradeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.handler.sendEmptyMessage(2);
        // Cancelling first leaves at most one pending message 1, sent 500 ms after the last edit;
        // empty text or no asset leaves none.
        layout.handler.removeMessages(1);
        if (!TextUtils.isEmpty(s) && layout.asset != null) {
            layout.handler.sendEmptyMessageDelayed(1, 500);
        }
    }
}
