/*
 * Once the info container has been laid out, shows the B fund detail page's bulk-holding list
 * title if the bulk-holding content reports SUCCESS, and moves the title to the container's
 * on-screen top.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

class BFundDetailBulkListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BFundDetailFragment owner;

    BFundDetailBulkListLayoutListener(BFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mInfoContainer != null && android.support.v4.view.ViewCompat.isLaidOut(owner.mInfoContainer)) {
            AppUtils.removeGlobalLayoutListener(owner.mInfoContainer, this);
            int y = owner.mScrollView.getScrollY();
            // A null helper or content view, or any other status, leaves the title's visibility
            // untouched.
            if (owner.bulkHoldingFragment.refreshHelper != null && owner.bulkHoldingFragment.refreshHelper.contentView != null && owner.bulkHoldingFragment.refreshHelper.contentView.status == StateProvider.ViewStatus.SUCCESS) {
                owner.mBulkHoldingStockListTitle.setVisibility(View.VISIBLE);
            }
            // This is the same clamp that BFundDetailScrollListener applies on later scrolls: top
            // 600 with scroll 650 gives 0.
            owner.mBulkHoldingStockListTitle.setTranslationY(Math.max(owner.mInfoContainer.getTop() - y, 0));
        }
    }
}
