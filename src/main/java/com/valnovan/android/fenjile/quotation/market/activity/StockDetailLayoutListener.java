/*
 * Places the floating M fund list title once the info container has been laid out. It then shows
 * the title if the fund list loaded with SUCCESS, and offsets it by the container's top minus the
 * current scroll, clamped at 0.
 */
package com.valnovan.android.fenjile.quotation.market.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;

class StockDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final StockDetailActivity activity;

    StockDetailLayoutListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        //此时界面绘制完成-初始化悬浮标题的位置
        if (activity.mInfoContainer != null && ViewCompat.isLaidOut(activity.mInfoContainer)) {
            // Unregistered before doing any work so later layout passes do not repeat it. Earlier
            // passes, before the container is laid out, simply wait.
            AppUtils.removeGlobalLayoutListener(activity.mInfoContainer, this);
            final int scrollY = activity.mScrollView.getScrollY();

            //显示悬浮的标题
            if (activity.fundListFragment.refreshHelper != null && activity.fundListFragment.refreshHelper.contentView != null && activity.fundListFragment.refreshHelper.contentView.status == ViewStatus.SUCCESS) {
                activity.mMFundListTitle.setVisibility(View.VISIBLE);
            }

            // For example, a top of 600 and a scrollY of 250 give 350, and a scrollY of 800 gives
            // 0, keeping the title at the top edge.
            activity.mMFundListTitle.setTranslationY(Math.max(activity.mInfoContainer.getTop() - scrollY, 0));
        }
    }
}
