/*
 * Closes the start-side drawer at once, with no animation. It reaches the drawer through the
 * MainAdListener's activity and skips activities without a drawer.
 */
package com.valnovan.android.fenjile.main.activity;

import android.view.Gravity;

class DrawerCloseTask implements Runnable {
  final MainAdListener owner;

  DrawerCloseTask(MainAdListener listener) {
    this.owner = listener;
  }

  @Override public void run() {
    if (owner.activity.mDrawerLayout != null) {
      owner.activity.mDrawerLayout.closeDrawer(Gravity.START, false);
    }
  }
}
