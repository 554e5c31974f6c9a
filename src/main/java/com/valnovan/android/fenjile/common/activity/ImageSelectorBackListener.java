/*
 * Click handler that sends a tap on the back control through the activity's normal back-press
 * handling.
 */
package com.valnovan.android.fenjile.common.activity;

import android.view.View;

class ImageSelectorBackListener implements View.OnClickListener {

  final ImageSelectorActivity mActivity;

  ImageSelectorBackListener(ImageSelectorActivity activity) {
    mActivity = activity;
  }

  @Override public void onClick(View view) {
    mActivity.onBackPressed();
  }
}
