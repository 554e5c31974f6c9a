/*
 * Handles a message from the drawer's ad: a non-empty url opens in WebViewActivity. The handle is
 * then hidden, and DrawerCloseTask closes the drawer 300 ms later.
 */
package com.valnovan.android.fenjile.main.activity;

import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.main.callback.EmptyStateListener;
import com.valnovan.android.utils.ResourceUtils;

class MainAdListener extends EmptyStateListener {
  final MainActivity activity;

  MainAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onMessage(String url) {
    if (!TextUtils.isEmpty(url)) {
      WebViewActivity.start(activity, "", url);
    }
    activity.mAdHandle.setVisibility(View.GONE);
    ResourceUtils.postDelayed(new DrawerCloseTask(this), 300L);
  }
}
