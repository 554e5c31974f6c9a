/*
 * Click listener for the trade message holder. It passes each click that gets through the
 * debouncing base class to MainNavBar.onClick, which opens TradeMsgActivity when a NavListener is
 * set.
 */
package com.valnovan.android.fenjile.main.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeMsgClickListener extends DebouncingOnClickListener {
  final MainNavBar$$ViewBinder binder;
  final MainNavBar navBar;

  TradeMsgClickListener(MainNavBar$$ViewBinder binder, MainNavBar navBar) {
    this.binder = binder;
    this.navBar = navBar;
  }

  @Override
  public void doClick(View view) {
    navBar.onClick(view);
  }
}
