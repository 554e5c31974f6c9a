/*
 * Keeps the ad handle moving with the drawer while the handle is visible. It also schedules the
 * handle's delayed display again when the drawer comes to rest, and records a splash ad show time
 * when the drawer opens.
 */
package com.valnovan.android.fenjile.main.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.utils.SpUtils;

class DrawerListener extends DrawerLayout.SimpleDrawerListener {
  final MainActivity activity;

  DrawerListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onDrawerSlide(View drawerView, float slideOffset) {
    if (activity.mAdHandle.getVisibility() == View.VISIBLE) {
      // The handle moves by the same share of the container width as the drawer, e.g. a 300 px
      // container at slideOffset 0.5 gives 150 px.
      float offset = activity.mDrawerContainer.getWidth() * slideOffset;
      activity.mAdHandle.setTranslationX(offset);
    }
  }

  @Override public void onDrawerStateChanged(int newState) {
    if (activity.mAdHandle.getVisibility() == View.VISIBLE) {
      // 0: drawer idle
      if (newState == 0) {
        // Each time the drawer settles, the activity schedules the handle's delayed display again.
        activity.showAdHandleDelayed();
      }
    }
  }

  @Override public void onDrawerOpened(View drawerView) {
    if (activity.splashFragment != null && activity.splashFragment.isAdShown()) {
      // Same store and key that SplashActivity writes when its ad is displayed.
      SpUtils.putLong(App.getInstance(), "sp_data_not_clear", "splash_ad_last_show_time", System.currentTimeMillis());
    }
  }
}
