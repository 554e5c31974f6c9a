package com.valnovan.android.fenjile.quotation.market.widget;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

/**
 * Passes the title's horizontal scroll on to the host list and hides the arrow once the title is
 * scrolled to its right end.
 */
class AFundTitleScrollListener implements ScrollListener {
    final AFundListTitle target;

    AFundTitleScrollListener(AFundListTitle target) {
        this.target = target;
    }

    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
        if (target.listener != null) {
            // The scroll is forwarded before the arrow check, and only when a listener is set.
            target.listener.onScrollChanged(view, l, t, oldl, oldt);
        }
        // The offset plus the viewport width is the right edge of the shown area. Example: 200 +
        // 480 = 680, which equals a 680-wide child, so the arrow hides.
        int displayWidth = l + target.mAFundTitleScroll.getMeasuredWidth();
        if (displayWidth == target.mAFundTitleScroll.getChildAt(0).getMeasuredWidth()) {
            target.mAFundTitleArrow.setVisibility(View.GONE);
        } else {
            target.mAFundTitleArrow.setVisibility(View.VISIBLE);
        }
    }
}
