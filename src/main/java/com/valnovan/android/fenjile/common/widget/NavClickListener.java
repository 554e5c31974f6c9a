/*
 * Routes clicks on a nav bar view to BaseNavBar.onNavClick with the clicked view.
 * DebouncingOnClickListener drops rapid repeat clicks before doClick is reached.
 */
package com.valnovan.android.fenjile.common.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavClickListener extends DebouncingOnClickListener {
  final BaseNavBar$$ViewBinder binder;
  final BaseNavBar navBar;

  NavClickListener(BaseNavBar$$ViewBinder binder, BaseNavBar navBar) {
    this.binder = binder;
    this.navBar = navBar;
  }

  @Override public void doClick(
      View view
  ) {
    navBar.onNavClick(view
    );
  }
}
