/*
 * Once the info container has been laid out, shows the same-theme fund list title if the
 * same-theme fragment's content reports SUCCESS, and moves the title to the container's on-screen
 * top.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

class AFundFundListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AFundDetailFragment owner;

    AFundFundListLayoutListener(AFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mInfoContainer != null && android.support.v4.view.ViewCompat.isLaidOut(owner.mInfoContainer)) {
            AppUtils.removeGlobalLayoutListener(owner.mInfoContainer,this);
            int y = owner.mScrollView.getScrollY();
            // A null helper or content view, or a status other than SUCCESS, leaves the title's
            // visibility as it was.
            if (owner.sameThemeFragment.refreshHelper != null && owner.sameThemeFragment.refreshHelper.contentView != null && owner.sameThemeFragment.refreshHelper.contentView.status == StateProvider.ViewStatus.SUCCESS) {
                owner.mAFundListTitle.setVisibility(View.VISIBLE);
            }
            // For example, top 500 with scroll 120 gives 380, and scroll 700 gives 0.
            owner.mAFundListTitle.setTranslationY(Math.max(owner.mInfoContainer.getTop() - y, 0));
        }
    }
}
