/*
 * Debounces typing in the search view: while it is focused and non-empty, each edit reschedules a
 * search 500 ms later; otherwise an open popup is closed.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.text.Editable;
import android.text.TextUtils;

import com.valnovan.android.utils.text.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher {

    final QuotationSearchTextView view;

    SearchTextWatcher(QuotationSearchTextView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While ignoreTextChange is true, edits trigger neither a search nor closing the popup.
        if (view.ignoreTextChange) {
            return;
        }
        view.handler.removeMessages(1);
        if (!TextUtils.isEmpty(s) && view.isFocused()) {
            view.handler.sendEmptyMessageDelayed(1, 500);
        } else if (view.popup != null && view.popup.isShowing()) {
            view.popup.dismiss();
        }
    }

}
