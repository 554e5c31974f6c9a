/*
 * Once the info container has been laid out, makes the history chart sticky header visible and
 * places it at the container's top minus the current scroll, floored at 0.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;

class AFundHistoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AFundDetailFragment owner;

    AFundHistoryLayoutListener(AFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mInfoContainer != null && android.support.v4.view.ViewCompat.isLaidOut(owner.mInfoContainer)) {
            AppUtils.removeGlobalLayoutListener(owner.mInfoContainer,this);
            int y = owner.mScrollView.getScrollY();
            owner.mHistoryChartStickyHeader.setVisibility(View.VISIBLE);
            owner.mHistoryChartStickyHeader.setYPosition(Math.max(owner.mInfoContainer.getTop() - y, 0));
            // Asks for a new layout pass after the visibility and position changes.
            owner.mHistoryChartStickyHeader.requestLayout();
        }
    }
}
