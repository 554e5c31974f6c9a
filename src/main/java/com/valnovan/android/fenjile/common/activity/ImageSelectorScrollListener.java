/*
 * Pauses image loading while the grid is flung and resumes it in every other scroll state.
 */
package com.valnovan.android.fenjile.common.activity;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageSelectorScrollListener implements AbsListView.OnScrollListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorScrollListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onScrollStateChanged(AbsListView absListView, int i) {
    // Idle and touch scrolling both resume loading, so images still load during a slow drag; only
    // a fling stops them.
    if (i == SCROLL_STATE_FLING) {
      ImageLoader.getInstance().pause();
    } else {
      ImageLoader.getInstance().resume();
    }
  }

  @Override
  public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    // Empty.
  }
}
