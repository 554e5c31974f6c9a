/*
 * After the info container's layout, shows the same-theme B fund list title when the same-theme
 * content reports SUCCESS, and places the title at the container's top minus the scroll, floored
 * at 0.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;

class BFundDetailFundListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BFundDetailFragment owner;

    BFundDetailFundListLayoutListener(BFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mInfoContainer != null && android.support.v4.view.ViewCompat.isLaidOut(owner.mInfoContainer)) {
            AppUtils.removeGlobalLayoutListener(owner.mInfoContainer, this);
            int y = owner.mScrollView.getScrollY();
            // Each link of the chain is null-checked before the status is read; in any other case
            // the visibility is left as is.
            if (owner.sameThemeFragment.refreshHelper != null && owner.sameThemeFragment.refreshHelper.contentView != null && owner.sameThemeFragment.refreshHelper.contentView.status == StateProvider.ViewStatus.SUCCESS) {
                owner.mBFundListTitle.setVisibility(View.VISIBLE);
            }
            owner.mBFundListTitle.setTranslationY(Math.max(owner.mInfoContainer.getTop() - y, 0));
        }
    }
}
