/*
 * Quotation searcher that passes each search query to the layout's callback through onError, and
 * does nothing while no callback is set.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;

class SearchForwarder implements WeaponQuotationSearchTextView.QuotationSearcher {

    final BlindSplitCalculatorLayout layout;

    SearchForwarder(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void search(String query) {
        if (layout.callback != null) {
            layout.callback.onError(query);
        }
    }
}
