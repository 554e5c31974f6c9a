/*
 * Click handler that returns the selected images to the caller as an OK result and closes the
 * selector.
 */
package com.valnovan.android.fenjile.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnovan.android.fenjile.common.model.Image;

class ImageSelectorConfirmListener implements View.OnClickListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorConfirmListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onClick(View view) {
    java.util.ArrayList<Image> selectedImages = mActivity.imageAdapter.getSelectedImages();
    // With nothing selected (a null or empty list) the tap does nothing: no result is set and the
    // selector stays open.
    if (selectedImages != null && selectedImages.size() > 0) {
      Intent data = new Intent();
      // The list is stored under the "select_result" key of the result intent.
      data.putParcelableArrayListExtra("select_result", selectedImages);
      mActivity.setResult(Activity.RESULT_OK, data);
      mActivity.finish();
    }
  }
}
