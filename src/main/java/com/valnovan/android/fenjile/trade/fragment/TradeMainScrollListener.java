/*
 * Keeps the trade main tab strip visible by moving it between the list header and a sticky holder
 * on every scroll.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.view.View;
import android.widget.AbsListView;

class TradeMainScrollListener implements AbsListView.OnScrollListener {

    final TradeMainFragment fragment;

    TradeMainScrollListener(TradeMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        //nothing
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // The header's bottom minus the tab height decides the placement. With top -150, height
        // 200 and tab height 48 the result is 2, so the tabs return to the header; at top -160 it
        // is -8, so they move to the sticky holder.
        if (fragment.header.getTop() + fragment.header.getMeasuredHeight() - fragment.header.getTabHeight() > 0) {
            fragment.header.restoreTab(fragment.mStickyTabHolder);
            fragment.mStickyTabDivider.setVisibility(View.GONE);
        } else {
            fragment.header.moveTabTo(fragment.mStickyTabHolder);
            fragment.mStickyTabDivider.setVisibility(View.VISIBLE);
        }
    }
}
