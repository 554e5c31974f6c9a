package com.valnovan.android.fenjile.trade.widget;

import android.view.View;

/**
 * Fans one focus change out to every listener in the view's focusListeners list, in list order,
 * passing each the same view and flag.
 */
class SearchFocusChangeDispatcher implements View.OnFocusChangeListener {
    final QuotationSearchTextView view;

    SearchFocusChangeDispatcher(QuotationSearchTextView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        for (View.OnFocusChangeListener listener : view.focusListeners) {
            listener.onFocusChange(v, hasFocus);
        }
    }
}
