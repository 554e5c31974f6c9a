/*
 * Sizes the grid's columns once, after the grid is first measured, and gives the same width to the
 * image adapter.
 */
package com.valnovan.android.fenjile.common.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.valnovan.android.fenjile.R;

class ImageSelectorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorLayoutListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override public void onGlobalLayout() {
    // Unregistering first keeps the sizing to a single run; the removal method was renamed in API
    // 16.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      mActivity.gridView.getViewTreeObserver()
          .removeOnGlobalLayoutListener(this);
    } else {
      // Pre-Jelly Bean devices.
      mActivity.gridView.getViewTreeObserver()
          .removeGlobalOnLayoutListener(this);
    }
    int width = mActivity.gridView.getMeasuredWidth();
    // A 1080 px grid with 340 px cells gives 3 columns; with 10 px spacing between them each
    // column is (1080 - 10*2) / 3 = 353 px.
    int columnWidth =
        width / mActivity.getResources().getDimensionPixelOffset(R.dimen.image_selector_image_size);
    int realWidth = (width - mActivity.getResources().getDimensionPixelOffset(R.dimen.image_selector_space_size)
        * (columnWidth - 1)) / columnWidth;
    mActivity.gridView.setColumnWidth(realWidth);
    mActivity.imageAdapter.setColumnWidth(realWidth);
  }
}
