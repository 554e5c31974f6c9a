/*
 * Keeps the M-fund detail screen's chart header and both list titles pinned as the nested scroll
 * view moves. Each event computes a single clamped offset and applies it to all three.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.widget.NestedScrollView;

class MFundDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    final MFundDetailFragment fragment;

    MFundDetailScrollListener(MFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
            oldScrollX, int oldScrollY) {
        //重新定位header的位置
        int topY = Math.max(fragment.mInfoContainer.getTop() - scrollY, 0);
        // Example: a container top of 640 and a scrollY of 200 give 440. Past a scrollY of 640 the
        // headers rest at 0.
        fragment.mHistoryChartStickyHeader.setYPosition(topY);
        fragment.mMFundListTitle.setTranslationY(topY);
        fragment.mBulkHoldingStockListTitle.setTranslationY(topY);
    }
}
