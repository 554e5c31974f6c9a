/*
 * A one-shot layout listener for the M-fund list title on the M-fund detail screen. After the info
 * container has been laid out, it reveals the title if the same-theme child fragment loaded
 * successfully. It then applies the clamped offset.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

class MFundDetailMFundTitleLayoutListener implements ViewTreeObserver
        .OnGlobalLayoutListener {
    final MFundDetailFragment fragment;

    MFundDetailMFundTitleLayoutListener(MFundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // ensure that initially visible stuff is in correct place
        if (fragment.mInfoContainer == null || !android.support.v4.view.ViewCompat
                .isLaidOut(fragment.mInfoContainer)) return;

        // Passes that come before the container's layout exit early and leave the listener
        // attached. This pass detaches it, so the placement runs once.
        AppUtils.removeGlobalLayoutListener(fragment.mInfoContainer, this);
        int scrollY = fragment.mScrollView.getScrollY();
        // The visibility depends on the same-theme child's status. Each part of the chain is
        // null-checked because it may not exist yet.
        if (fragment.sameThemeFragment.refreshHelper != null && fragment
                .sameThemeFragment.refreshHelper.contentView != null &&
                fragment.sameThemeFragment.refreshHelper.contentView.status ==
                        StateProvider.ViewStatus.SUCCESS) {
            fragment.mMFundListTitle.setVisibility(View.VISIBLE);
        }
        // Example: a top of 300 and a scrollY of 90 give 210. A scrollY of 350 clamps to 0.
        fragment.mMFundListTitle.setTranslationY(Math.max(fragment
                .mInfoContainer.getTop() - scrollY, 0));
    }
}
