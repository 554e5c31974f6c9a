/*
 * Search hook for the quotation search box. Each keyword goes unchanged to the layout callback's
 * onError, and nothing happens when no callback is set.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import com.valnovan.android.fenjile.weapon.library.utils.WeaponQuotationSearchTextView;

class QuotationSearchListener implements WeaponQuotationSearchTextView.QuotationSearcher {
    final PremiumArbitrageCalculatorLayout layout;

    QuotationSearchListener(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }

    @Override
    public void search(String keyword) {
        if (layout.callback != null) {
            layout.callback.onError(keyword);
        }
    }
}
