/*
 * Once the info container has been laid out, shows the bulk-holding list title if the bulk-holding
 * content reports SUCCESS, and shifts the title to the container's on-screen top.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

class AFundBulkListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AFundDetailFragment owner;

    AFundBulkListLayoutListener(AFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mInfoContainer != null && android.support.v4.view.ViewCompat.isLaidOut(owner.mInfoContainer)) {
            AppUtils.removeGlobalLayoutListener(owner.mInfoContainer,this);
            int y = owner.mScrollView.getScrollY();
            // Each link of the chain is null-checked, so a missing helper or content view, or any
            // status other than SUCCESS, leaves the title's visibility unchanged.
            if (owner.bulkHoldingFragment.refreshHelper != null && owner.bulkHoldingFragment.refreshHelper.contentView != null && owner.bulkHoldingFragment.refreshHelper.contentView.status == StateProvider.ViewStatus.SUCCESS) {
                owner.mBulkHoldingStockListTitle.setVisibility(View.VISIBLE);
            }
            // Top minus scroll, floored at 0: top 600 with scroll 200 gives 400, and scroll 800
            // gives -200, so 0.
            owner.mBulkHoldingStockListTitle.setTranslationY(Math.max(owner.mInfoContainer.getTop() - y, 0));
        }
    }
}
