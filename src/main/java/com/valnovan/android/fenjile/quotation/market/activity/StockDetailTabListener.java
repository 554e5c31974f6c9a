/*
 * Switches the stock detail body by tab position: 0 shows the fund list and 1 shows the
 * announcements. Other positions do nothing, and only onTabSelected is overridden here.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class StockDetailTabListener extends EmptyTabSelectedListener {
    final StockDetailActivity activity;

    StockDetailTabListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch(tab.getPosition()) {
            case 0:
                activity.showFundListTab();
                break;
            case 1:
                activity.showAnnouncementTab();
                break;
        }
    }
}
