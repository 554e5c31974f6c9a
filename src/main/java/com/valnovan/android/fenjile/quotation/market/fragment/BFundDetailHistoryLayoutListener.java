/*
 * Once the info container is laid out, makes the B fund detail page's history chart sticky header
 * visible and sets its Y to the container's on-screen top, never below 0.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;

class BFundDetailHistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BFundDetailFragment owner;

    BFundDetailHistoryLayoutListener(BFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mInfoContainer != null && android.support.v4.view.ViewCompat.isLaidOut(owner.mInfoContainer)) {
            AppUtils.removeGlobalLayoutListener(owner.mInfoContainer, this);
            int y = owner.mScrollView.getScrollY();
            owner.mHistoryChartStickyHeader.setVisibility(View.VISIBLE);
            owner.mHistoryChartStickyHeader.setYPosition(Math.max(owner.mInfoContainer.getTop() - y, 0));
            // Requests a layout pass after the position change.
            owner.mHistoryChartStickyHeader.requestLayout();
        }
    }
}
