/*
 * Maps the picked item of a single-selection term row to an integer code and stores it in the
 * filter fragment's filterTerm field: 0 for the all item, 1 for the perpetual item and 2 for the
 * limited item.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class FilterTermSelectionListener implements SingleSelectionLinearLayout.OnSelectionListener {
    final FundFilterFragment fragment;

    FilterTermSelectionListener(FundFilterFragment filterFragment) {
        fragment = filterFragment;
    }

    /**
     * Reselection is ignored, so tapping the chosen item again keeps filterTerm.
     */
    @Override
    public void onItemReselected(View who) {

    }

    @Override
    public void onItemSelected(View who, View deselect) {
        switch (who.getId()) {
            case R.id.filter_term_all:
                fragment.filterTerm = 0;
                break;
            case R.id.filter_term_perpetual:
                fragment.filterTerm = 1;
                break;
            case R.id.filter_term_limited:
                fragment.filterTerm = 2;
                break;
            // Unknown ids leave filterTerm unchanged.
            default:
        }
    }
}
