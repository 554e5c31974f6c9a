/*
 * Keeps the four list titles of the index detail screen pinned while the nested scroll view moves.
 * Each event computes one offset and applies it to every title, so they stay in step.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.support.v4.widget.NestedScrollView;

class IndexDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    final IndexDetailFragment fragment;

    IndexDetailScrollListener(IndexDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
            oldScrollX, int oldScrollY) {
        //重新定位header的位置
        int topY = Math.max(fragment.mInfoContainer.getTop() - scrollY, 0);
        // Example: a container top of 400 and a scrollY of 150 give 250. Beyond a scrollY of 400
        // all titles sit at 0.
        fragment.mStockListTitle.setTranslationY(topY);
        fragment.mMFundListTitle.setTranslationY(topY);
        fragment.mAFundListTitle.setTranslationY(topY);
        fragment.mBFundListTitle.setTranslationY(topY);
    }
}
