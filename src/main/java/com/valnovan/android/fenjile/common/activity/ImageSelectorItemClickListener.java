/*
 * Opens the preview at the clicked grid image and passes over the camera cell.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageSelectorItemClickListener implements AdapterView.OnItemClickListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorItemClickListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    boolean isCamera = mActivity.imageAdapter.isShowCamera();
    // When the camera cell is shown it takes position 0, so grid position 3 maps to image index 2;
    // a click on the camera cell itself opens nothing here.
    boolean isTaken = position == 0 && isCamera;
    if (!isTaken) {
      // Preview, unless the camera item was clicked.
      mActivity.openPreview(mActivity.imageAdapter.getImages(), isCamera ? position - 1 : position);
    }
  }
}
