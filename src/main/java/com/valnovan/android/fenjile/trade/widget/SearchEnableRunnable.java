package com.valnovan.android.fenjile.trade.widget;

/**
 * Runnable that sets the search text view enabled again; it holds no other state.
 */
class SearchEnableRunnable implements Runnable {

    final QuotationSearchTextView view;

    SearchEnableRunnable(QuotationSearchTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
