/*
 * While the cross line is dragged on the time-sharing chart, shows the detail layout and fills it
 * from the owner's time-sharing model for the touched range; hides the layout again when the cross
 * line is released.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;

class ChartScrollListener implements OnCrossLineMoveListener {
     final QuotationChartFragment owner;

    ChartScrollListener(QuotationChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCrossLineMove(int start, int count, MotionEvent e) {
        // The visibility check skips calling setVisibility on each move event once the layout is
        // already visible.
        if (owner.detailLayout != null && owner.detailLayout.getVisibility() != View.VISIBLE) {
            owner.detailLayout.setVisibility(View.VISIBLE);
        }
        if (owner.panel != null) {
            owner.panel.bindTimeSharing(owner.timeSharingModel, start, count);
        }
    }

    @Override
    public void onCrossLineRelease() {
        if (owner.detailLayout != null && owner.detailLayout.getVisibility() != View.GONE) {
            owner.detailLayout.setVisibility(View.GONE);
        }
    }

}
