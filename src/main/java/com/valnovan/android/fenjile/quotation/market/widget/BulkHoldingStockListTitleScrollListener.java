/*
 * Passes each scroll change to the title's listener, if one is set, and then shows or hides the
 * title's arrow from the old and new horizontal offsets.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

class BulkHoldingStockListTitleScrollListener implements ScrollListener {
    final BulkHoldingStockListTitle target;

    BulkHoldingStockListTitleScrollListener(BulkHoldingStockListTitle target) {
        this.target = target;
    }

    @Override
    public void onScrollChanged(View view, int mlastX, int mlastY, int newX, int newY) {

        if (target.listener != null) {
            target.listener.onScrollChanged(view, mlastX, mlastY, newX, newY);
        }

        // A previous X of 0 shows the arrow. Reaching X 0 from a nonzero X hides it. Any other
        // move leaves it unchanged.
        if (mlastX == 0) {
            target.mTitleArrow.setVisibility(View.VISIBLE);
        } else {
            if (newX == 0) {
                target.mTitleArrow.setVisibility(View.GONE);
            }
        }

    }
}
