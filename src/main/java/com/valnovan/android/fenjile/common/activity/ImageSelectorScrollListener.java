package com.valnovan.android.fenjile.common.activity;

import android.widget.AbsListView;

import com.a.a.b.d_2;

class ImageSelectorScrollListener implements AbsListView.OnScrollListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorScrollListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  /**
   * Pauses image loading while a fling is in progress and resumes it in any other scroll state.
   */
  @Override public void onScrollStateChanged(AbsListView absListView, int i) {
    if (i == SCROLL_STATE_FLING) {
      d_2.a().d();
    } else {
      d_2.a().e();
    }
  }

  @Override
  public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    // Empty.
  }
}
