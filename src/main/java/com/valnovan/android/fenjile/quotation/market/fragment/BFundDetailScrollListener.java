/*
 * Keeps three headers pinned on scroll. Each one gets the info container's top minus scrollY,
 * floored at 0. With top 400, scrollY 150 gives 250, and scrollY 500 gives 0, which holds them at
 * the top.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.widget.NestedScrollView;

class BFundDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    final BFundDetailFragment owner;

    BFundDetailScrollListener(BFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int y = Math.max(owner.mInfoContainer.getTop() - scrollY, 0);
        owner.mHistoryChartStickyHeader.setYPosition(y);
        owner.mBFundListTitle.setTranslationY(y);
        owner.mBulkHoldingStockListTitle.setTranslationY(y);
    }
}
