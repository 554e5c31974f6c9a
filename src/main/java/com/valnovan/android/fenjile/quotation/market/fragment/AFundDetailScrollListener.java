/*
 * Keeps the A-fund detail screen's sticky headers pinned as its nested scroll view moves. Each
 * scroll event recomputes one shared offset and applies it to the chart header and both list
 * titles.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.widget.NestedScrollView;

class AFundDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    final AFundDetailFragment fragment;

    AFundDetailScrollListener(AFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
            oldScrollX, int oldScrollY) {
        //重新定位header的位置
        int topY = Math.max(fragment.mInfoContainer.getTop() - scrollY, 0);
        // Example: a container top of 600 and a scrollY of 250 give 350. At a scrollY of 800 the
        // result clamps to 0.
        fragment.mHistoryChartStickyHeader.setYPosition(topY);
        fragment.mAFundListTitle.setTranslationY(topY);
        fragment.mBulkHoldingStockListTitle.setTranslationY(topY);
    }
}
