/*
 * Keeps the floating fund list title under the info container while the page scrolls. Its offset
 * is the container's top minus scrollY, clamped at 0: a top of 500 and a scroll of 120 give 380,
 * and a scroll of 700 gives 0.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.support.v4.widget.NestedScrollView;

class StockDetailScrollListener implements NestedScrollView.OnScrollChangeListener{
    final StockDetailActivity activity;

    StockDetailScrollListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        final int translationY = Math.max(activity.mInfoContainer.getTop() - scrollY, 0);
        activity.mMFundListTitle.setTranslationY(translationY);
    }
}
