/*
 * Forwards check changes from the grid adapter to the activity: a checked image goes to
 * onImageSelected, an unchecked one to onImagePreviewed.
 */
package com.valnovan.android.fenjile.common.activity;

import com.valnovan.android.fenjile.common.model.Image;

class ImageSelectorItemListener
    implements com.valnovan.android.fenjile.common.adapter.ImageGridAdapter.OnImageSelectListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorItemListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onImageChecked(Image image, boolean checked) {
    if (checked) {
      mActivity.onImageSelected(image);
    } else {
      mActivity.onImagePreviewed(image);
    }
  }
}
