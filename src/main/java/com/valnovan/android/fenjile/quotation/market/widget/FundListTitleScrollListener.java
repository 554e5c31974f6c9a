/*
 * Passes each scroll change on to the optional listener. It then shows the title arrow unless the
 * scroll view's visible right edge has reached the end of its content.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class FundListTitleScrollListener implements ScrollListener {
    final BFundListTitle target;

    FundListTitleScrollListener(BFundListTitle target) {
        this.target = target;
    }

    @Override
    public void onScrollChanged(View view, int mlastX, int mlastY, int newX, int newY) {
        if (target.listener != null) {
            target.listener.onScrollChanged(view, mlastX, mlastY, newX, newY);
        }
        // Uses the previous X, not newX. For example, with a width of 300 and content of 500, the
        // arrow hides only when mlastX is exactly 200.
        int displayWidth = mlastX + target.mBFundTitleScroll.getMeasuredWidth();
        int outMeasuredWidth = target.mBFundTitleScroll.getChildAt(0).getMeasuredWidth();

        // hide the arrow once the title is scrolled to its right end
        if (displayWidth == outMeasuredWidth) {
            target.mBFundTitleArrow.setVisibility(View.GONE);
        } else {
            target.mBFundTitleArrow.setVisibility(View.VISIBLE);
        }
    }
}
