/*
 * Drives the K-line chart's cross-line readout. While the line moves, it shows the detail layout
 * bound to the K-line model for the touched range, and the moving-average prompt with MA5, MA10
 * and MA20 values. On release it hides both layouts again.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;
import com.valnovan.android.utils.CollectionUtils;

class MaScrollListener implements OnCrossLineMoveListener {
     final QuotationChartFragment owner;

    MaScrollListener(QuotationChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCrossLineMove(int start, int count, MotionEvent e) {
        if (owner.detailLayout != null && owner.detailLayout.getVisibility() != View.VISIBLE) {
            owner.detailLayout.setVisibility(View.VISIBLE);
        }
        if (owner.panel != null) {
            owner.panel.bindKLine(owner.kLineModel, start, count);
        }
        if (owner.maPromptLayout != null && owner.maPromptLayout.getVisibility() != View.VISIBLE) {
            owner.maPromptLayout.setVisibility(View.VISIBLE);
        }
        if (owner.kLineModel != null) {
            // The label index is start plus count: with start 10 and count 5, each list is read at
            // 15, and a list with 15 or fewer entries leaves its label unchanged.
            int index = start + count;
            // Each list is bounds-checked on its own, and index 0 is never shown because the index
            // must be above zero.
            if (index > 0 && index < CollectionUtils.size(owner.kLineModel.ma5List))
                owner.ma5Label.setText(owner.kLineModel.ma5List.get(index));
            if (index > 0 && index < CollectionUtils.size(owner.kLineModel.ma10List))
                owner.ma10Label.setText(owner.kLineModel.ma10List.get(index));
            if (index > 0 && index < CollectionUtils.size(owner.kLineModel.ma20List))
                owner.ma20Label.setText(owner.kLineModel.ma20List.get(index));
        }
    }

    @Override
    public void onCrossLineRelease() {
        if (owner.detailLayout != null && owner.detailLayout.getVisibility() != View.GONE) {
            owner.detailLayout.setVisibility(View.GONE);
        }
        if (owner.maPromptLayout != null && owner.maPromptLayout.getVisibility() != View.GONE) {
            owner.maPromptLayout.setVisibility(View.GONE);
        }
    }
}
