/*
 * Maps the A-fund detail tab strip to the fragment's content switches, so that selecting a tab
 * swaps in its section.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class AFundDetailTabSelectedListener extends EmptyTabSelectedListener {
    final AFundDetailFragment fragment;

    AFundDetailTabSelectedListener(AFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 4 each call one show method. Any other position does nothing, so a new
        // tab needs a matching case here. The tab order in the layout must follow this mapping.
        switch (tab.getPosition()) {
            case 0:
                fragment.showHistoryChart();
                break;
            case 1:
                fragment.showSameTheme();
                break;
            case 2:
                fragment.showBulkHolding();
                break;
            case 3:
                fragment.showRule();
                break;
            case 4:
                fragment.showAnnouncement();
                break;
        }
    }
}
