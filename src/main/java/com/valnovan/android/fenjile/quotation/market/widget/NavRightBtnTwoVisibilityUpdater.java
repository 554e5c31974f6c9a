/*
 * A Runnable that shows the nav bar's second right button only when it clears mNavCo, mNavStatus
 * and mNavRemain. It compares laid-out positions, so it is meaningful only after layout.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

class NavRightBtnTwoVisibilityUpdater implements Runnable {
    final FundStockDetailNavBar navBar;

    NavRightBtnTwoVisibilityUpdater(FundStockDetailNavBar fundstockdetailnavbar) {
        navBar = fundstockdetailnavbar;
    }

    @Override
    public void run() {
        int i = navBar.mNavRightBtnTwo.getLeft();
        // All three visible right edges must lie left of the button's left edge; 0 and 8 are
        // View.VISIBLE and View.GONE.
        if (navBar.getVisibleRight(navBar.mNavCo) < i && navBar.getVisibleRight(navBar.mNavStatus) < i && navBar.getVisibleRight(navBar.mNavRemain) < i) {
            navBar.mNavRightBtnTwo.setVisibility(0);
            return;
        } else
        {
            navBar.mNavRightBtnTwo.setVisibility(8);
            return;
        }
    }
}
