/*
 * Maps the index detail tabs to the fragment's list switches: stock, M-fund, A-fund and B-fund, in
 * that order.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class IndexDetailTabSelectedListener extends EmptyTabSelectedListener {
    final IndexDetailFragment fragment;

    IndexDetailTabSelectedListener(IndexDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 3 each select one list. Any other position does nothing, so a tab added
        // to the layout needs a matching case.
        switch (tab.getPosition()) {
            case 0:
                fragment.showStockList();
                break;
            case 1:
                fragment.showMFundList();
                break;
            case 2:
                fragment.showAFundList();
                break;
            case 3:
                fragment.showBFundList();
                break;
        }
    }
}
