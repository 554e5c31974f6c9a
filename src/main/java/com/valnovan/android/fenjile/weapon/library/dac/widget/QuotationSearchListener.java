/*
 * Hands each search query from the quotation search view to the layout's callback through
 * onMessage. When no callback is set the query is dropped and no search happens.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;

class QuotationSearchListener implements WeaponQuotationSearchTextView.QuotationSearcher {
    QuotationSearchListener(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }

    final DiscountArbitrageCalculatorLayout layout;

    @Override
    public void search(String input) {
        if (layout.callback != null) {
            layout.callback.onMessage(input);
        }
    }
}
