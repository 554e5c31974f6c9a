/*
 * Maps the picked item of a single-selection premium row to a one-letter mode, P, B or S, and
 * stores it in the filter fragment's premiumCalMode field.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.libui.SingleSelectionLinearLayout;

class FilterPremiumSelectionListener implements SingleSelectionLinearLayout.OnSelectionListener {
    final FundFilterFragment fragment;

    FilterPremiumSelectionListener(FundFilterFragment filterFragment) {
        fragment = filterFragment;
    }

    /**
     * Reselecting the current item keeps premiumCalMode unchanged.
     */
    @Override
    public void onItemReselected(View who) {

    }

    @Override
    public void onItemSelected(View who, View deselect) {
        switch (who.getId()) {
            case R.id.filter_premium_price:
                fragment.premiumCalMode = "P";
                break;
            case R.id.filter_premium_cal_buy:
                fragment.premiumCalMode = "B";
                break;
            case R.id.filter_premium_cal_sell:
                fragment.premiumCalMode = "S";
                break;
            // Any other view id leaves the stored mode unchanged.
            default:
                break;
        }
    }
}
