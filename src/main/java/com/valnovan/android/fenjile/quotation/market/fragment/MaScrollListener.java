package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;
import com.valnovan.android.utils.CollectionUtils;

/**
 * Shows the cross-line info and the MA values for the candle under the cross line on a K-line
 * chart.
 */
class MaScrollListener implements OnCrossLineMoveListener {
     final QuotationChartFragment owner;

    MaScrollListener(QuotationChartFragment owner) {
        this.owner = owner;
    }

    /**
     * Null checks let updates arrive before the views or the presenter exist.
     */
    @Override
    public void onCrossLineMove(int start, int count, MotionEvent e) {
        if (owner.crossInfoView != null && owner.crossInfoView.getVisibility() != View.VISIBLE) {
            owner.crossInfoView.setVisibility(View.VISIBLE);
        }
        if (owner.crossInfoPresenter != null) {
            owner.crossInfoPresenter.updateKLineInfo(owner.kLineData, start, count);
        }
        if (owner.maValueLayout != null && owner.maValueLayout.getVisibility() != View.VISIBLE) {
            // The callback is marked not idle only on the change from hidden to shown, not on
            // every update.
            if (owner.crossLineCallback != null) owner.crossLineCallback.setIdle(false);
            owner.maValueLayout.setVisibility(View.VISIBLE);
        }
        if (owner.kLineData != null) {
            // The value shown is at start + count, for example 10 + 5 reads index 15 of each MA
            // list.
            int index = start + count;
            // Index 0 is skipped and indexes past the list end are ignored; each list is checked
            // on its own, so shorter lists leave their text as it was.
            if (index > 0 && index < CollectionUtils.size(owner.kLineData.ma5List))
                owner.ma5Text.setText(owner.kLineData.ma5List.get(index));
            if (index > 0 && index < CollectionUtils.size(owner.kLineData.ma10List))
                owner.ma10Text.setText(owner.kLineData.ma10List.get(index));
            if (index > 0 && index < CollectionUtils.size(owner.kLineData.ma20List))
                owner.ma20Text.setText(owner.kLineData.ma20List.get(index));
        }
    }

    @Override
    public void onCrossLineRelease() {
        if (owner.crossInfoView != null && owner.crossInfoView.getVisibility() != View.GONE) {
            owner.crossInfoView.setVisibility(View.GONE);
        }
        if (owner.maValueLayout != null && owner.maValueLayout.getVisibility() != View.GONE) {
            owner.maValueLayout.setVisibility(View.GONE);
            if (owner.crossLineCallback != null) owner.crossLineCallback.setIdle(true);
        }
    }
}
