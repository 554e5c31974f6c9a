/*
 * Keeps the preview's title and check box in step with the page being shown.
 */
package com.valnovan.android.fenjile.common.activity;

import android.support.v4.view.ViewPager;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Image;

class ImageSelectorPreviewPageListener extends ViewPager.SimpleOnPageChangeListener {

  final ImageSelectorPreviewActivity mActivity;

  ImageSelectorPreviewPageListener(ImageSelectorPreviewActivity activity) {
    mActivity = activity;
  }

  @Override public void onPageSelected(int position) {
    // The format gets the 1-based position and the total, so index 0 of 4 images passes 1 and 4.
    mActivity.title.setText(mActivity.getString(R.string.image_selector_preview_title,
        position + 1, mActivity.images.size()));
    Image image = mActivity.images.get(position);
    // The box is set in both branches, so a page reached by swiping never keeps the previous
    // page's tick.
    if (mActivity.isSelected(image)) {
      mActivity.checkBox.setChecked(true);
    } else {
      mActivity.checkBox.setChecked(false);
    }
  }
}
