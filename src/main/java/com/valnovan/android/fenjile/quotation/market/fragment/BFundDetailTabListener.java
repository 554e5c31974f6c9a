/*
 * Switches the B fund detail page between its five sections by tab position: 0 is the history
 * chart, 1 same theme, 2 bulk holding, 3 rules and 4 announcements.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class BFundDetailTabListener extends EmptyTabSelectedListener {
    final BFundDetailFragment owner;

    BFundDetailTabListener(BFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        // Positions outside 0 to 4 match no case and change nothing.
        switch (pos) {
            case 0:
                owner.showHistoryChart();
                break;
            case 1:
                owner.showSameTheme();
                break;
            case 2:
                owner.showBulkHolding();
                break;
            case 3:
                owner.showRules();
                break;
            case 4:
                owner.showAnnouncement();
                break;
        }
    }
}
