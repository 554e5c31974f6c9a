/*
 * On click, opens the detail page of the index held by the nav bar, but only when the switcher
 * shows its child at position 1 and an index has already been set.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import com.valnovan.android.fenjile.common.util.AssetUtils;

/**
 * 导航栏显示大盘指数时，点击打开指数详情
 */
class NavTipClickListener implements View.OnClickListener {
    final MainNavBar navBar;

    NavTipClickListener(MainNavBar bar) {
        navBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (navBar.mNavSwitcher.getDisplayedChild() == 1
                && navBar.index != null) {
            AssetUtils.openAssetDetail(navBar.getContext(), navBar.index);
        }
    }
}
