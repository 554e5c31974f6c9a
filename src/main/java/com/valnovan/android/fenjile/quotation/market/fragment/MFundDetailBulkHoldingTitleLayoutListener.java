/*
 * A one-shot layout listener for the bulk-holding stock list title on the M-fund detail screen.
 * After the info container has been laid out, it shows the title only if the bulk-holding child's
 * content loaded successfully. It then offsets the title by the container top minus the scroll,
 * clamped at 0.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

class MFundDetailBulkHoldingTitleLayoutListener implements ViewTreeObserver
        .OnGlobalLayoutListener {
    final MFundDetailFragment fragment;

    MFundDetailBulkHoldingTitleLayoutListener(MFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // ensure that initially visible stuff is in correct place
        if (fragment.mInfoContainer == null || !android.support.v4.view.ViewCompat
                .isLaidOut(fragment.mInfoContainer)) return;

        // Layout passes that run before the container is laid out return early and keep the
        // listener registered. The first valid pass removes it.
        AppUtils.removeGlobalLayoutListener(fragment.mInfoContainer, this);
        int scrollY = fragment.mScrollView.getScrollY();
        // The refresh helper and content view may still be null while the child is being built.
        // Any status other than SUCCESS leaves the title's visibility as it is.
        if (fragment.bulkHoldingFragment.refreshHelper != null && fragment
                .bulkHoldingFragment.refreshHelper.contentView != null &&
                fragment.bulkHoldingFragment.refreshHelper.contentView.status
                        == StateProvider.ViewStatus.SUCCESS) {
            fragment.mBulkHoldingStockListTitle.setVisibility(View.VISIBLE);
        }
        // Example: a top of 560 and a scrollY of 60 give 500. A scrollY of 900 clamps to 0.
        fragment.mBulkHoldingStockListTitle.setTranslationY(Math.max(fragment
                .mInfoContainer.getTop() - scrollY, 0));
    }
}
