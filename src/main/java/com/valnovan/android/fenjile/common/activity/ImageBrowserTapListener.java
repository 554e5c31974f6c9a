/*
 * Tap handler for the photo view that closes the browser by finishing the activity held by the
 * pager adapter.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class ImageBrowserTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {

  final ImageBrowserActivity.ImagePagerAdapter mOwner;

  ImageBrowserTapListener(ImageBrowserActivity.ImagePagerAdapter holder) {
    mOwner = holder;
  }

  @Override public void onViewTap(View view, float x, float y) {
    mOwner.activity.finish();
  }
}
