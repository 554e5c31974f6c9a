package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

/**
 * Mirrors another view's scroll position onto the theme title row.
 */
class ThemeTitleScrollSync implements ScrollListener {
     final MarketMainFragment fragment;

    ThemeTitleScrollSync(MarketMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the scroll position of this view changes.
     *
     * @param view           the view which is scrolling
     * @param newHorizontal  current horizontal scroll origin
     * @param newVertical    current vertical scroll origin
     */
    @Override
    public void onScrollChanged(View view, int newHorizontal, int newVertical, int deltaHorizonal, int deltaVertical) {
        // Both axes are copied, so the title row lands at exactly the source's origin.
        fragment.mThemeListTitleScroll.scrollTo(newHorizontal, newVertical);
    }

}
