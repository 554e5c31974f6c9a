/*
 * Turns focus changes into handler message 2, delayed 100 ms, with arg1 set to 1 for a gain and 0
 * for a loss.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.os.Message;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final QuotationSearchTextView view;

    SearchFocusListener(QuotationSearchTextView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A gain only matters while an asset is selected. Each branch removes any pending message
        // 2 first, so only the latest focus change is handled.
        if (hasFocus && view.selectedAsset != null) {
            view.handler.removeMessages(2);
            Message message = view.handler.obtainMessage(2, 1, 0, null);
            view.handler.sendMessageDelayed(message, 100);
        }
        if (!hasFocus) {
            view.handler.removeMessages(2);
            Message message = view.handler.obtainMessage(2, 0, 0, null);
            view.handler.sendMessageDelayed(message, 100);
        }
    }
}
