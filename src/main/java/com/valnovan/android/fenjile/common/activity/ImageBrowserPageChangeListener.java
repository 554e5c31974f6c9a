/*
 * Updates the browser's position label whenever the pager settles on a page.
 */
package com.valnovan.android.fenjile.common.activity;

import android.support.v4.view.ViewPager;

class ImageBrowserPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  final ImageBrowserActivity mActivity;

  ImageBrowserPageChangeListener(ImageBrowserActivity activity) {
    mActivity = activity;
  }

  @Override public void onPageSelected(int position) {
    // With one image or none the label is left untouched; page index 2 of 5 images shows "3/5".
    if (mActivity.images.size() > 1) {
      mActivity.label.setText((position + 1) + "/" + mActivity.images.size());
    }
  }
}
