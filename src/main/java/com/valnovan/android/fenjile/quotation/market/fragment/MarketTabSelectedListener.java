/*
 * Maps the market tab strip to the fragment's four tabs: main, fund list, A-fund and B-fund.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class MarketTabSelectedListener extends EmptyTabSelectedListener {
    final MarketFragment fragment;

    MarketTabSelectedListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The base class handler runs first, and then the position picks the tab.
        super.onTabSelected(tab);
        // Positions 0 to 3 switch tabs. Any other position does nothing, so the tab order must
        // match these cases.
        switch (tab.getPosition()) {
            case 0:
                fragment.showMainTab();
                break;
            case 1:
                fragment.showFundListTab();
                break;
            case 2:
                fragment.showAFundTab();
                break;
            case 3:
                fragment.showBFundTab();
                break;
        }
    }
}
