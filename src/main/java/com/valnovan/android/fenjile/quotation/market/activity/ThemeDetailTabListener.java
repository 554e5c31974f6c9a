/*
 * Switches the theme detail screen between its three fund lists as tabs are picked, calling back
 * into the owning ThemeDetailActivity. Position 0 calls showMFundList, 1 calls showAFundList and 2
 * calls showBFundList. Any other position does nothing.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.support.design.widget.TabLayout;

import com.valnovan.android.fenjile.utils.tab.EmptyTabSelectedListener;

class ThemeDetailTabListener extends EmptyTabSelectedListener {

    final ThemeDetailActivity activity;

    ThemeDetailTabListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        switch (tab.getPosition()) {
            case 0:
                activity.showMFundList();
                break;
            case 1:
                activity.showAFundList();
                break;
            case 2:
                activity.showBFundList();
                break;
            default:
                break;
        }
    }
}
