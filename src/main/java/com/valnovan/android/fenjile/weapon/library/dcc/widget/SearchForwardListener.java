/*
 * Passes text from a quotation search view to the layout's callback by calling that callback's
 * onError method.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;

class SearchForwardListener implements WeaponQuotationSearchTextView.QuotationSearcher {
    final DownConvertCalculatorLayout layout;

    SearchForwardListener(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void search(String text) {
        // With no callback set, the search text is dropped.
        if (layout.callback != null) {
            layout.callback.onError(text);
        }
    }
}
