/*
 * Turns the picked item of a single-selection market row into a market code and stores it in the
 * filter fragment's selectedMarket field.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class FilterMarketSelectionListener implements SingleSelectionLinearLayout.OnSelectionListener {
    final FundFilterFragment fragment;

    FilterMarketSelectionListener(FundFilterFragment filterFragment) {
        fragment = filterFragment;
    }

    @Override
    public void onItemReselected(View who) {

    }

    @Override
    public void onItemSelected(View who, View deselect) {
        switch (who.getId()) {
            case R.id.filter_market_all:
                // The all item stores null rather than a code.
                fragment.selectedMarket = null;
                break;
            case R.id.filter_market_sh:
                fragment.selectedMarket = "SH";
                break;
            case R.id.filter_market_sz:
                fragment.selectedMarket = "SZ";
                break;
            // An id outside the three items leaves selectedMarket as it was, and reselecting an
            // item changes nothing either.
            default:
        }
    }
}
