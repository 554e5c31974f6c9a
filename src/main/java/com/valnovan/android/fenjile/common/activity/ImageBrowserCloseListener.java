/*
 * Click handler that closes the image browser by finishing the activity it reaches through the
 * pager adapter it was built with.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class ImageBrowserCloseListener implements View.OnClickListener {

  final ImageBrowserActivity.ImagePagerAdapter mOwner;

  ImageBrowserCloseListener(ImageBrowserActivity.ImagePagerAdapter holder) {
    mOwner = holder;
  }

  @Override public void onClick(View v) {
    mOwner.activity.finish();
  }
}
