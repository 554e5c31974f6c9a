package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.libui.ScrollListener;

/**
 * Keeps the theme list horizontally in step with its title row and shows the title arrow while
 * more columns remain.
 */
class ThemeListScrollListener implements ScrollListener {
     final MarketMainFragment fragment;

    ThemeListScrollListener(MarketMainFragment fragment) {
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
        // The list follows the title row's horizontal offset so the columns stay aligned with
        // their headers.
        fragment.mThemeList.setHorizontalScrollPosition(newHorizontal);
        // At the right edge the visible width plus the offset equals the content width, for
        // example 300 + 200 == 500, and the arrow is hidden.
        if (fragment.mThemeListTitleScroll.getMeasuredWidth() + newHorizontal ==
                fragment.mThemeListTitleScroll.getChildAt(0).getMeasuredWidth()) {
            fragment.mThemeTitleArrow.setVisibility(View.GONE);
        } else {
            fragment.mThemeTitleArrow.setVisibility(View.VISIBLE);
        }
    }

}
