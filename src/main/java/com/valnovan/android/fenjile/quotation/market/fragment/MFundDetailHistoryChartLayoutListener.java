/*
 * A one-shot layout listener that reveals and places the history chart's sticky header once the
 * info container has been laid out. It uses the same clamped offset that the scroll listener
 * applies later.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;

class MFundDetailHistoryChartLayoutListener implements ViewTreeObserver
        .OnGlobalLayoutListener {
    final MFundDetailFragment fragment;

    MFundDetailHistoryChartLayoutListener(MFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // ensure that initially visible stuff is in correct place
        if (fragment.mInfoContainer == null || !android.support.v4.view.ViewCompat
                .isLaidOut(fragment.mInfoContainer)) return;

        AppUtils.removeGlobalLayoutListener(fragment.mInfoTab, this);
        int scrollY = fragment.mScrollView.getScrollY();
        // Unlike the list titles, the header is shown without checking any load status.
        fragment.mHistoryChartStickyHeader.setVisibility(View.VISIBLE);
        fragment.mHistoryChartStickyHeader.setYPosition(Math.max(fragment
                .mInfoContainer.getTop() - scrollY, 0));
        // Requests a new layout pass for the header after its position has been set.
        fragment.mHistoryChartStickyHeader.requestLayout();
    }
}
