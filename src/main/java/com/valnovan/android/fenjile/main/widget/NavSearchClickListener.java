/*
 * On click, opens SearchActivity from the nav bar's context with 0 and -1 as its second and third
 * arguments.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import com.valnovan.android.fenjile.common.activity.SearchActivity;

/**
 * 搜索按钮点击事件监听
 */
class NavSearchClickListener implements View.OnClickListener {
    final MainNavBar navBar;

    NavSearchClickListener(MainNavBar bar) {
        navBar = bar;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(navBar.getContext(), 0, -1);
    }
}
