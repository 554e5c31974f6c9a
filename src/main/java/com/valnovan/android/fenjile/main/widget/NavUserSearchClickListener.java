/*
 * On click, opens SearchActivity from the nav bar's context with 2 and -1 as its second and third
 * arguments.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import com.valnovan.android.fenjile.common.activity.SearchActivity;

/**
 * 类型 2 搜索点击事件
 */
class NavUserSearchClickListener implements View.OnClickListener {
    final MainNavBar navBar;

    NavUserSearchClickListener(MainNavBar bar) {
        navBar = bar;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(navBar.getContext(), 2, -1);
    }
}
