/*
 * Click listener for the second right image button. It passes each click that gets through the
 * debouncing base class to MainNavBar.onClick, which calls the NavListener's onImageClick.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavRightBtnTwoListener extends DebouncingOnClickListener {
  final MainNavBar$$ViewBinder binder;
  final MainNavBar navBar;

  NavRightBtnTwoListener(MainNavBar$$ViewBinder binder, MainNavBar navBar) {
    this.binder = binder;
    this.navBar = navBar;
  }

  @Override
  public void doClick(View view) {
    navBar.onClick(view);
  }
}
