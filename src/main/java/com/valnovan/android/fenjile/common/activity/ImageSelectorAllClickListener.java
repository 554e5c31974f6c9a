/*
 * Click handler that opens the preview over the currently selected images, starting at index 0.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class ImageSelectorAllClickListener implements View.OnClickListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorAllClickListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onClick(View view) {
    mActivity.openPreview(mActivity.imageAdapter.getSelectedImages(), 0);
  }
}
