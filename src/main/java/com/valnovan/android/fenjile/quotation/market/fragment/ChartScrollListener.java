package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;

/**
 * Cross-line listener for the minute chart, which has an info panel but no MA values.
 */
class ChartScrollListener implements OnCrossLineMoveListener {
     final QuotationChartFragment owner;

    ChartScrollListener(QuotationChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCrossLineMove(int start, int count, MotionEvent e) {
        if (owner.crossInfoView != null && owner.crossInfoView.getVisibility() != View.VISIBLE) {
            owner.crossInfoView.setVisibility(View.VISIBLE);
        }
        if (owner.crossInfoPresenter != null) {
            // The minute data is passed as it is, and the presenter handles the range from start
            // to count.
            owner.crossInfoPresenter.updateMinuteInfo(owner.minuteData, start, count);
        }
    }

    @Override
    public void onCrossLineRelease() {
        if (owner.crossInfoView != null && owner.crossInfoView.getVisibility() != View.GONE) {
            owner.crossInfoView.setVisibility(View.GONE);
        }
    }

}
